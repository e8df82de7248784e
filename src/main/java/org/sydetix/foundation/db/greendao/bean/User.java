package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.utils.HanziToPinyin;

@Entity
public class User implements Parcelable {

    @Id(autoincrement = true)
    private Long id;
    public long uin;
    public String nickName;
    public String langCode;
    public String phone;
    public String smallAvatarUrl;
    public String originalAvatarUrl;
    public String email;
    public String qrcodeString;

    public byte gender;  // 0 f 1 m  3 other
    public byte contactStatus; // 0x00 : 未申请过, 0x01: 发送给对方申请的, 0x02: 对方发过来的申请, 0x03: 互为联系人, 0x04: 被屏蔽
    public String alias;

    public boolean isBlock;
    public boolean isMatch;
    public String numberInPhoneBook;
    public boolean isRecordEncrypt;
    public String aliasMobile;
    public String aliasDesp;

    @Transient
    public ArrayList<String> phones = new ArrayList<>();  // 手机通讯录联系人会有多个电话号码
    @Transient
    public String displayName = "";

    public User() {
    }

    protected User(Parcel in) {
        uin = in.readLong();
        nickName = in.readString();
        langCode = in.readString();
        phone = in.readString();
        smallAvatarUrl = in.readString();
        originalAvatarUrl = in.readString();
        email = in.readString();
        qrcodeString = in.readString();
        gender = in.readByte();
        contactStatus = in.readByte();
        alias = in.readString();
        isBlock = in.readByte() != 0;
        isMatch = in.readByte() != 0;
        numberInPhoneBook = in.readString();
        isRecordEncrypt = in.readByte() != 0;
        phones = in.createStringArrayList();
        displayName = in.readString();
        aliasMobile = in.readString();
        aliasDesp = in.readString();
    }

    @Generated(hash = 671346412)
    public User(Long id, long uin, String nickName, String langCode, String phone, String smallAvatarUrl, String originalAvatarUrl, String email, String qrcodeString, byte gender, byte contactStatus, String alias,
                boolean isBlock, boolean isMatch, String numberInPhoneBook, boolean isRecordEncrypt, String aliasMobile, String aliasDesp) {
        this.id = id;
        this.uin = uin;
        this.nickName = nickName;
        this.langCode = langCode;
        this.phone = phone;
        this.smallAvatarUrl = smallAvatarUrl;
        this.originalAvatarUrl = originalAvatarUrl;
        this.email = email;
        this.qrcodeString = qrcodeString;
        this.gender = gender;
        this.contactStatus = contactStatus;
        this.alias = alias;
        this.isBlock = isBlock;
        this.isMatch = isMatch;
        this.numberInPhoneBook = numberInPhoneBook;
        this.isRecordEncrypt = isRecordEncrypt;
        this.aliasMobile = aliasMobile;
        this.aliasDesp = aliasDesp;
    }

    public void attach(User newUser) {
        this.uin = newUser.uin;
        this.nickName = newUser.nickName;
        this.langCode = newUser.langCode;
        this.phone = newUser.phone;
        this.smallAvatarUrl = newUser.smallAvatarUrl;
        this.originalAvatarUrl = newUser.originalAvatarUrl;
        this.email = newUser.email;
        this.qrcodeString = newUser.qrcodeString;
        this.gender = newUser.gender;
        this.contactStatus = newUser.contactStatus;
        this.alias = newUser.alias;
        this.isBlock = newUser.isBlock;
        this.isMatch = newUser.isMatch;
        this.numberInPhoneBook = newUser.numberInPhoneBook;
        this.isRecordEncrypt = newUser.isRecordEncrypt;
    }

    public String getSortPinyinName() { // 获取姓名在通讯录中的索引拼音
        String name = alias;
        if (TextUtils.isEmpty(name)) {
            name = nickName;
        }
        String pinyin = name;
        if (!TextUtils.isEmpty(pinyin)) {
            pinyin = HanziToPinyin.hanziToPinyin(name);
        }

        return pinyin == null ? "" : pinyin.trim();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof User) {
            User profile = (User) o;
            return profile.uin == uin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (uin ^ (uin >>> 32));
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

    public String getQrcodeString() {
        return this.qrcodeString;
    }

    public void setQrcodeString(String qrcodeString) {
        this.qrcodeString = qrcodeString;
    }

    public byte getGender() {
        return this.gender;
    }

    public void setGender(byte gender) {
        this.gender = gender;
    }

    public byte getContactStatus() {
        return this.contactStatus;
    }

    public void setContactStatus(byte contactStatus) {
        this.contactStatus = contactStatus;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean getIsBlock() {
        return this.isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean getIsMatch() {
        return this.isMatch;
    }

    public void setIsMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }

    public String getNumberInPhoneBook() {
        return this.numberInPhoneBook;
    }

    public void setNumberInPhoneBook(String numberInPhoneBook) {
        this.numberInPhoneBook = numberInPhoneBook;
    }

    public boolean getIsRecordEncrypt() {
        return this.isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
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

    public void update() {
        if (WCDBDaoHelper.getInstance().isWcdbDB()) {
            String whereClause = "UIN=?";
            String[] whereArgs = {String.valueOf(this.uin)};
            WCDBDaoHelper.getInstance().getDatabase().update("USER", org.sydetix.foundation.db.wcdb.dao.UserDao.getContentValue(this), whereClause, whereArgs);
        } else {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            myDao.update(this);
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    @Generated(hash = 727721997)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uin);
        dest.writeString(nickName);
        dest.writeString(langCode);
        dest.writeString(phone);
        dest.writeString(smallAvatarUrl);
        dest.writeString(originalAvatarUrl);
        dest.writeString(email);
        dest.writeString(qrcodeString);
        dest.writeByte(gender);
        dest.writeByte(contactStatus);
        dest.writeString(alias);
        dest.writeByte((byte) (isBlock ? 1 : 0));
        dest.writeByte((byte) (isMatch ? 1 : 0));
        dest.writeString(numberInPhoneBook);
        dest.writeByte((byte) (isRecordEncrypt ? 1 : 0));
        dest.writeStringList(phones);
        dest.writeString(displayName);
        dest.writeString(aliasMobile);
        dest.writeString(aliasDesp);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getAliasMobile() {
        return this.aliasMobile;
    }

    public void setAliasMobile(String aliasMobile) {
        this.aliasMobile = aliasMobile;
    }

    public String getAliasDesp() {
        return this.aliasDesp;
    }

    public void setAliasDesp(String aliasDesp) {
        this.aliasDesp = aliasDesp;
    }

    public ArrayList<String> getAliasMobileList() {
        ArrayList<String> mobileList = null;
        try {
            mobileList = JSON.parseObject(aliasMobile, new TypeReference<ArrayList<String>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileList;
    }

    @Generated(hash = 1540496220)
    private transient DaoSession daoSession;

    @Generated(hash = 13645159)
    private transient UserDao myDao;
}
