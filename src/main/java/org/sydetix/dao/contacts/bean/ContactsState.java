/*
 * Process-wide singleton holding the phone-book contacts read by
 * ContactsModel.queryContactsFromPhoneBook, which calls cleanup before each run and then fills all
 * four collections together for each new normalized number. Contacts are indexed by contact id and
 * by normalized phone, and phonesSet lists the numbers. isLoading moves from UNDO to LOADING to
 * FINISH during a read, and cleanup returns it to UNDO.
 */
package org.sydetix.dao.contacts.bean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContactsState {
    private ContactsState() {
    }

    private final static ContactsState INSTANCE = new ContactsState();

    public static ContactsState getInstance() {
        return INSTANCE;
    }

    public volatile Set<Contact> contactsSet = new CopyOnWriteArraySet<Contact>();
    public volatile Map<Integer, Contact> contactsIdMap = new ConcurrentHashMap<Integer, Contact>();
    public volatile Map<String, Contact> phoneToContactsMap = new ConcurrentHashMap<String, Contact>();
    public volatile Set<String> phonesSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public volatile LoadingState isLoading = LoadingState.UNDO;

    public void cleanup() {

        contactsSet.clear();
        contactsIdMap.clear();
        phoneToContactsMap.clear();
        phonesSet.clear();
        isLoading = LoadingState.UNDO;
    }

    public enum LoadingState {
        UNDO, LOADING, FINISH, UPDATE;
    }
}
