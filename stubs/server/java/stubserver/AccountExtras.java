// Stand-in server, account requests beside login: country list, registered-number check, forgotten
// password by SMS token or by friends' help, web login by QR token (the HTTP side hands out the tokens at
// /w/new as the web page would), push token, phone-book import, user QR scan,
// group alias, app logs; and the notices it sends: profile changes to contacts, money results, article pushes.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGMonitorRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

public class AccountExtras {
    /** The app's assistant dialog (ContactsManager.UIN_ASSISTANT), where money notices arrive. */
    static final long ASSISTANT = 10000;
    static final long HELP_LIFETIME = 10 * 60 * 1000L, WEB_TOKEN_LIFETIME = 5 * 60 * 1000L;
    static final int HELPERS_NEEDED = 2;
    /** XLNotificationObject.FailureTokenNotification's constructor. */
    static final int FAILURE_TOKEN = 805371912;
    /** XLNotificationObject.ArticlePushNotification's constructor. */
    static final int ARTICLE_PUSH = 805634051;

    static class Help {
        String code, device;
        long expires;
        /** Helper uid to retcode (0 when the helper gave the right code). */
        final Map<Long, Integer> helpers = new LinkedHashMap<>();
    }

    private final StubServer s;
    private final SecureRandom random = new SecureRandom();
    /** Phone number to the token a validated SMS code gave for resetting the password. */
    private final Map<String, String> resetTokens = new HashMap<>();
    final Map<Long, Help> helps = new HashMap<>();
    /** Web login token to its issue time, and to the user who confirmed it. */
    private final Map<String, Long> webTokens = new HashMap<>();
    final Map<String, Long> webLogins = new HashMap<>();
    final Map<Long, String> pushTokens = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<Long, List<String>> phoneBooks = new HashMap<>();
    final List<SGMonitorRpc.SendAppLogWithSignInStatusReq> logs = new java.util.concurrent.CopyOnWriteArrayList<>();

    AccountExtras(StubServer s) {
        this.s = s;
        s.on(CmdId.GetCountryListReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.GetCountryListResp.Builder resp = SGLoginRpc.GetCountryListResp.newBuilder();
            for (Object o : s.aifun.data.getJSONArray("countries")) {
                resp.addCountryList(Aifun.fill(SGLoginRpc.GetCountryListResp.Country.newBuilder(), (JSONObject) o));
            }
            return resp.build();
        });
        s.on(CmdId.IsRegisteredByPhoneNumReqCmdId_VALUE, (c, b) -> SGUserRpc.IsRegisteredByPhoneNumResp.newBuilder()
                .setIsRegisteredFlag(s.accounts.byPhone.containsKey(SGUserRpc.IsRegisteredByPhoneNumReq.parseFrom(b).getPhoneNum())).build());

