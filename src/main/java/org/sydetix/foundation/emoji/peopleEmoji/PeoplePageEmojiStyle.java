/*
 * Describes one page of the emoji panel: a grid 7 columns wide and 4 rows tall with the last cell
 * kept for backspace, holding the page's items in data, which can cross a Parcel.
 */
package org.sydetix.foundation.emoji.peopleEmoji;

import android.os.Parcel;
import android.os.Parcelable;

import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of emoji: 4 rows of 7, the last cell a backspace.
 */
public class PeoplePageEmojiStyle<T> implements PageEmojiStyle<T> {
    private static final int COLUMN = 7;
    private static final int ROW = 4;
    /**
     * setData replaces this list with the caller's own list rather than copying it.
     */
    private List<T> data = new ArrayList<>();

    public PeoplePageEmojiStyle() {
    }

    protected PeoplePageEmojiStyle(Parcel in) {
        // Reads back the list that writeToParcel wrote, in the same order; its elements must be of
        // types a Parcel can hold.
        in.readList(data, getClass().getClassLoader());
    }

    public int getColumn() {
        return COLUMN;
    }

    public boolean hasBackspace() {
        return true;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getExceptItemCount() {
        // 7 × 4 = 28 cells, minus 1 for the backspace, gives 27 emoji per page.
        return COLUMN * ROW - 1;
    }

    @Override
    public void setData(List<T> list) {
        data = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
    }

    public static final Parcelable.Creator<PeoplePageEmojiStyle> CREATOR = new Parcelable.Creator<PeoplePageEmojiStyle>() {
        @Override
        public PeoplePageEmojiStyle createFromParcel(Parcel in) {
            return new PeoplePageEmojiStyle(in);
        }

        @Override
        public PeoplePageEmojiStyle[] newArray(int size) {
            return new PeoplePageEmojiStyle[size];
        }
    };
}
