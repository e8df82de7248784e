/*
 * Stub FriendsModel whose syncClientFriends always returns null, so callers get no Observable to
 * subscribe to.
 */
package org.sydetix.dao.contacts;

import io.reactivex.Observable;

import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.interfaces.FriendsModel;

public class FriendsXianLiaoModel extends FriendsModel {
    @Override
    public Observable<ContactUserState> syncClientFriends(ContactUserState state) {
        return null;
    }
}
