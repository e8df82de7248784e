/*
 * Maps one row of the GROUP_INFO table to a group record holding the notice, member count, flags
 * and message-lifetime settings, with members and admin ids kept both as JSON text columns and as
 * parsed collections. The full constructor, used when loading a row, copies every column and then
 * parses the two JSON strings into the members map and the adminIdList. Those collections are not
 * written back to the JSON fields by any code here, so a caller must refresh adminIdListJson and
 * membersJson before saving. Delete and refresh go through the greenDAO DAO that __setDaoSession
 * attaches, while update can bypass it when the WCDB database is active.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;

/**
 * Entity mapped to table "GROUP_INFO".
 */
public class GroupInfo {

    /**
     * Row primary key; it is boxed so that it can be null, unlike groupId, which is a plain long.
     */
    private Long id;
    /**
     * Not-null value.
     */
    public long groupId;
    public String notice;
    public long noticePostTime;
    public long noticePostUin;
    public String noticePostUserAvatar;
    public int totalMemberNumber;
    public boolean isUntitled;
    public boolean groupContactFlag;
    public boolean groupAuthFlag;
    /**
     * Raw JSON column that the constructor parses into adminIdList; its setter stores only the
     * text and leaves adminIdList unchanged.
     */
    private String adminIdListJson;
    /**
     * Raw JSON column keyed by member id, parsed into members; setMembersJson alone does not
     * reparse it.
     */
    private String membersJson;
    public boolean isRecordEncrypt;
    public boolean msgLifetimeFlag = false;
    public long msgLifetime = 0;
    public long lastClearTime = 0;
    public boolean memberFlag = true;
    /**
     * Starts empty so that code reading members on an instance built with the no-argument
     * constructor, or after a failed parse, sees an empty map rather than null.
     */
    public LinkedHashMap<Long, GroupMember> members = new LinkedHashMap<>();
    public List<Long> adminIdList = new ArrayList<>();

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient GroupInfoDao myDao;

    /**
     * Leaves each field at its declared default, for example memberFlag true and msgLifetime 0,
     * and performs no JSON parsing.
     */
    public GroupInfo() {
    }

    public GroupInfo(Long id, long groupId, String notice, long noticePostTime, long noticePostUin, String noticePostUserAvatar, int totalMemberNumber, boolean isUntitled, boolean groupContactFlag, boolean groupAuthFlag, String adminIdListJson, String membersJson, boolean isRecordEncrypt, boolean msgLifetimeFlag, long msgLifetime, long lastClearTime, boolean memberFlag) {
        this.id = id;
        this.groupId = groupId;
        this.notice = notice;
        this.noticePostTime = noticePostTime;
        this.noticePostUin = noticePostUin;
        this.noticePostUserAvatar = noticePostUserAvatar;
        this.totalMemberNumber = totalMemberNumber;
        this.isUntitled = isUntitled;
        this.groupContactFlag = groupContactFlag;
        this.groupAuthFlag = groupAuthFlag;
        this.adminIdListJson = adminIdListJson;
        this.membersJson = membersJson;
        this.isRecordEncrypt = isRecordEncrypt;
        this.msgLifetimeFlag = msgLifetimeFlag;
        this.msgLifetime = msgLifetime;
        this.lastClearTime = lastClearTime;
        this.memberFlag = memberFlag;
        // Runs after all the column copies so that the JSON arguments are in place; a parse
        // failure here is only logged, and the empty default collections then stay in place.
        parseMemberInfoFromDBJson(membersJson);
        parseAdminIdListFromDBJson(adminIdListJson);

    }

    /**
     * Replaces members with a new map parsed from dbJson, or an empty map when the parser yields
     * null; on an exception the existing map is kept and the error is logged.
     */
    public void parseMemberInfoFromDBJson(String dbJson) {
        try {
            // The anonymous TypeReference keeps the generic type, so keys become Long and values
            // become GroupMember rather than generic JSON objects.
            members = JSON.parseObject(dbJson, new TypeReference<LinkedHashMap<Long, GroupMember>>() {
            });
            // Guards against a null result so that callers can iterate members without a null
            // check.
            if (members == null) {
                members = new LinkedHashMap<>();
            }
        } catch (Exception e) {
            Log.e("GroupInfo", "LGroupChatDialogDetail - parseMemberInfoFromDBJson error=", e);
        }
    }

