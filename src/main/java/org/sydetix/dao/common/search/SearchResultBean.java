/*
 * Holds one search match: the matched object, a FROM_ code for where the match came from, and
 * optionally the keyword and the matched text.
 */
package org.sydetix.dao.common.search;

public class SearchResultBean {
    public static final byte FROM_TITLE = 1;
    public static final byte FROM_NAME = 2;
    public static final byte FROM_REMARK = 3;
    public static final byte FROM_PHONE = 4;
    public static final byte FROM_XIANLIAOID = 5;
    public static final byte FROM_GROUPMEMBER = 6;
    public static final byte FROM_REMARK_PHONE = 7;
    public static final byte FROM_REMARK_DESP = 8;
    public static final byte FROM_SERVER = 9;
    public static final byte FROM_PHONEBOOK = 10;

    /**
     * Untyped; readers must cast it to whatever the producing search stored.
     */
    public Object mData;

    public byte mFrom;
    public String mKeyWord;
    public String mFromText;

    /**
     * The shorter constructors leave mKeyWord and mFromText null, so readers must allow for that.
     */
    public SearchResultBean(Object data, byte from) {
        this.mData = data;
        this.mFrom = from;
    }

    public SearchResultBean(Object data, byte from, String keyWord) {
        this.mData = data;
        this.mFrom = from;
        this.mKeyWord = keyWord;
    }

    public SearchResultBean(Object data, byte from, String keyWord, String fromText) {
        this.mData = data;
        this.mFrom = from;
        this.mKeyWord = keyWord;
        this.mFromText = fromText;
    }
}
