/*
 * Describes one page of expressions for the emoji-page library: a fixed 4-column layout plus the
 * items to show, and carries those items across a Parcel. setData stores the caller's list
 * reference as it is, while the Parcel constructor builds a new ArrayList from the parcel. The
 * no-argument constructor leaves the list null until setData is called.
 */
package org.sydetix.dao.expression.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.foundation.db.greendao.bean.Expression;

public class GifLabelPageStyle<T extends Expression> implements PageEmojiStyle<T> {

    public static final Parcelable.Creator<GifLabelPageStyle> CREATOR = new Parcelable.Creator<GifLabelPageStyle>() {
        @Override
        public GifLabelPageStyle createFromParcel(Parcel source) {
            return new GifLabelPageStyle(source);
        }

        @Override
        public GifLabelPageStyle[] newArray(int size) {
            return new GifLabelPageStyle[size];
        }
    };
    private List<T> list;

    public GifLabelPageStyle() {
    }

    public GifLabelPageStyle(Parcel in) {
        list = new ArrayList<>();
        // The raw cast lets a List<T> receive the items that Expression.CREATOR builds; each read
        // element is an Expression, whatever T the caller declared.
        in.readTypedList((List) list, Expression.CREATOR);
    }

    public int getColumn() {
        return 4;
    }

    public int getRow() {
        return 10000;
    }

    @Override
    public int getExceptItemCount() {
        // Returns 4 * 10000 = 40000.
        return getColumn() * getRow();
    }

    @Override
    public void setData(List<T> list) {
        this.list = list;
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads the same typed list back with
        // Expression.CREATOR.
        dest.writeTypedList(list);
    }
}