    /**
     * Parses dbJson the same way into adminIdList; for example "[3,7]" yields a list holding 3 and
     * 7, and a null result becomes an empty list.
     */
    public void parseAdminIdListFromDBJson(String dbJson) {
        try {
            adminIdList = JSON.parseObject(dbJson, new TypeReference<List<Long>>() {
            });
            if (adminIdList == null) {
                adminIdList = new ArrayList<>();
            }
        } catch (Exception e) {
            Log.e("GroupInfo", "LGroupChatDialogDetail - parseMemberInfoFromDBJson error=", e);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Not-null value.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getNoticePostTime() {
        return noticePostTime;
    }

    public void setNoticePostTime(long noticePostTime) {
        this.noticePostTime = noticePostTime;
    }

    public long getNoticePostUin() {
        return noticePostUin;
    }

    public void setNoticePostUin(long noticePostUin) {
        this.noticePostUin = noticePostUin;
    }

    public String getNoticePostUserAvatar() {
        return noticePostUserAvatar;
    }

    public void setNoticePostUserAvatar(String noticePostUserAvatar) {
        this.noticePostUserAvatar = noticePostUserAvatar;
    }

    public int getTotalMemberNumber() {
        return totalMemberNumber;
    }

    public void setTotalMemberNumber(int totalMemberNumber) {
        this.totalMemberNumber = totalMemberNumber;
    }

    public boolean getIsUntitled() {
        return isUntitled;
    }

    public void setIsUntitled(boolean isUntitled) {
        this.isUntitled = isUntitled;
    }

    public boolean getGroupContactFlag() {
        return groupContactFlag;
    }

    public void setGroupContactFlag(boolean groupContactFlag) {
        this.groupContactFlag = groupContactFlag;
    }

    public boolean getGroupAuthFlag() {
        return groupAuthFlag;
    }

    public void setGroupAuthFlag(boolean groupAuthFlag) {
        this.groupAuthFlag = groupAuthFlag;
    }

    public String getAdminIdListJson() {
        return adminIdListJson;
    }

    public void setAdminIdListJson(String adminIdListJson) {
        this.adminIdListJson = adminIdListJson;
    }

    public String getMembersJson() {
        return membersJson;
    }

    public void setMembersJson(String membersJson) {
        this.membersJson = membersJson;
    }

    public boolean getIsRecordEncrypt() {
        return isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession; an entity created with new and never loaded or
        // inserted through a session stays detached and throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity by group id in the WCDB database when that one is in use,
     * otherwise via {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * In the latter case the entity must be attached to an entity context.
     */
    public void update() {
        // When WCDB is in use, the row is matched by group id rather than primary key, so id and
        // myDao are not needed on this path.
        if (WCDBDaoHelper.getInstance().isWcdbDB()) {
            // Every row with this GROUP_ID is updated; with two rows sharing one group id, both
            // receive the same values.
            String whereClause = "GROUP_ID=?";
            String[] whereArgs = new String[]{String.valueOf(groupId)};

            // The values written come from the WCDB GroupInfoDao's conversion of this entity, so
            // the JSON fields must already hold the current members and admins.
            WCDBDaoHelper.getInstance().getDatabase().update("GROUP_INFO", org.sydetix.foundation.db.wcdb.dao.GroupInfoDao.getContentValue(this), whereClause, whereArgs);
        } else {
            // Only the greenDAO path needs an attached DAO, matching the requirement in delete and
            // refresh.
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            myDao.update(this);
        }
    }

    public boolean getMsgLifetimeFlag() {
        return msgLifetimeFlag;
    }

    public void setMsgLifetimeFlag(boolean msgLifetimeFlag) {
        this.msgLifetimeFlag = msgLifetimeFlag;
    }

    public long getMsgLifetime() {
        return msgLifetime;
    }

    public void setMsgLifetime(long msgLifetime) {
        this.msgLifetime = msgLifetime;
    }

    public long getLastClearTime() {
        return lastClearTime;
    }

    public void setLastClearTime(long lastClearTime) {
        this.lastClearTime = lastClearTime;
    }

    public boolean getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(boolean memberFlag) {
        this.memberFlag = memberFlag;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh and the greenDAO branch
        // of update throw DaoException.
        myDao = daoSession != null ? daoSession.getGroupInfoDao() : null;
    }
}
