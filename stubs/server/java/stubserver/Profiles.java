// Stand-in server, profiles and settings: avatar, email, gender, privacy and alert switches, how
// others may find or add me, blocks, contact aliases, passwords and phone number changes by SMS
// code while logged in, the user config items, and the newest app version.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

public class Profiles {
    static class Settings {
        boolean findMe = true, addByGroup = true, addByQrcode = true, addByCard = true, readReceipt = true, onlineStatus = true,
                restrictCodeLogin, globalMute, sound = true, vibration = true, callMute, preview = true;
        final Set<Long> blocks = new LinkedHashSet<>();
    }

    private final StubServer s;
    private final Map<Long, Settings> settings = new HashMap<>();
    /** Per "viewer:uid": the alias, its description and extra numbers the viewer gave a contact. */
    private final Map<String, SGContactRpc.UpdateContactAliasReq> aliases = new HashMap<>();
    private final Map<String, Long> resetTokens = new HashMap<>();
    /** Items GetUserConfigReq may ask for (URLs of the HTTP side and the like); set by whoever runs the server. */
    public final Map<String, String> config = new HashMap<>();
    /** The newest version the server offers; versionCode 0 means none. */
    public SGLoginRpc.CheckForNewVersionResp latest = SGLoginRpc.CheckForNewVersionResp.getDefaultInstance();
    public int latestVersionCode;

