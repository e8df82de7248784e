/*
 * Holds one group member's identity, alias, avatar and role flags, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must read and
 * write fields in the same order. getSortPinyinName gives a pinyin sort key, preferring the alias
 * over the name.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.sydetix.foundation.utils.HanziToPinyin;

public class GroupMember implements Parcelable {

  /**
   * Rebuilds members through the protected Parcel constructor.
   */
  public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
    @Override
    public GroupMember createFromParcel(Parcel in) {
      return new GroupMember(in);
    }

    @Override
    public GroupMember[] newArray(int size) {
      return new GroupMember[size];
    }
  };
  public String memberName;
  public long memberUid;
  public boolean admin;
  public long joinTime;
  public String memberAlias;
  /**
   * Only a selection flag: it is not written to the Parcel, so a parcelled copy starts with false.
   */
  public boolean isSelect = false;

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  public String memberSmallAvatarUrl;
  public long referenceUid;
  public boolean isAuthor;

  public GroupMember() {
  }

  /**
   * The int uid is widened to the long field.
   */
  public GroupMember(int memberUid, String memberName) {
    this.memberName = memberName;
    this.memberUid = memberUid;
  }

  /**
   * Reads in exactly the order writeToParcel writes: uid, name, alias, avatar, reference uid, join
   * time, then the two flags as bytes.
   */
  protected GroupMember(Parcel in) {
    memberUid = in.readLong();
    memberName = in.readString();
    memberAlias = in.readString();
    memberSmallAvatarUrl = in.readString();
    referenceUid = in.readLong();
    joinTime = in.readLong();
    admin = in.readByte() != 0;
    isAuthor = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(memberUid);
    dest.writeString(memberName);
    dest.writeString(memberAlias);
    dest.writeString(memberSmallAvatarUrl);
    dest.writeLong(referenceUid);
    dest.writeLong(joinTime);
    dest.writeByte((byte)(admin ? 1 : 0));
    dest.writeByte((byte)(isAuthor ? 1 : 0));
  }

  public String getSortPinyinName() {
    String pinyinName;
    if (!TextUtils.isEmpty(memberAlias)) {
      pinyinName = HanziToPinyin.hanziToPinyin(memberAlias);
    } else {
      pinyinName = TextUtils.isEmpty(memberName) ? "" : HanziToPinyin.hanziToPinyin(memberName);
    }
    // The alias wins whenever it is non-empty. With no alias and an empty or null name, the result
    // is "".
    return pinyinName.trim();
  }
}
