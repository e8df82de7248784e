/*
 * Holds the entries for one page of the GIF panel, with a fixed layout of 4 columns by 2 rows. It
 * can be written to and read back from a Parcel. writeToParcel writes the list as a typed list and
 * the Parcel constructor reads it with Expression.CREATOR, so the entries come back in the same
 * order.
 */
package org.sydetix.dao.expression;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.foundation.db.greendao.bean.Expression;

public class GifPageEmojiStyle<T extends Expression> implements PageEmojiStyle<T> {
    private List<T> list;

    @SuppressWarnings("unchecked")
    public GifPageEmojiStyle(Parcel in) {
        List<Expression> items = new ArrayList<>();
        in.readTypedList(items, Expression.CREATOR);
        // Unchecked cast: the entries come back as plain Expression objects whatever T is.
        list = (List<T>) items;
    }

    /**
     * Leaves the list null, so getData returns null until setData is called.
     */
    public GifPageEmojiStyle() {
    }

    public int getColumn() {
        return 4;
    }

    public int getRow() {
        return 2;
    }

    @Override
    public int getExceptItemCount() {
        // Expected entries per page: 4 × 2 = 8.
        return getColumn() * getRow();
    }

    @Override
    public void setData(List<T> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public static final Parcelable.Creator<GifPageEmojiStyle> CREATOR = new Parcelable.Creator<GifPageEmojiStyle>() {
        @Override
        public GifPageEmojiStyle createFromParcel(Parcel in) {
            return new GifPageEmojiStyle(in);
        }

        @Override
        public GifPageEmojiStyle[] newArray(int size) {
            return new GifPageEmojiStyle[size];
        }
    };
}
