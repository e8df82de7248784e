/*
 * Carries a show flag for the collection more-actions mode plus the collection item it concerns,
 * which stays null when only the flag is passed.
 */
package org.sydetix.dao.dialogs.model.bean;

import org.sydetix.foundation.db.greendao.bean.Collection;

public class CollectionMoreAction {
    public boolean isShow;
    public Collection curCollection;

    public CollectionMoreAction(boolean isShow) {
        this.isShow = isShow;
    }

    public CollectionMoreAction(boolean isShow, Collection curCollection) {
        this.isShow = isShow;
        this.curCollection = curCollection;
    }
}
