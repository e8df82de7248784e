package org.sydetix.dao.contacts;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the phone book; any change asks ContactsManager to check the contacts again.
 */
public class ContactsChangeObserver extends ContentObserver {

    public ContactsChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        ContactsManager.getInstance().invokeCheckContacts();
    }
}
