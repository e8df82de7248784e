/*
 * Reads the device phone book in pages of 1000 rows, normalizes each number, records new numbers
 * in ContactsState and emits each page as an UploadContactsEvent. syncLocalContacts chains every
 * page into the subclass's uploadLocalContacts one after another. It receives the results on the
 * main thread one at a time and reports progress, failure and completion through ContactEvent
 * posts. isLocalContactsVersionChanged compares a concatenation of raw-contact versions with the
 * one from the previous call, so callers can tell whether the phone book changed. The two abstract
 * methods leave the server side to a subclass.
 */
package org.sydetix.dao.contacts.interfaces;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.util.AndroidException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.bean.ContactsState;
import org.sydetix.dao.contacts.bean.UploadContactsEvent;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.SGRpcStructure;

public abstract class ContactsModel {
    /**
     * Subclass hook that records a server user against the contact and user state holders.
     */
    protected abstract void addContactUser(SGRpcStructure.User user, ContactsState contactsState, ContactUserState contactUserState);
    private static final String TAG = ContactsModel.class.getSimpleName();
    /**
     * The column order here fixes the index constants below, so change both together.
     */
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    /**
     * Strips every non-digit, then removes one leading prefix from the list: "+65 9123-4567"
     * becomes "6591234567" and then "91234567". The ^ anchor means only a prefix at the very start
     * is removed, and only once.
     */
    public static String removeLangCode(String telephone) {
        String pureNumberStr = telephone.replaceAll("\\D", "");
        // Alternatives are tried left to right at position 0, so "0086..." fails "86" and "086",
        // then matches "0086", and the whole prefix goes.
        Pattern pattern = Pattern.compile("^(86|086|0086|852|853|00852|00853|001|886|00886|65|065|0065|60|060|0060|66|066|0066)");
        Matcher matcher = pattern.matcher(pureNumberStr);
        return matcher.replaceAll("");
    }

