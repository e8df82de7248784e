package org.sydetix.foundation.db.greendao.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;

@Entity(indexes = {
        @Index(value = "groupId", unique = true),
        @Index(value = "id", unique = false),
})
public class GroupContact {
    @Id(autoincrement = true)
    private Long id;
    @Property(nameInDb = "GROUP_ID")
    public long groupId;
    @Property(nameInDb = "GROUP_TITLE")
    public String groupTitle;
    @Property(nameInDb = "TOTAL_MEMBER_NUMBER")
    public int totalMemberNumber;
    @Property(nameInDb = "SMALL_AVATAR_URL")
    public String smallAvatarUrl;

    @Property(nameInDb = "SMALL_AVATAR_URL_LIST_JSON")
    private String smallAvatarUrlListJson;
    @Transient
    public List<String> groupMemberSmallAvatarUrlList = new ArrayList<String>();
    @Property(nameInDb = "IS_RECORD_ENCRYPT")
	public boolean isRecordEncrypt;

    @Generated(hash = 1543556522)
    private transient GroupContactDao myDao;

    @Generated(hash = 1255675127)
    public GroupContact(Long id, long groupId, String groupTitle, int totalMemberNumber,
            String smallAvatarUrl, String smallAvatarUrlListJson, boolean isRecordEncrypt) {
        this.id = id;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.totalMemberNumber = totalMemberNumber;
        this.smallAvatarUrl = smallAvatarUrl;
        this.smallAvatarUrlListJson = smallAvatarUrlListJson;
        this.isRecordEncrypt = isRecordEncrypt;

        List<String> parsedList = JSON.parseArray(smallAvatarUrlListJson, String.class);
        groupMemberSmallAvatarUrlList = parsedList != null ? parsedList : new ArrayList<String>();
    }

    @Generated(hash = 535124452)
    public GroupContact() {
    }

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getGroupId() {
		return this.groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getGroupTitle() {
		return this.groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public int getTotalMemberNumber() {
		return this.totalMemberNumber;
	}

	public void setTotalMemberNumber(int totalMemberNumber) {
		this.totalMemberNumber = totalMemberNumber;
	}

	public String getSmallAvatarUrl() {
		return this.smallAvatarUrl;
	}

	public void setSmallAvatarUrl(String smallAvatarUrl) {
		this.smallAvatarUrl = smallAvatarUrl;
	}

	public String getSmallAvatarUrlListJson() {
		return this.smallAvatarUrlListJson;
	}

	public void setSmallAvatarUrlListJson(String smallAvatarUrlListJson) {
		this.smallAvatarUrlListJson = smallAvatarUrlListJson;
	}

	@Generated(hash = 1006238117)
    private transient DaoSession daoSession;



	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
	 * Entity must attached to an entity context.
	 */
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
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)},
	 * or a direct update of the WCDB table when WCDB is in use.
	 * Entity must attached to an entity context.
	 */
	public void update() {
		if (WCDBDaoHelper.getInstance().isWcdbDB()){
			String whereClause = "GROUP_ID=?";
			String[] whereArgs = new String[] {String.valueOf(groupId)};
			WCDBDaoHelper.getInstance().getDatabase().update("GROUP_CONTACT",
					org.sydetix.foundation.db.wcdb.dao.GroupContactDao.getContentValue(this), whereClause, whereArgs);
		}else {
			if (myDao == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			myDao.update(this);
		}
	}

	public boolean getIsRecordEncrypt() {
		return isRecordEncrypt;
	}

	public void setIsRecordEncrypt(boolean isRecordEncrypt) {
		this.isRecordEncrypt = isRecordEncrypt;
	}

	@Override
    public boolean equals(Object o) {
        if (o instanceof GroupContact) {
            // judge with groupId
            return this.groupId == ((GroupContact) o).groupId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (groupId ^ (groupId >>> 32));
    }


    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 2042972858)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupContactDao() : null;
    }

}