        s.on(CmdId.ValidateMobileWithForgetPasswordReqCmdId_VALUE, (c, b) -> {
            uid(SGLoginRpc.ValidateMobileWithForgetPasswordReq.parseFrom(b).getMobile());
            return SGLoginRpc.ValidateMobileWithForgetPasswordResp.getDefaultInstance();
        });
        s.on(CmdId.ValidatePasscodeWithSignOutStatusReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.ValidatePasscodeWithSignOutStatusReq req = SGLoginRpc.ValidatePasscodeWithSignOutStatusReq.parseFrom(b);
            long uid = uid(req.getPhoneNum());
            if (!req.getPasscode().equals(s.accounts.codes.get(req.getPhoneNum()))) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_NOT_MATCH);
            }
            s.accounts.codes.remove(req.getPhoneNum());
            String token = UUID.randomUUID().toString();
            resetTokens.put(req.getPhoneNum(), token);
            return SGLoginRpc.ValidatePasscodeWithSignOutStatusResp.newBuilder().setToken(token)
                    .setSmallAvatarUrl(s.accounts.users.get(uid).getSmallAvatarUrl()).build();
        });
        s.on(CmdId.OverwritePasswdByTokenWithSignOutStatusReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq req = SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.parseFrom(b);
            long uid = uid(req.getPhoneNum());
            if (req.getToken().isEmpty() || !req.getToken().equals(resetTokens.get(req.getPhoneNum()))) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_INVALID);
            }
            resetTokens.remove(req.getPhoneNum());
            s.accounts.passwords.put(uid, req.getTargetPasswd());
            return SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusResp.getDefaultInstance();
        });

        s.on(CmdId.GetVerificationCodeToRecoverPasswordReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.GetVerificationCodeToRecoverPasswordReq req = SGLoginRpc.GetVerificationCodeToRecoverPasswordReq.parseFrom(b);
            Help h = ask(req.getMobile(), req.getUniqueDeviceIdentifier());
            return SGLoginRpc.GetVerificationCodeToRecoverPasswordResp.newBuilder().setVerificationCode(h.code)
                    .setSmallAvatarUrl(s.accounts.users.get(uid(req.getMobile())).getSmallAvatarUrl())
                    .setTimeoutMillis(h.expires - System.currentTimeMillis()).build();
        });
        s.on(CmdId.UserHelpGetVerificationCodeReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UserHelpGetVerificationCodeReq req = SGUserRpc.UserHelpGetVerificationCodeReq.parseFrom(b);
            c.user();
            Help h = ask(req.getMobile(), req.getUniqueDeviceIdentifier());
            return SGUserRpc.UserHelpGetVerificationCodeResp.newBuilder().setVerificationCode(h.code)
                    .setSmallAvatarUrl(s.accounts.users.get(uid(req.getMobile())).getSmallAvatarUrl())
                    .setTimeoutMillis(h.expires - System.currentTimeMillis()).build();
        });
        s.on(CmdId.GetRecoverPasswordVerificationInfoReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Builder resp = SGLoginRpc.GetRecoverPasswordVerificationInfoResp.newBuilder();
            for (Map.Entry<Long, Integer> e : help(SGLoginRpc.GetRecoverPasswordVerificationInfoReq.parseFrom(b).getMobile()).helpers.entrySet()) {
                SGRpcStructure.User.Builder u = s.accounts.users.get(e.getKey());
                resp.addHelper(SGLoginRpc.GetRecoverPasswordVerificationInfoResp.Helper.newBuilder().setRetcode(e.getValue())
                        .setNickName(u.getNickName()).setSmallAvatarUrl(u.getSmallAvatarUrl()));
            }
            return resp.build();
        });
        s.on(CmdId.UserHelpGetHelpingUserListReqCmdId_VALUE, (c, b) -> {
            c.user();
            SGUserRpc.UserHelpGetHelpingUserListResp.Builder resp = SGUserRpc.UserHelpGetHelpingUserListResp.newBuilder();
            for (Map.Entry<Long, Integer> e : help(SGUserRpc.UserHelpGetHelpingUserListReq.parseFrom(b).getMobile()).helpers.entrySet()) {
                SGRpcStructure.User.Builder u = s.accounts.users.get(e.getKey());
                resp.addHelper(SGUserRpc.UserHelpGetHelpingUserListResp.Helper.newBuilder().setRetcode(e.getValue())
                        .setNickName(u.getNickName()).setSmallAvatarUrl(u.getSmallAvatarUrl()));
            }
            return resp.build();
        });
        s.on(CmdId.RecoverPasswordReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.RecoverPasswordReq req = SGLoginRpc.RecoverPasswordReq.parseFrom(b);
            recover(req.getMobile(), req.getUniqueDeviceNo(), req.getTargetPassword());
            return SGLoginRpc.RecoverPasswordResp.getDefaultInstance();
        });
        s.on(CmdId.UserHelpRecoverPasswordReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UserHelpRecoverPasswordReq req = SGUserRpc.UserHelpRecoverPasswordReq.parseFrom(b);
            c.user();
            recover(req.getMobile(), req.getUniqueDeviceNo(), req.getTargetPassword());
            return SGUserRpc.UserHelpRecoverPasswordResp.getDefaultInstance();
        });
        s.on(CmdId.GetLostPasswordFriendListReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGUserRpc.GetLostPasswordFriendListResp.Builder resp = SGUserRpc.GetLostPasswordFriendListResp.newBuilder();
            helps.forEach((uid, h) -> {
                if (h.expires > System.currentTimeMillis() && friends(me, uid)) {
                    resp.addApplicableFriend(SGUserRpc.GetLostPasswordFriendListResp.LostPasswordFriend.newBuilder().setUserId(uid));
                }
            });
            return resp.build();
        });
        s.on(CmdId.HelpFriendRecoverPasswordReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.HelpFriendRecoverPasswordReq req = SGUserRpc.HelpFriendRecoverPasswordReq.parseFrom(b);
            long me = c.user();
            Help h = helps.get(req.getFriendUserId());
            if (h == null || h.expires <= System.currentTimeMillis() || !friends(me, req.getFriendUserId())) {
                throw new StubServer.Fail(ErrorCode.ERR_VERIFY_CODE_EXPIRED);
            }
            boolean right = h.code.equals(req.getVerificationCode());
            h.helpers.put(me, right ? 0 : ErrorCode.ERR_VERIFY_CODE_WRONG.getErrorCode());
            if (!right) {
                throw new StubServer.Fail(ErrorCode.ERR_VERIFY_CODE_WRONG);
            }
            return SGUserRpc.HelpFriendRecoverPasswordResp.getDefaultInstance();
        });

        s.on(CmdId.ScanWebQrcodeReqCmdId_VALUE, (c, b) -> {
            c.user();
            webToken(SGUserRpc.ScanWebQrcodeReq.parseFrom(b).getQrcodeTokenString());
            return SGUserRpc.ScanWebQrcodeResp.getDefaultInstance();
        });
        s.on(CmdId.ClickOKReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            String token = webToken(SGUserRpc.ClickOKReq.parseFrom(b).getWebTokenString());
            webTokens.remove(token);
            webLogins.put(token, me);
            return SGUserRpc.ClickOKResp.getDefaultInstance();
        });
        s.on(CmdId.GetWebLoginStatusReqCmdId_VALUE, (c, b) -> {
            if (!webLogins.containsValue(c.user())) {
                throw new StubServer.Fail(ErrorCode.ERR_SESSIONID_INVALID);
            }
            return SGUserRpc.GetWebLoginStatusResp.getDefaultInstance();
        });
        s.on(CmdId.AppForceWebLogoutReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            webLogins.values().removeIf(uid -> uid == me);
            return SGUserRpc.AppForceWebLogoutResp.getDefaultInstance();
        });

        s.on(CmdId.UpdateApnsTokenReqCmdId_VALUE, (c, b) -> {
            pushTokens.put(c.user(), SGUserRpc.UpdateApnsTokenReq.parseFrom(b).getApnsToken());
            return SGUserRpc.UpdateApnsTokenResp.getDefaultInstance();
        });
        s.on(CmdId.ImportContactsReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.ImportContactsReq req = SGContactRpc.ImportContactsReq.parseFrom(b);
            long me = c.user();
            List<String> book = phoneBooks.computeIfAbsent(me, k -> new ArrayList<>());
            if (req.getReplaceFlag()) {
                book.clear();
            }
            book.addAll(req.getTelephoneList());
            SGContactRpc.ImportContactsResp.Builder resp = SGContactRpc.ImportContactsResp.newBuilder();
            for (String telephone : req.getTelephoneList()) {
                // as a phone book writes it ("+86 138-0000-0000"); the app matches the users by their phone
                String phone = telephone.replaceAll("\\D", "").replaceFirst("^86(?=\\d{11}$)", "");
                Long uid = s.accounts.byPhone.get(phone);
                if (uid != null && uid != me && s.profiles.of(uid).findMe) {
                    resp.addUser(s.contacts.seenBy(me, uid).toBuilder().setPhone(phone).setNumberInPhoneBook(telephone));
                }
            }
            // the app drops every friend on a replace reply and re-adds the users in it (by phone)
            for (long uid : s.contacts.of(me)) {
                if (req.getReplaceFlag() && resp.getUserList().stream().noneMatch(u -> u.getUid() == uid)) {
                    resp.addUser(s.contacts.seenBy(me, uid).toBuilder().setPhone(s.accounts.users.get(uid).getPhone()));
                }
            }
            return resp.build();
        });
        s.on(CmdId.ScanUserQrcodeReqCmdId_VALUE, (c, b) -> {
            String qrcode = SGContactRpc.ScanUserQrcodeReq.parseFrom(b).getQrcodeString();
            long me = c.user();
            for (SGRpcStructure.User.Builder u : s.accounts.users.values()) {
                if (u.getQrcodeString().equals(qrcode)) {
                    if (u.getUid() != me && !s.profiles.of(u.getUid()).addByQrcode && !s.contacts.of(me).contains(u.getUid())) {
                        throw new StubServer.Fail(ErrorCode.ERR_CONTACT_ADD_BY_QRCODE);
                    }
                    return SGContactRpc.ScanUserQrcodeResp.newBuilder().setUser(u.getUid() == me ? s.accounts.self(me) : s.contacts.seenBy(me, u.getUid())).build();
                }
            }
            throw new StubServer.Fail(ErrorCode.ERR_QRCODE_NOT_EXIST);
        });
        s.on(CmdId.EditGroupAliasReqCmdId_VALUE, (c, b) -> {
            SGGroupChatRpc.EditGroupAliasReq req = SGGroupChatRpc.EditGroupAliasReq.parseFrom(b);
            s.groups.member(req.getGroupId(), c.user()).aliases.put(c.uid, req.getAlias());
            return SGGroupChatRpc.EditGroupAliasResp.getDefaultInstance();
        });
        s.on(CmdId.SendAppLogWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            c.user();
            logs.add(SGMonitorRpc.SendAppLogWithSignInStatusReq.parseFrom(b));
            return SGMonitorRpc.SendAppLogWithSignInStatusResp.getDefaultInstance();
        });
        s.on(CmdId.SendAppLogWithSignOutStatusReqCmdId_VALUE, (c, b) -> {
            logs.add(SGMonitorRpc.SendAppLogWithSignInStatusReq.parseFrom(b));
            return SGLoginRpc.SendAppLogWithSignOutStatusResp.getDefaultInstance();
        });
    }

    private long uid(String phone) {
        Long uid = s.accounts.byPhone.get(phone);
        if (uid == null) {
            throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
        }
        return uid;
    }

    private boolean friends(long a, long b) {
        return s.contacts.of(a).contains(b) || s.contacts.of(b).contains(a);
    }

    /** The open help request of the number's owner from this device, or a new one with a fresh code. */
    private Help ask(String mobile, String device) {
        long uid = uid(mobile);
        Help h = helps.get(uid);
        if (h == null || h.expires <= System.currentTimeMillis() || !h.device.equals(device)) {
            h = new Help();
            h.code = String.format("%06d", random.nextInt(1000000));
            h.device = device;
            h.expires = System.currentTimeMillis() + HELP_LIFETIME;
            helps.put(uid, h);
        }
        return h;
    }

    private Help help(String mobile) {
        Help h = helps.get(uid(mobile));
        if (h == null || h.expires <= System.currentTimeMillis()) {
            throw new StubServer.Fail(ErrorCode.ERR_VERIFY_CODE_EXPIRED);
        }
        return h;
    }

    /** Sets the new password once enough friends gave the code shown on the asking device. */
    private void recover(String mobile, String device, String password) {
        Help h = help(mobile);
        if (!h.device.equals(device) || h.helpers.values().stream().filter(code -> code == 0).count() < HELPERS_NEEDED) {
            throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
        }
        helps.remove(uid(mobile));
        s.accounts.passwords.put(uid(mobile), password);
    }

    /** A new web login QR text, as the web page shows it. */
    synchronized String newWebQrcode() {
        String token = UUID.randomUUID().toString().replace("-", "");
        webTokens.put(token, System.currentTimeMillis());
        return "http://qr.invalid/w/" + token;
    }

    /** Whether the web token's login was confirmed (the web page polls this), and by whom. */
    synchronized JSONObject webStatus(String token) {
        Long uid = webLogins.get(token);
        return new JSONObject().fluentPut("confirmed", uid != null).fluentPut("uid", uid);
    }

    /** The token of a scanned web login QR text; fails when unknown or too old. */
    private synchronized String webToken(String text) {
        String token = text.substring(text.lastIndexOf('/') + 1);
        Long issued = webTokens.get(token);
        if (issued == null || System.currentTimeMillis() - issued > WEB_TOKEN_LIFETIME) {
            throw new StubServer.Fail(ErrorCode.ERR_QRCODE_TOKEN_EXPIRED);
        }
        return token;
    }

    /** Tells the user's contacts (either direction) that the user's profile changed. */
    void profileChanged(long uid, int constructor, JSONObject body) {
        for (long other : new ArrayList<>(s.accounts.users.keySet())) {
            if (other != uid && friends(uid, other)) {
                s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(uid).setDestId(other).setSenderCategory(1).setMsgCategory(1)
                        .setMediaFlag(true).setMediaConstructor(constructor).setMsgPreContent(body.toJSONString()), 0);
            }
        }
    }

    /** The push vendor rejects the user's token: the server drops it and tells the user (FailureTokenNotification) to register again. */
    public void tokenFailed(long uid) {
        String token = pushTokens.remove(uid);
        s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(ASSISTANT).setDestId(uid).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(FAILURE_TOKEN).setMsgPreContent(new JSONObject().fluentPut("failureToken", token).toJSONString()), 0);
    }

    /** The platform's article push (ArticlePushNotification: title, image, summary, jumpUrl each) to the user in the assistant dialog. */
    void articles(long uid, List<JSONObject> articleList) {
        s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(ASSISTANT).setDestId(uid).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(ARTICLE_PUSH).setMsgPreContent(new JSONObject().fluentPut("articleList", articleList).toJSONString()), 0);
    }

    /** A money notice (deposit, withdrawal, payment) to the user in the assistant dialog. */
    void money(long uid, int constructor, JSONObject body) {
        s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(ASSISTANT).setDestId(uid).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(constructor).setMsgPreContent(body.toJSONString()), 0);
    }
}