    /**
     * Builds a cold Flowable: each subscription clears the state, reads the phone book on the io
     * scheduler, emits one event per page and then completes. Events wait in an unbounded buffer
     * until they are requested.
     */
    public static Flowable<UploadContactsEvent> queryContactsFromPhoneBook(Context context, ContactsState state) {
        Flowable<UploadContactsEvent> flowable = Flowable.create(new FlowableOnSubscribe<UploadContactsEvent>() {
                                                                     @Override
                                                                     public void subscribe(FlowableEmitter<UploadContactsEvent> e) throws Exception {
                                                                         try {
                                                                             // Clearing first means the duplicate check below
                                                                             // only sees numbers from this run.
                                                                             state.cleanup();
                                                                             state.isLoading = ContactsState.LoadingState.LOADING;
                                                                             ContentResolver cr = context.getContentResolver();
                                                                             int pageIndex = 0;
                                                                             int pageSize = 1000;
                                                                             while (true) {
                                                                                 // Paging example: 2500 rows give pages at offsets 0,
                                                                                 // 1000 and 2000 holding 1000, 1000 and 500 rows, and
                                                                                 // the short last page ends the loop.
                                                                                 String limit = " LIMIT " + pageSize + " OFFSET " + (pageIndex * pageSize);
                                                                                 // LIMIT and OFFSET are appended to the sort-order
                                                                                 // argument, so each query returns one page of rows
                                                                                 // ordered by contact_id.
                                                                                 Cursor phoneCursor = cr.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, "contact_id asc " + limit);
                                                                                 // A null or empty cursor ends the loop without
                                                                                 // emitting anything; with exactly 2000 rows, the
                                                                                 // third query lands here after two full pages.
                                                                                 if (phoneCursor == null || phoneCursor.getCount() <= 0) {
                                                                                     if (phoneCursor != null) {
                                                                                         phoneCursor.close();
                                                                                     }
                                                                                     break;
                                                                                 }
                                                                                 UploadContactsEvent event = new UploadContactsEvent();
                                                                                 // The row count is taken before iterating because
                                                                                 // rows skipped below must not shorten the page-size
                                                                                 // check.
                                                                                 int queryCount = phoneCursor.getCount();
                                                                                 while (phoneCursor.moveToNext()) {
                                                                                     String numberInPhoneBook = phoneCursor.getString(PHONES_NUMBER_INDEX);
                                                                                     //处理号码
                                                                                     String phoneNumber = removeLangCode(numberInPhoneBook);
                                                                                     // Drops empty results and anything under 7 digits
                                                                                     // after normalization, such as "12345".
                                                                                     if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 7) {
                                                                                         continue;
                                                                                     }
                                                                                     String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                                                                                     Integer contactId = phoneCursor.getInt(PHONES_CONTACT_ID_INDEX);

                                                                                     // Only the first row for a normalized number is
                                                                                     // kept, and a later contact with the same number is
                                                                                     // skipped. A contact with two numbers gets two
                                                                                     // Contact objects, and contactsIdMap keeps the later
                                                                                     // one.
                                                                                     if (!state.phoneToContactsMap.containsKey(phoneNumber)) {
                                                                                         final Contact contact = new Contact(contactId, phoneNumber, contactName);
                                                                                         contact.numberInPhoneBook = numberInPhoneBook;
                                                                                         state.contactsSet.add(contact);
                                                                                         state.contactsIdMap.put(contactId, contact);
                                                                                         state.phoneToContactsMap.put(phoneNumber, contact);
                                                                                         state.phonesSet.add(phoneNumber);
                                                                                         event.contactList.add(contact);
                                                                                     }
                                                                                 }
                                                                                 phoneCursor.close();
                                                                                 // replace is set on page 0 only, so a consumer can
                                                                                 // tell the first page of a run from later ones.
                                                                                 if (pageIndex == 0) {
                                                                                     event.replace = true;
                                                                                 }

                                                                                 // A page is emitted even when every row was skipped
                                                                                 // or duplicated, so contactList can be empty.
                                                                                 e.onNext(event);
                                                                                 // A page shorter than 1000 rows is the last one; a
                                                                                 // full page triggers another query at the next
                                                                                 // offset.
                                                                                 if (queryCount != pageSize) {
                                                                                     break;
                                                                                 } else {
                                                                                     pageIndex++;
                                                                                 }
                                                                             }
                                                                             // FINISH is set only after the loop ends normally.
                                                                             state.isLoading = ContactsState.LoadingState.FINISH;
                                                                             e.onComplete();
                                                                         } catch (Exception ex) {
                                                                             // Every exception, whatever its cause, reaches
                                                                             // subscribers as the same contacts-permission error.
                                                                             e.onError(new AndroidException("无联系人读取权限"));
                                                                             ex.printStackTrace();
                                                                         }
                                                                     }
                                                                 }, BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io());

        return flowable;
    }

    /**
     * Version string from the previous call, shared by all callers; it stays empty until the first
     * non-empty read.
     */
    private static String lastContactsVersions = "";

    /**
     * Concatenates the VERSION column of every raw contact and compares the result with the stored
     * string. For example, versions 3 and 5 give "35", and an edit that makes them 3 and 6 gives
     * "36", which counts as changed. The first call only stores a baseline and returns false.
     */
    public static boolean isLocalContactsVersionChanged(Context context) {
        boolean changed = false;
        ContentResolver cr = context.getContentResolver();
        Cursor pCur = null;
        try {
            pCur = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts.VERSION}, null, null, null);
            if (pCur != null) {
                StringBuilder currentVersion = new StringBuilder();
                while (pCur.moveToNext()) {
                    int col = pCur.getColumnIndex(ContactsContract.RawContacts.VERSION);
                    currentVersion.append(pCur.getString(col));
                }
                String newContactsVersion = currentVersion.toString();
                // No rows, or only empty versions, return false without touching the baseline, and
                // finally still closes the cursor.
                if (TextUtils.isEmpty(newContactsVersion)) {
                    return changed;
                }
                if (TextUtils.isEmpty(lastContactsVersions)) {
                    lastContactsVersions = newContactsVersion;
                } else if (!lastContactsVersions.equals(newContactsVersion)) {
                    changed = true;
                    lastContactsVersions = newContactsVersion;
                }
            }
        } catch (Exception e) {
            // A failed query is logged and reported as unchanged.
            e.printStackTrace();
        } finally {
            if (pCur != null) {
                pCur.close();
            }
        }
        return changed;
    }
    /**
     * Subclass hook called once per page; the Flowable it returns must complete before the next
     * page is uploaded.
     */
    protected abstract Flowable<UploadContactsEvent> uploadLocalContacts(UploadContactsEvent event, ContactsState contactsState, ContactUserState contactUserState);

    /**
     * Set in onSubscribe and used by onNext to request the next event.
     */
    private Subscription subscription;

    /**
     * Starts one read-and-upload run; the Subscriber below drives it and turns its outcome into
     * ContactEvent posts.
     */
    public void syncLocalContacts(final Context context, ContactsState contactsState, ContactUserState contactUserState) {
        queryContactsFromPhoneBook(context, contactsState)
                .concatMap(new Function<UploadContactsEvent, Publisher<UploadContactsEvent>>() {
                    @Override
                    public Publisher<UploadContactsEvent> apply(UploadContactsEvent uploadContactsEvent)
                            throws Exception {
                        // concatMap subscribes to one page's upload at a time and keeps page
                        // order, so pages are uploaded one after another.
                        return uploadLocalContacts(uploadContactsEvent, contactsState, contactUserState);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<UploadContactsEvent>() {
                            @Override
                            public void onSubscribe(Subscription s) {
                                // These callbacks run on the main thread because of the observeOn
                                // above.
                                String log = LogUtil.i(TAG, " start import contact!!!!");
                                MonitorManager.getInstance().addMonitorLog(TAG, log);
                                subscription = s;
                                // serviceUserIdList starts empty for this run, so its size at
                                // completion reflects only this run.
                                UploadContactsEvent.serviceUserIdList.clear();
                                // Requests one event at a time; onNext asks for each following
                                // one.
                                s.request(1);
                            }

                            @Override
                            public void onNext(UploadContactsEvent uploadContactsEvent) {
                                String log = LogUtil.i(TAG, " import next contacts!!!");
                                MonitorManager.getInstance().addMonitorLog(TAG, log);
                                // Asking for the next event before posting keeps exactly one event
                                // in flight.
                                subscription.request(1);
                                ContactEvent.post(ContactEvent.Id.ContactsPageUpLoading);
                            }

                            @Override
                            public void onError(Throwable t) {

                                String log = LogUtil.i(TAG, " import contacts error!!!");
                                MonitorManager.getInstance().addMonitorLog(TAG, log);
                                UploadContactsEvent.serviceUserIdList.clear();
                                // On failure, each friend whose phone matches a contact read so
                                // far gets that contact's data attached, and then ContactsLoaded
                                // is posted; ContactsPageUpLoaded and NoMatchedUser are not.
                                for (User user : contactUserState.friendsUsersSet) {
                                    if (contactsState.phoneToContactsMap.containsKey(user.phone)) {
                                        FriendsModel.attachContactInfo(user, contactsState.phoneToContactsMap.get(user.phone));
                                    }
                                }
                                ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                            }

                            @Override
                            public void onComplete() {

                                String log = LogUtil.i(TAG, " import contacts complete!!!");
                                MonitorManager.getInstance().addMonitorLog(TAG, log);
                                ContactEvent.post(ContactEvent.Id.ContactsPageUpLoaded);
                                // NoMatchedUser is posted only when no ids were collected in
                                // serviceUserIdList during the run.
                                if (UploadContactsEvent.serviceUserIdList.size() == 0) {
                                    ContactEvent.post(ContactEvent.Id.NoMatchedUser);
                                }
                                // Cleared after the check so the next run starts empty.
                                UploadContactsEvent.serviceUserIdList.clear();
                            }
                        }
                );
    }
}
