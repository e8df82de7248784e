package org.sydetix.foundation.db.greendao.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserConfig {
    @Id(autoincrement = true)
    private Long id;

    private long uin;
    public volatile long msgLastOffset;

    public String nickName;
    public String langCode;
    public String phone;

    public String smallAvatarUrl;
    public String originalAvatarUrl;

    public String email;
    public String qrCodeString;
    public byte gender;
    public boolean isLogin;

    public boolean mEnableFindByPhone = true; // 是否通过手机号码搜索到我

    public boolean addMeByGroupFlag = true;
    public boolean addMeByQrcodeFlag = true;
    public boolean addMeByContactCardFlag = true;


    public boolean noticeSwitch;
    public boolean noticeSound;
    public boolean noticeVibrate;


    public boolean senderName; // 是否推送通知详情
    public boolean loginPwd;   // 开启和注销 手机安全
    public String background;    // 聊天背景
    public int textSize;        // 文字大小
    public boolean voiceChatNotice; // 语音聊天新消息提醒
    public boolean onlineStatusState;   // 是否显示自己的在线状态(0:显示在线状态  1:关闭在线状态)
    public boolean userReceiptState;    // 用户回执 ： 开启和注销
    public String safePassword;//手机安全 备份密码
    public boolean safeProtectState;//是否开启消息加密(0:不开启1:开启)
    public boolean switch1;
    public boolean switch2;
    public boolean switch3;

    public UserConfig() {
    }

    @Generated(hash = 1352159389)
    public UserConfig(Long id, long uin, long msgLastOffset, String nickName, String langCode, String phone, String smallAvatarUrl, String originalAvatarUrl,
                      String email, String qrCodeString, byte gender, boolean isLogin, boolean mEnableFindByPhone, boolean addMeByGroupFlag, boolean addMeByQrcodeFlag, boolean addMeByContactCardFlag, boolean noticeSwitch,
                      boolean noticeSound, boolean noticeVibrate, boolean senderName, boolean loginPwd, String background,
                      int textSize, boolean voiceChatNotice, boolean onlineStatusState,
                      boolean userReceiptState, String safePassword,
                      boolean safeProtectState, boolean switch1, boolean switch2,
                      boolean switch3) {
        this.id = id;
        this.uin = uin;
        this.msgLastOffset = msgLastOffset;
        this.nickName = nickName;
        this.langCode = langCode;
        this.phone = phone;
        this.smallAvatarUrl = smallAvatarUrl;
        this.originalAvatarUrl = originalAvatarUrl;
        this.email = email;
        this.qrCodeString = qrCodeString;
        this.gender = gender;
        this.isLogin = isLogin;
        this.mEnableFindByPhone = mEnableFindByPhone;
        this.addMeByGroupFlag = addMeByGroupFlag;
        this.addMeByQrcodeFlag = addMeByQrcodeFlag;
        this.addMeByContactCardFlag = addMeByContactCardFlag;
        this.noticeSwitch = noticeSwitch;
        this.noticeSound = noticeSound;
        this.noticeVibrate = noticeVibrate;
        this.senderName = senderName;
        this.loginPwd = loginPwd;
        this.background = background;
        this.textSize = textSize;
        this.voiceChatNotice = voiceChatNotice;
        this.onlineStatusState = onlineStatusState;
        this.userReceiptState = userReceiptState;
        this.safePassword = safePassword;
        this.safeProtectState = safeProtectState;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
    }



    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUin() {
        return this.uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public long getMsgLastOffset() {
        return this.msgLastOffset;
    }

    public void setMsgLastOffset(long msgLastOffset) {
        this.msgLastOffset = msgLastOffset;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLangCode() {
        return this.langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmallAvatarUrl() {
        return this.smallAvatarUrl;
    }

    public void setSmallAvatarUrl(String smallAvatarUrl) {
        this.smallAvatarUrl = smallAvatarUrl;
    }

    public String getOriginalAvatarUrl() {
        return this.originalAvatarUrl;
    }

    public void setOriginalAvatarUrl(String originalAvatarUrl) {
        this.originalAvatarUrl = originalAvatarUrl;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQrCodeString() {
        return this.qrCodeString;
    }

    public void setQrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
    }

    public byte getGender() {
        return this.gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public boolean getIsLogin() {
        return this.isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getMEnableFindByPhone() {
        return this.mEnableFindByPhone;
    }

    public void setMEnableFindByPhone(boolean mEnableFindByPhone) {
        this.mEnableFindByPhone = mEnableFindByPhone;
    }

    public boolean getNoticeSwitch() {
        return this.noticeSwitch;
    }

    public void setNoticeSwitch(boolean noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public boolean getNoticeSound() {
        return this.noticeSound;
    }

    public void setNoticeSound(boolean noticeSound) {
        this.noticeSound = noticeSound;
    }

    public boolean getNoticeVibrate() {
        return this.noticeVibrate;
    }

    public void setNoticeVibrate(boolean noticeVibrate) {
        this.noticeVibrate = noticeVibrate;
    }

    public boolean getSenderName() {
        return this.senderName;
    }

    public void setSenderName(boolean senderName) {
        this.senderName = senderName;
    }

    public boolean getLoginPwd() {
        return this.loginPwd;
    }

    public void setLoginPwd(boolean loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getBackground() {
        return this.background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean getVoiceChatNotice() {
        return this.voiceChatNotice;
    }

    public void setVoiceChatNotice(boolean voiceChatNotice) {
        this.voiceChatNotice = voiceChatNotice;
    }

    public boolean getOnlineStatusState() {
        return this.onlineStatusState;
    }

    public void setOnlineStatusState(boolean onlineStatusState) {
        this.onlineStatusState = onlineStatusState;
    }

    public boolean getSwitch1() {
        return this.switch1;
    }

    public void setSwitch1(boolean switch1) {
        this.switch1 = switch1;
    }

    public boolean getSwitch2() {
        return this.switch2;
    }

    public void setSwitch2(boolean switch2) {
        this.switch2 = switch2;
    }

    public boolean getSwitch3() {
        return this.switch3;
    }

    public void setSwitch3(boolean switch3) {
        this.switch3 = switch3;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Deprecated
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 359954002)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserConfigDao() : null;
    }


    public boolean getUserReceiptState() {
        return this.userReceiptState;
    }

    public void setUserReceiptState(boolean userReceiptState) {
        this.userReceiptState = userReceiptState;
    }

    public String getSafePassword() {
        return this.safePassword;
    }

    public void setSafePassword(String safePassword) {
        this.safePassword = safePassword;
    }

    public boolean getSafeProtectState() {
        return this.safeProtectState;
    }

    public void setSafeProtectState(boolean safeProtectState) {
        this.safeProtectState = safeProtectState;
    }

    @Generated(hash = 708924935)
    private transient DaoSession daoSession;

    @Generated(hash = 774832356)
    private transient UserConfigDao myDao;

    @Override
    public String toString() {
        return "uin: " + uin + " isLogin:" + isLogin + " nickName: " + nickName + " phone:" + phone;
    }

    public boolean getAddMeByGroupFlag() {
        return this.addMeByGroupFlag;
    }

    public void setAddMeByGroupFlag(boolean addMeByGroupFlag) {
        this.addMeByGroupFlag = addMeByGroupFlag;
    }

    public boolean getAddMeByQrcodeFlag() {
        return this.addMeByQrcodeFlag;
    }

    public void setAddMeByQrcodeFlag(boolean addMeByQrcodeFlag) {
        this.addMeByQrcodeFlag = addMeByQrcodeFlag;
    }

    public boolean getAddMeByContactCardFlag() {
        return this.addMeByContactCardFlag;
    }

    public void setAddMeByContactCardFlag(boolean addMeByContactCardFlag) {
        this.addMeByContactCardFlag = addMeByContactCardFlag;
    }
}
