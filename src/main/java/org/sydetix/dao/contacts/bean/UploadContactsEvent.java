/*
 * One page of phone-book contacts passed from the reader to the uploader; replace is true only for
 * the first page, and resp is for the upload's response. serviceUserIdList is static and shared by
 * all events, and syncLocalContacts clears it at start, on error and on completion.
 */
package org.sydetix.dao.contacts.bean;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.telegram.tgnet.Response;

public class UploadContactsEvent {

    public boolean replace = false;

    public List<Contact> contactList = new ArrayList<Contact>();
    public Response resp;
    public static Set<Long> serviceUserIdList = new ArraySet<>();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Contact contact : this.contactList) {
            sb.append(contact.toString()+"\n");
        }
        return "upload replace :" + replace + " size: " + contactList.size() +"\n"+ "upload contacts:\n" + sb.toString() +"\n"+ "response: " + resp;
    }
}
