package org.sydetix.foundation.db.greendao.bean;

/**
 * Multi-select state of a message or collection item: not in select mode, selectable, selected,
 * or not selectable.
 */
public enum MoreMode {
    NO, NORMAL, SELECTED, BAN
}
