/*
 * Holds the signed-in user's settings record in a process-wide singleton and keeps it in step with
 * login state kept in shared preferences and with the per-user database. The record loads lazily
 * from the database once a nonzero uin is known. Login and logout rebuild or drop it and broadcast
 * the login change. Each update setter edits one or more fields of the cached record and usually
 * saves the whole record back at once. When nothing is cached, the setters do nothing, so calls
 * made before login or after logout are dropped.
 */
package org.sydetix.business.trade;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.SDKManager;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class UserConfigCenter {
    /**
     * The whole of getInstance runs under the class lock, and only it sets this reference. The
     * first get therefore either returns the instance or the compareAndSet from null succeeds, so
     * the loop ends on its first pass.
     */
    private static final AtomicReference<UserConfigCenter> INSTANCE = new AtomicReference<>();
    /**
     * The cached settings record. Null means it is not loaded yet or the user has logged out.
     */
    private UserConfig currentUser;

    public static UserConfigCenter getInstance() {
        synchronized (UserConfigCenter.class) {
            for (; ; ) {
                UserConfigCenter instance = INSTANCE.get();
                if (instance != null) {
                    return instance;
                }
                instance = new UserConfigCenter();
                if (INSTANCE.compareAndSet(null, instance)) {
                    return instance;
                }
            }
        }
    }

    private UserConfigCenter() {
    }

    //获取当前的对象 用户迁移
    public UserConfig getMigrationCurrentUser() {
        // A zero uin means no user is known from the preferences or from the cache.
        if (getClientUserUin() == 0) {
            return null;
        }
        if (currentUser == null) {
            try {
                long userId = getClientUserUin();
                currentUser = DBOperationCenter.getInstance().getUserConfig(userId);
            } catch (Exception e) {
                String exceptionStr = " --> getCurrentUser Exception: " + e.getMessage() + Log.getStackTraceString(e);
                MonitorManager.getInstance().addReportMonitorLog("loginMonitor", exceptionStr);
                return null;
            }
        }
        return currentUser;
    }

    public UserConfig getCurrentUser() {
        if (getClientUserUin() == 0) {
            return null;
        }
        if (currentUser == null) {
            // Loads only while the login flag is set. Otherwise it returns null when the cache is
            // empty, even if a uin is known.
            if (isLogin()) {
                try {
                    long userId = getClientUserUin();
                    currentUser = DBOperationCenter.getInstance().getUserConfig(userId);
                } catch (Exception e) {
                    String exceptionStr = " getCurrentUser Exception: " + e.getMessage() + Log.getStackTraceString(e);
                    String infoString = LogUtil.e(exceptionStr);
                    MonitorManager.getInstance().addReportMonitorLog("loginMonitor", infoString);
                    return null;
                }
            }
        }
        return currentUser;
    }

    /**
     * Builds a new User from the cached record on every call, so changing the returned object
     * leaves the cache alone. It returns null when no record can be loaded.
     */
    public User getUser() {
        if (currentUser == null) {
            currentUser = getCurrentUser();
            if (null == currentUser) {
                return null;
            }
        }

        User user = new User();
        user.uin = currentUser.getUin();
        user.nickName = currentUser.nickName;
        user.smallAvatarUrl = currentUser.smallAvatarUrl;
        user.originalAvatarUrl = currentUser.originalAvatarUrl;
        user.gender = currentUser.gender;
        user.langCode = currentUser.langCode;
        user.phone = currentUser.phone;
        user.email = currentUser.email;
        user.qrcodeString = currentUser.qrCodeString;
        return user;
    }

    public static boolean isLogin() {
        return UserSPManager.isLogin();
    }


    /**
     * The uin stored in the preferences wins. The cached record's uin is used only when the
     * preferences hold 0, for example after createTempUser.
     */
    public long getClientUserUin() {
        long uin = UserSPManager.getUserId();
        if (uin == 0 && null != currentUser) {
            uin = currentUser.getUin();
        }
        return uin;
    }

    public void clearCurUser() {
        UserSPManager.setLogOut();
        currentUser = null;
    }

    /**
     * Replaces the cache with an unsaved record holding only the uin, QR string, language and
     * phone, which lets getClientUserUin report this uin before login.
     */
    public void createTempUser(long uin, String qrCodeString, String langCode, String phone) {
        currentUser = new UserConfig();
        currentUser.setUin(uin);
        currentUser.langCode = langCode;
        currentUser.phone = phone;
        currentUser.qrCodeString = qrCodeString;
    }

    /**
     * Order matters: the login flag is written to the preferences and the database is opened for
     * this uin before the cache is cleared and reloaded, so getCurrentUser reads this user's
     * database.
     */
    public void loginSuccessful(User user) {
        UserSPManager.setLogin(user.uin);
        //保存登录用户
        saveLastLoginUser(user);
        DBOperationCenter.getInstance().init(SGApplication.getInstance(), user.uin);
        currentUser = null;
        getCurrentUser();
        // No stored record exists for this uin, so a record with default settings is built.
        if (currentUser == null) {
            currentUser = new UserConfig();
            currentUser.setUin(user.uin);
            //默认配置
            currentUser.msgLastOffset = 0;
            currentUser.mEnableFindByPhone = true;
            currentUser.addMeByGroupFlag = true;
            currentUser.addMeByQrcodeFlag = true;
            currentUser.addMeByContactCardFlag = true;
            currentUser.noticeSwitch = true;
            currentUser.noticeVibrate = true;
            currentUser.noticeSound = true;
            currentUser.senderName = true;
            currentUser.loginPwd = false;
            currentUser.background = "local_background_default";
            currentUser.textSize = 2;
        }
        // Profile fields always come from the server's User. Settings already stored in the
        // database are kept.
        currentUser.nickName = user.nickName;
        currentUser.langCode = user.langCode;
        currentUser.phone = user.phone;
        currentUser.smallAvatarUrl = user.smallAvatarUrl;
        currentUser.originalAvatarUrl = user.originalAvatarUrl;
        currentUser.email = user.email;
        currentUser.qrCodeString = user.qrcodeString;
        currentUser.gender = user.gender;
        currentUser.isLogin = true;
        // The login password flag is mirrored into the preferences under the uin string, which
        // hasSetLoginPassword later reads.
        UserSPManager.setLoginPassword(String.valueOf(user.uin), this.currentUser.loginPwd);
        insertOrReplaceUserConfigToDB();
        DispatcherCommand.postDispatcherLoginChange(true);
    }

    //退出账号
    public void logout() {
        // The preferences are marked logged out and listeners notified before the record is saved
        // with isLogin false. Any exception from that step is ignored, so the cache is always
        // cleared.
        UserSPManager.setLogOut();
        SDKManager.getInstance().clearAllShareObj();
        DispatcherCommand.postDispatcherLoginChange(false);

        try {
            currentUser.isLogin = false;
            insertOrReplaceUserConfigToDB();
        } catch (Exception e) {
        }
        currentUser = null;
    }

    /**
     * This setter and the ones through updateTextSize save through insertOrReplaceUserConfigToDB,
     * which reports save failures instead of throwing them. updateAvatar saves only when asked to.
     */
    public void updateEmail(String email) {
        if (currentUser == null) {
            return;
        }
        currentUser.email = email;
        insertOrReplaceUserConfigToDB();
    }

    public void updateGender(byte gender) {
        if (currentUser == null) {
            return;
        }
        currentUser.gender = gender;
        insertOrReplaceUserConfigToDB();
    }

    public void updateNickName(String nickName) {
        if (currentUser == null) {
            return;
        }
        currentUser.nickName = nickName;
        insertOrReplaceUserConfigToDB();
    }

    //个人头像将原图地址和小图地址传过来保存
    public void updateAvatar(String mSmallImgUrlKey, String mImgUrlKey, boolean isSave) {
        if (currentUser == null) {
            return;
        }
        currentUser.smallAvatarUrl = mSmallImgUrlKey;
        currentUser.originalAvatarUrl = mImgUrlKey;
        if (isSave) {
            insertOrReplaceUserConfigToDB();
        }
    }

    public void updateLoginPwd(boolean loginPwd) {
        if (currentUser == null) {
            return;
        }
        currentUser.loginPwd = loginPwd;
        insertOrReplaceUserConfigToDB();
    }


    /**
     * Sets all four ways others can add this user, then saves once.
     */
    public void updateAddMeWayConfig(boolean enableFindByPhone, boolean addMeByGroup, boolean addMeByQrcode, boolean addMeByContactCard) {
        if (currentUser == null) {
            return;
        }
        currentUser.mEnableFindByPhone = enableFindByPhone;
        currentUser.addMeByGroupFlag = addMeByGroup;
        currentUser.addMeByQrcodeFlag = addMeByQrcode;
        currentUser.addMeByContactCardFlag = addMeByContactCard;
        insertOrReplaceUserConfigToDB();
    }

    public void updateFindByPhoneState(boolean enableFindByPhone) {
        if (currentUser == null) {
            return;
        }
        currentUser.mEnableFindByPhone = enableFindByPhone;
        insertOrReplaceUserConfigToDB();
    }

    public void updateAddMeByGroupFlag(boolean addMeByGroup) {
        if (currentUser == null) {
            return;
        }
        currentUser.addMeByGroupFlag = addMeByGroup;
        insertOrReplaceUserConfigToDB();
    }

    public void updateAddMeByQrcodeFlag(boolean addMeByQrcode) {
        if (currentUser == null) {
            return;
        }
        currentUser.addMeByQrcodeFlag = addMeByQrcode;
        insertOrReplaceUserConfigToDB();
    }

    public void updateAddMeByContactCardFlag(boolean addMeByContactCard) {
        if (currentUser == null) {
            return;
        }
        currentUser.addMeByContactCardFlag = addMeByContactCard;
        insertOrReplaceUserConfigToDB();
    }

    public void updateNotice(boolean notice, boolean noticeSound, boolean noticevibrate) {
        if (currentUser == null) {
            return;
        }
        currentUser.noticeSwitch = notice;
        currentUser.noticeVibrate = noticevibrate;
        currentUser.noticeSound = noticeSound;
        insertOrReplaceUserConfigToDB();
    }

    public void updateNoticeSwitch(boolean notice) {
        if (currentUser == null) {
            return;
        }
        currentUser.noticeSwitch = notice;
        insertOrReplaceUserConfigToDB();
    }

    public void updateNoticeSound(boolean noticeSound) {
        if (currentUser == null) {
            return;
        }
        currentUser.noticeSound = noticeSound;
        insertOrReplaceUserConfigToDB();
    }

    public void updateNoticeVibrate(boolean noticeVibrate) {
        if (currentUser == null) {
            return;
        }
        currentUser.noticeVibrate = noticeVibrate;
        insertOrReplaceUserConfigToDB();
    }

    public void updateSenderName(boolean senderName) {
        if (currentUser == null) {
            return;
        }
        currentUser.senderName = senderName;
        insertOrReplaceUserConfigToDB();
    }

    public void updateBackground(String background) {
        if (currentUser == null) {
            return;
        }
        currentUser.background = background;
        insertOrReplaceUserConfigToDB();
    }

    public void updateTextSize(int textSize) {
        if (currentUser == null) {
            return;
        }
        currentUser.textSize = textSize;
        insertOrReplaceUserConfigToDB();
    }


    //更新消息偏移量
    public void updateMsgLastOffset(long msgLastOffset) {
        // The offset only moves forward: with 100 stored, a call with 90 is ignored and a call
        // with 120 stores and saves 120.
        if (null == currentUser) return;
        if (currentUser.msgLastOffset < msgLastOffset) {
            currentUser.msgLastOffset = msgLastOffset;
            insertOrReplaceUserConfigToDB();
        }
    }


    /**
     * This setter and the ones through updateUserNetLock call saveUserConfig directly, so a
     * database exception reaches the caller.
     */
    public void updateVoiceChatNotice(boolean isCheck) {
        if (currentUser == null) {
            return;
        }
        currentUser.voiceChatNotice = isCheck;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }


    public void updateOnlineStatusState(boolean isCheck) {
        if (currentUser == null) {
            return;
        }
        currentUser.onlineStatusState = isCheck;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }

    public void updateUserReceiptState(boolean isCheck) {
        if (currentUser == null) {
            return;
        }
        currentUser.userReceiptState = isCheck;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }

    public void updateUserSafePassword(String psdString) {
        if (currentUser == null) {
            return;
        }
        currentUser.safePassword = psdString;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }

    public void updateUserSafeProtect(boolean isCheck) {
        if (currentUser == null) {
            return;
        }
        currentUser.safeProtectState = isCheck;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }

    public void updateUserNetLock(boolean isLock) {
        if (currentUser == null) {
            return;
        }
        currentUser.switch2 = isLock;
        DBOperationCenter.getInstance().saveUserConfig(currentUser);
    }


    /**
     * Sends only the online status flag to the server. The callback ignores the response and the
     * local record is not changed.
     */
    public void updateUserStatus(boolean isCheck) {
        SGBaseRpc.UpdateUserOnlineStatusReq.Builder builder = SGBaseRpc.UpdateUserOnlineStatusReq.newBuilder();
        builder.setUserOnlineStatusFlag(isCheck);
        NetCallback netCallback = new NetCallback() {
            @Override
            public void callback(Response response) {

            }
        };
        NettyEndpoint.getInstance().sendRequest(builder.build(), netCallback);
    }

    public void updateLangCodeAndPhone(String langCode, String phone) {
        if (currentUser == null) {
            return;
        }
        currentUser.langCode = langCode;
        currentUser.phone = phone;
        insertOrReplaceUserConfigToDB();
        // Also updates the last-login record in the preferences, so it shows the same language and
        // phone as the settings record.
        User lastLoginUser = getLastLoginUser();
        if (lastLoginUser != null) {
            lastLoginUser.langCode = langCode;
            lastLoginUser.phone = phone;
            saveLastLoginUser(lastLoginUser);
        }
    }


    public void updateRestrictionLoginByPasscodeConfig(boolean enable) {
        if (currentUser == null) {
            return;
        }
        currentUser.switch1 = enable;
        insertOrReplaceUserConfigToDB();
    }

    /**
     * Returns true once the record is saved. It returns false when nothing is cached or the save
     * threw, and a failure is logged and reported under "loginMonitor" along with the record's
     * toString.
     */
    private boolean insertOrReplaceUserConfigToDB() {
        if (currentUser == null) {
            return false;
        }
        try {
            DBOperationCenter.getInstance().saveUserConfig(currentUser);
            return true;
        } catch (Exception e) {
            String exceptionStr = " --> insertOrReplace currentUser Exception:\n currentUser: " + (currentUser != null
                    ? currentUser.toString()
                    : "") + e.getMessage() + Log.getStackTraceString(e);
            String infoString = LogUtil.e(exceptionStr);
            MonitorManager.getInstance().addReportMonitorLog("loginMonitor", infoString);
        }
        return false;
    }

    public static void saveLastLoginUser(User lastLoginUser) {
        UserSPManager.saveLastLoginUser(lastLoginUser);
    }

    public static User getLastLoginUser() {
        return UserSPManager.getLastLoginUser();
    }

    /**
     * Returns false when no last login user is recorded. Otherwise it checks the flag stored under
     * that user's uin string, which loginSuccessful writes.
     */
    public static boolean hasSetLoginPassword() {
        User lastLoginUser = getLastLoginUser();
        return lastLoginUser != null && UserSPManager.hasSetLoginPassword(String.valueOf(lastLoginUser.uin));
    }
}