    Profiles(StubServer s) {
        this.s = s;
        s.on(CmdId.UpdateUserAvatarReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UpdateUserAvatarReq req = SGUserRpc.UpdateUserAvatarReq.parseFrom(b);
            s.accounts.users.get(c.user()).setSmallAvatarUrl(req.getSmallAvatarUrl()).setOriginalAvatarUrl(req.getOrginAvatarUrl());
            s.accountExtras.profileChanged(c.uid, org.telegram.xlnet.XLNotificationObject.UserUpdateAvatarNotification.constructor,
                    new com.alibaba.fastjson.JSONObject().fluentPut("uin", c.uid).fluentPut("newSmallAvatarUrl", req.getSmallAvatarUrl())
                            .fluentPut("newOriginalAvatarUrl", req.getOrginAvatarUrl()));
            return SGUserRpc.UpdateUserAvatarResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateUserEmailReqCmdId_VALUE, (c, b) -> {
            s.accounts.users.get(c.user()).setEmail(SGUserRpc.UpdateUserEmailReq.parseFrom(b).getEmail());
            return SGUserRpc.UpdateUserEmailResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateUserGenderReqCmdId_VALUE, (c, b) -> {
            s.accounts.users.get(c.user()).setGender(SGUserRpc.UpdateUserGenderReq.parseFrom(b).getGender());
            return SGUserRpc.UpdateUserGenderResp.getDefaultInstance();
        });
        s.on(CmdId.GetPrivacyAndSecurityPageConfigReqCmdId_VALUE, (c, b) -> {
            Settings my = of(c.user());
            return SGUserRpc.GetPrivacyAndSecurityPageConfigResp.newBuilder().setFindMeByPhoneNumberFlag(my.findMe)
                    .setPasswdSetFlag(s.accounts.passwords.containsKey(c.uid)).setReadReceiptFlag(my.readReceipt).setOnlineStatusFlag(my.onlineStatus)
                    .setRestrictionLoginByPasscodeFlag(my.restrictCodeLogin).build();
        });
        s.on(CmdId.UpdateReadReceiptConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).readReceipt = SGUserRpc.UpdateReadReceiptConfigReq.parseFrom(b).getReadReceiptFlag();
            return SGUserRpc.UpdateReadReceiptConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateOnlineStatusConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).onlineStatus = SGUserRpc.UpdateOnlineStatusConfigReq.parseFrom(b).getOnlineStatusFlag();
            return SGUserRpc.UpdateOnlineStatusConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateRestrictionLoginByPasscodeConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).restrictCodeLogin = SGUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.parseFrom(b).getRestrictionLoginByPasscodeFlag();
            return SGUserRpc.UpdateRestrictionLoginByPasscodeConfigResp.getDefaultInstance();
        });
        s.on(CmdId.GetFindMeByPhoneNumberConfigReqCmdId_VALUE, (c, b) -> {
            Settings my = of(c.user());
            return SGUserRpc.GetFindMeByPhoneNumberConfigResp.newBuilder().setFindMeByPhoneNumberFlag(my.findMe).setAddMeByGroupFlag(my.addByGroup)
                    .setAddMeByQrcodeFlag(my.addByQrcode).setAddMeByContactCardFlag(my.addByCard).build();
        });
        s.on(CmdId.UpdateFindMeByPhoneNumberConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).findMe = SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.parseFrom(b).getFindMeByPhoneNumberFlag();
            return SGUserRpc.UpdateFindMeByPhoneNumberConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateAddMeByGroupFlagReqCmdId_VALUE, (c, b) -> {
            of(c.user()).addByGroup = SGUserRpc.UpdateAddMeByGroupFlagReq.parseFrom(b).getAddMeByGroupFlag();
            return SGUserRpc.UpdateAddMeByGroupFlagResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateAddMeByQrcodeFlagReqCmdId_VALUE, (c, b) -> {
            of(c.user()).addByQrcode = SGUserRpc.UpdateAddMeByQrcodeFlagReq.parseFrom(b).getAddMeByQrcodeFlag();
            return SGUserRpc.UpdateAddMeByQrcodeFlagResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateAddMeByContactCardFlagReqCmdId_VALUE, (c, b) -> {
            of(c.user()).addByCard = SGUserRpc.UpdateAddMeByContactCardFlagReq.parseFrom(b).getAddMeByContactCardFlag();
            return SGUserRpc.UpdateAddMeByContactCardFlagResp.getDefaultInstance();
        });
        s.on(CmdId.GetAlertConfigReqCmdId_VALUE, (c, b) -> {
            Settings my = of(c.user());
            return SGUserRpc.GetAlertConfigResp.newBuilder().setGlobalMuteFlag(my.globalMute).setSoundAlertFlag(my.sound)
                    .setVibrationAlertFlag(my.vibration).setAudioCallMuteFlag(my.callMute).setPreviewFlag(my.preview).build();
        });
        s.on(CmdId.UpdateGlobalMuteConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).globalMute = SGUserRpc.UpdateGlobalMuteConfigReq.parseFrom(b).getGlobalMuteFlag();
            return SGUserRpc.UpdateGlobalMuteConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateSoundAlertConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).sound = SGUserRpc.UpdateSoundAlertConfigReq.parseFrom(b).getSoundAlertFlag();
            return SGUserRpc.UpdateSoundAlertConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateVibrationAlertConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).vibration = SGUserRpc.UpdateVibrationAlertConfigReq.parseFrom(b).getVibrationAlertFlag();
            return SGUserRpc.UpdateVibrationAlertConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateAudioCallMuteConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).callMute = SGUserRpc.UpdateAudioCallMuteConfigReq.parseFrom(b).getAudioCallMuteFlag();
            return SGUserRpc.UpdateAudioCallMuteConfigResp.getDefaultInstance();
        });
        s.on(CmdId.UpdatePreviewFlagConfigReqCmdId_VALUE, (c, b) -> {
            of(c.user()).preview = SGUserRpc.UpdatePreviewFlagConfigReq.parseFrom(b).getPreviewFlag();
            return SGUserRpc.UpdatePreviewFlagConfigResp.getDefaultInstance();
        });
        s.on(CmdId.BlockContactsReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.BlockContactsReq req = SGContactRpc.BlockContactsReq.parseFrom(b);
            if (!s.accounts.users.containsKey(req.getContactUid())) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            if (req.getBlockFlag()) {
                of(c.user()).blocks.add(req.getContactUid());
            } else {
                of(c.user()).blocks.remove(req.getContactUid());
            }
            return SGContactRpc.BlockContactsResp.getDefaultInstance();
        });
        s.on(CmdId.GetBlocksReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.GetBlocksResp.Builder resp = SGContactRpc.GetBlocksResp.newBuilder();
            for (long uid : of(c.user()).blocks) {
                resp.addUser(s.contacts.seenBy(c.uid, uid));
            }
            return resp.build();
        });
        s.on(CmdId.UpdateContactAliasReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.UpdateContactAliasReq req = SGContactRpc.UpdateContactAliasReq.parseFrom(b);
            if (!s.accounts.users.containsKey(req.getDestId())) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            aliases.put(c.user() + ":" + req.getDestId(), req);
            return SGContactRpc.UpdateContactAliasResp.getDefaultInstance();
        });
        s.on(CmdId.GetUserOnlineTimeReqCmdId_VALUE, (c, b) -> {
            c.user();
            if (!s.accounts.users.containsKey(SGUserRpc.GetUserOnlineTimeReq.parseFrom(b).getDestId())) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            return SGUserRpc.GetUserOnlineTimeResp.getDefaultInstance();
        });
        s.on(CmdId.IsPasswdSetReqCmdId_VALUE, (c, b) -> SGUserRpc.IsPasswdSetResp.newBuilder()
                .setPasswdSetFlag(s.accounts.passwords.containsKey(c.user())).build());
        s.on(CmdId.UpdateUserPasswordReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UpdateUserPasswordReq req = SGUserRpc.UpdateUserPasswordReq.parseFrom(b);
            String current = s.accounts.passwords.get(c.user());
            if (current != null && !current.equals(req.getCurrentPassword())) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSWORD_NOT_MATCH);
            }
            s.accounts.passwords.put(c.uid, req.getTargetPassword());
            return SGUserRpc.UpdateUserPasswordResp.getDefaultInstance();
        });
        s.on(CmdId.SendCodeWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            c.user();
            s.accounts.sendCode(SGUserRpc.SendCodeWithSignInStatusReq.parseFrom(b).getPhoneNum());
            return SGUserRpc.SendCodeWithSignInStatusResp.newBuilder().setTimeout(60).build();
        });
        s.on(CmdId.ValidatePasscodeWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.ValidatePasscodeWithSignInStatusReq req = SGUserRpc.ValidatePasscodeWithSignInStatusReq.parseFrom(b);
            code(c.user(), req.getPhoneNum(), req.getPasscode(), true);
            String token = UUID.randomUUID().toString();
            resetTokens.put(token, c.uid);
            return SGUserRpc.ValidatePasscodeWithSignInStatusResp.newBuilder().setToken(token).build();
        });
        s.on(CmdId.ResetPasscodeWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.ResetPasscodeWithSignInStatusReq req = SGUserRpc.ResetPasscodeWithSignInStatusReq.parseFrom(b);
            Long uid = resetTokens.remove(req.getToken());
            if (uid == null || uid != c.user()) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_INVALID);
            }
            s.accounts.passwords.put(uid, req.getTargetPasswd());
            return SGUserRpc.ResetPasscodeWithSignInStatusResp.getDefaultInstance();
        });
        s.on(CmdId.OverwritePasswdByPasscodeWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq req = SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.parseFrom(b);
            code(c.user(), req.getPhoneNum(), req.getPasscode(), true);
            s.accounts.passwords.put(c.uid, req.getTargetPasswd());
            return SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusResp.getDefaultInstance();
        });
        s.on(CmdId.ChangePhoneNumReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.ChangePhoneNumReq req = SGUserRpc.ChangePhoneNumReq.parseFrom(b);
            long me = c.user();
            try {
                changePhone(me, req.getPhoneNum(), req.getLangCode(), req.getPasscode());
            } catch (StubServer.Fail f) { // the app toasts the message
                return SGUserRpc.ChangePhoneNumResp.newBuilder().setErrorCode(f.code)
                        .setErrorMessage(f.code == ErrorCode.ERR_PHONENUM_EXIST.getErrorCode() ? "该手机号已注册" : "验证码错误").build();
            }
            return SGUserRpc.ChangePhoneNumResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateUserPhoneNumReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UpdateUserPhoneNumReq req = SGUserRpc.UpdateUserPhoneNumReq.parseFrom(b);
            changePhone(c.user(), req.getPhoneNum(), req.getLangCode(), req.getPasscode());
            return SGUserRpc.UpdateUserPhoneNumResp.getDefaultInstance();
        });
        s.on(CmdId.GetUserConfigReqCmdId_VALUE, (c, b) -> {
            c.user();
            SGUserRpc.GetUserConfigResp.Builder resp = SGUserRpc.GetUserConfigResp.newBuilder();
            for (String key : SGUserRpc.GetUserConfigReq.parseFrom(b).getKeysList()) {
                if (config.containsKey(key)) {
                    resp.addConfigItemList(SGRpcStructure.ConfigItem.newBuilder().setKey(key).setValue(config.get(key)));
                }
            }
            return resp.build();
        });
        s.on(CmdId.CheckForNewVersionReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.CheckForNewVersionReq req = SGLoginRpc.CheckForNewVersionReq.parseFrom(b);
            return latestVersionCode > req.getVersionCode() ? latest.toBuilder().setHasNewVersion(true).build()
                    : SGLoginRpc.CheckForNewVersionResp.getDefaultInstance();
        });
    }

    Settings of(long uid) {
        return settings.computeIfAbsent(uid, k -> new Settings());
    }

    /** Whether uid is on the viewer's block list. */
    boolean blocked(long viewer, long uid) {
        return of(viewer).blocks.contains(uid);
    }

    /** The viewer's alias for a contact, filled into the user record the viewer gets. */
    SGRpcStructure.User.Builder aliased(long viewer, SGRpcStructure.User.Builder u) {
        SGContactRpc.UpdateContactAliasReq a = aliases.get(viewer + ":" + u.getUid());
        return a == null ? u : u.setAlias(a.getDestAlias()).setAliasDesp(a.getAliasDesp()).addAllAliasMobile(a.getAliasMobileList());
    }

    /** Checks and uses up the code last sent to the phone; ownPhone requires it to be the user's own number. */
    private void code(long uid, String phone, String passcode, boolean ownPhone) {
        if (ownPhone && !phone.equals(s.accounts.users.get(uid).getPhone())) {
            throw new StubServer.Fail(ErrorCode.ERR_INVALID_PHONE_NUMBER);
        }
        if (passcode.isEmpty() || !passcode.equals(s.accounts.codes.get(phone))) {
            throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_NOT_MATCH);
        }
        s.accounts.codes.remove(phone);
    }

    private void changePhone(long uid, String phone, String langCode, String passcode) {
        if (s.accounts.byPhone.containsKey(phone)) {
            throw new StubServer.Fail(ErrorCode.ERR_PHONENUM_EXIST);
        }
        code(uid, phone, passcode, false);
        SGRpcStructure.User.Builder u = s.accounts.users.get(uid);
        s.accounts.byPhone.remove(u.getPhone());
        s.accounts.byPhone.put(phone, uid);
        u.setPhone(phone).setLangCode(langCode.isEmpty() ? u.getLangCode() : langCode);
    }
}
