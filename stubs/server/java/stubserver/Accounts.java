// Stand-in server, accounts and sessions: verification codes, register/login by code or password,
// profile requests sent at login.
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONObject;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.xlnet.XLNotificationObject;

public class Accounts {
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<Long, SGRpcStructure.User.Builder> users = new HashMap<>();
    final Map<String, Long> byPhone = new HashMap<>();
    /** Per user: the online status the app last reported (UpdateUserOnlineStatusReq). */
    public final Map<Long, Boolean> online = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<Long, String> passwords = new HashMap<>();
    /** Frozen accounts and the days left to appeal (0: for good); their logins are refused. */
    public final Map<Long, Integer> frozenDays = new ConcurrentHashMap<>();
    private final Map<Long, Long> sessions = new HashMap<>();
    private long nextUid = 1000001;
    private final StubServer s;

    Accounts(StubServer s) {
        this.s = s;
        s.on(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, (c, b) -> {
            sendCode(SGLoginRpc.SendCodeWithSignOutStatusReq.parseFrom(b).getPhoneNum());
            return SGLoginRpc.SendCodeWithSignOutStatusResp.getDefaultInstance();
        });
        s.on(CmdId.LoginBySmsCode2ReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.LoginBySmsCode2Req req = SGLoginRpc.LoginBySmsCode2Req.parseFrom(b);
            if (!req.getPasscode().equals(codes.get(req.getPhoneNum()))) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_NOT_MATCH);
            }
            codes.remove(req.getPhoneNum());
            Long uid = byPhone.get(req.getPhoneNum());
            if (uid != null && s.profiles.of(uid).restrictCodeLogin) {
                throw new StubServer.Fail(ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE);
            }
            if (uid != null && frozenDays.containsKey(uid)) {
                return SGLoginRpc.LoginBySmsCode2Resp.newBuilder().setErrorCode(ErrorCode.ERR_USER_FROZEN.getErrorCode())
                        .setFrozenDays(frozenDays.get(uid)).build();
            }
            if (uid == null) {
                uid = nextUid++;
                byPhone.put(req.getPhoneNum(), uid);
                users.put(uid, SGRpcStructure.User.newBuilder().setUid(uid).setPhone(req.getPhoneNum())
                        .setLangCode(req.getLangCode()).setQrcodeString(qrcode(uid)));
            }
            if (!req.getPassword().isEmpty()) {
                passwords.put(uid, req.getPassword());
            }
            login(c, uid, req.getBrand(), req.getModel());
            return SGLoginRpc.LoginBySmsCode2Resp.newBuilder().setUser(self(uid)).setDeviceId(c.deviceId)
                    .setSessionId(c.session).build();
        });
        s.on(CmdId.AuthSignIn2ReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.AuthSignIn2Req req = SGLoginRpc.AuthSignIn2Req.parseFrom(b);
            Long uid = byPhone.get(req.getPhoneNum());
            if (uid == null || !req.getPassword().equals(passwords.get(uid))) {
                throw new StubServer.Fail(ErrorCode.ERR_LOGIN_ERROR);
            }
            if (frozenDays.containsKey(uid)) {
                return SGLoginRpc.AuthSignIn2Resp.newBuilder().setErrorCode(ErrorCode.ERR_USER_FROZEN.getErrorCode())
                        .setFrozenDays(frozenDays.get(uid)).build();
            }
            login(c, uid, req.getBrand(), req.getModel());
            return SGLoginRpc.AuthSignIn2Resp.newBuilder().setUser(self(uid)).setDeviceId(c.deviceId)
                    .setSessionId(c.session).build();
        });
        s.on(CmdId.AuthLogOutReqCmdId_VALUE, (c, b) -> {
            c.user();
            sessions.remove(c.session);
            c.uid = 0;
            return SGUserRpc.AuthLogOutResp.getDefaultInstance();
        });
        s.on(CmdId.ReplenishUserInfoReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.ReplenishUserInfoReq req = SGUserRpc.ReplenishUserInfoReq.parseFrom(b);
            users.get(c.user()).setNickName(req.getUserNickName()).setGender(req.getGender())
                    .setSmallAvatarUrl(req.getSmallAvatarUrl()).setOriginalAvatarUrl(req.getOrginAvatarUrl());
            s.aifun.userExt.computeIfAbsent(c.uid, k -> SGRpcStructure.UserExt.newBuilder()).setBirthDay(req.getBirthDay());
            return SGUserRpc.ReplenishUserInfoResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateUserNickNameReqCmdId_VALUE, (c, b) -> {
            users.get(c.user()).setNickName(SGUserRpc.UpdateUserNickNameReq.parseFrom(b).getUserNickName());
            s.accountExtras.profileChanged(c.uid, XLNotificationObject.UserUpdateNickNameNotification.constructor, new JSONObject()
                    .fluentPut("uin", c.uid).fluentPut("newNickName", users.get(c.uid).getNickName()));
            return SGUserRpc.UpdateUserNickNameResp.getDefaultInstance();
        });
        s.on(CmdId.GetUserInfoReqCmdId_VALUE, (c, b) -> SGUserRpc.GetUserInfoResp.newBuilder().setUser(self(c.user())).build());
        s.on(CmdId.GetUserProfilesByUidsReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.GetUserProfilesByUidsResp.Builder resp = SGUserRpc.GetUserProfilesByUidsResp.newBuilder();
            for (long uid : SGUserRpc.GetUserProfilesByUidsReq.parseFrom(b).getUidsList()) {
                if (users.containsKey(uid)) {
                    resp.addUser(s.contacts.seenBy(c.user(), uid));
                }
            }
            return resp.build();
        });
        s.on(CmdId.UpdateUserOnlineStatusReqCmdId_VALUE, (c, b) -> {
            c.online = SGBaseRpc.UpdateUserOnlineStatusReq.parseFrom(b).getUserOnlineStatusFlag();
            online.put(c.user(), c.online);
            return SGBaseRpc.UpdateUserOnlineStatusResp.getDefaultInstance();
        });
    }

    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("stubserver: verification code for " + phone + ": " + code);
    }

    /** A login ends the user's sessions on other connections, each told the device of the new login. */
    private void login(StubServer.Conn c, long uid, String brand, String model) {
        long session;
        do {
            session = random.nextLong() & Long.MAX_VALUE;
        } while (session == 0 || sessions.containsKey(session));
        sessions.remove(c.session);
        sessions.put(session, uid);
        c.session = session;
        c.uid = uid;
        c.deviceId = 1 + random.nextInt(Integer.MAX_VALUE);
        for (StubServer.Conn old : s.conns) {
            if (old != c && old.uid == uid) {
                if (old.key != null) {
                    old.send(CmdId.SessionKilledNotificationRespCmdId_VALUE, 0, SGBaseRpc.SessionKilledNotificationResp.newBuilder()
                            .setBrand(brand).setModel(model).build().toByteArray());
                }
                sessions.remove(old.session);
                old.uid = 0;
            }
        }
    }

    /** A new connection carrying a known session (after a reconnect) belongs to its user. */
    void resume(StubServer.Conn c, long session, long uid, long deviceId) {
        Long owner = sessions.get(session);
        if (owner != null && owner == uid) {
            c.session = session;
            c.deviceId = deviceId;
            c.uid = uid;
        }
    }

    /** A user's QR code in the app's form http://<host>/p/<uid>/<code> (QrCodeUtils.getModeFromResultText). */
    private String qrcode(long uid) {
        return "http://qr.invalid/p/" + uid + "/" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    SGRpcStructure.User self(long uid) {
        return users.get(uid).setIsLoginPsw(passwords.containsKey(uid) ? 1 : 0).build();
    }

    /** An account with a profile, as a finished registration leaves it (for a second user driven by a test). */
    public synchronized long register(String phone, String nickName) {
        Long uid = byPhone.get(phone);
        if (uid == null) {
            uid = nextUid++;
            byPhone.put(phone, uid);
            users.put(uid, SGRpcStructure.User.newBuilder().setUid(uid).setPhone(phone).setLangCode("86")
                    .setQrcodeString(qrcode(uid)));
        }
        users.get(uid).setNickName(nickName);
        return uid;
    }
}
