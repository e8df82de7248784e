/*
 * A parcelable phone-book entry holding the contact id, the display name, the main number, the
 * number as stored in the phone book and a list of phone numbers. writeToParcel and the Parcel
 * constructor must keep the same field order. The pinyin of the name gives the sort key.
 */
package org.sydetix.dao.contacts.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.sydetix.foundation.utils.HanziToPinyin;

/**
 * One phone-book entry: the contact id, its name, the number as stored in the phone book and the
 * normalised number used for matching.
 */
public class Contact implements Parcelable {
    public int id;
    public String displayName = "";
    public String mainPhoneNum = "";
    public String numberInPhoneBook = "";
    public ArrayList<String> phones = new ArrayList<>();

    public Contact(int id, String phoneNumber, String displayName) {
        this.id = id;
        this.mainPhoneNum = phoneNumber;
        // A null name becomes empty, so getSortPinyinName can call trim without a null check.
        this.displayName = displayName == null ? "" : displayName;
        // The phone list starts with the main number only, and numberInPhoneBook stays empty until
        // a caller sets it.
        phones.add(phoneNumber);
    }

    /**
     * The fields are read in the order writeToParcel writes them: int, three strings, then the
     * string list. Reordering either side corrupts the unparcelled contact.
     */
    protected Contact(Parcel in) {
        id = in.readInt();
        displayName = in.readString();
        mainPhoneNum = in.readString();
        numberInPhoneBook = in.readString();
        phones = in.createStringArrayList();
    }

    /**
     * Pinyin of the display name, used to sort and index the list.
     */
    public String getSortPinyinName() {
        String pinyin = displayName;
        // An empty name skips the pinyin conversion and yields an empty key.
        if (!TextUtils.isEmpty(pinyin)) {
            pinyin = HanziToPinyin.hanziToPinyin(displayName);
        }
        return pinyin.trim();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(displayName);
        dest.writeString(mainPhoneNum);
        dest.writeString(numberInPhoneBook);
        dest.writeStringList(phones);
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out mainPhoneNum and the phone list; only the id, the name and the phone-book
        // number are printed.
        return "Contact{" + id + ", " + displayName + ", " + numberInPhoneBook + "}";
    }
}
