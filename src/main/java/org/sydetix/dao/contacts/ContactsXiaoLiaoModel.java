/*
 * Gives the contacts model hooks for the non-Sydetix flavor with no work in them: the upload
 * returns null instead of a stream, and addContactUser leaves both states unchanged.
 */
package org.sydetix.dao.contacts;

import io.reactivex.Flowable;

import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.bean.ContactsState;
import org.sydetix.dao.contacts.bean.UploadContactsEvent;
import org.sydetix.dao.contacts.interfaces.ContactsModel;
import org.telegram.sgnet.SGRpcStructure;

public class ContactsXiaoLiaoModel extends ContactsModel {

    private static final String TAG = ContactsXiaoLiaoModel.class.getSimpleName();

    @Override
    protected Flowable<UploadContactsEvent> uploadLocalContacts(UploadContactsEvent event, ContactsState state, ContactUserState contactUserState) {
        // This returns no Flowable, so this model sends no import request.
        return null;
    }

    @Override
    protected void addContactUser(SGRpcStructure.User user, ContactsState contactsState, ContactUserState contactUserState) {
    }

}
