/*
 * Uploads the phone book's numbers as one import request and folds the users in the server's reply
 * into the shared contact user state. The upload runs inside a Flowable subscribed on the io
 * scheduler, and the emitter is driven from the network callback. Each returned user is merged by
 * phone with any user already known, and it becomes a match only when its phone is in the local
 * phone book.
 */
package org.sydetix.dao.contacts;

import android.util.AndroidException;
import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.bean.ContactsState;
import org.sydetix.dao.contacts.bean.UploadContactsEvent;
import org.sydetix.dao.contacts.interfaces.ContactsModel;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 *
 * 管理通讯录的数据类
 */

public class ContactsSydetixModel extends ContactsModel {

    private static final String TAG = "ContactsModel";

    @Override
    protected Flowable<UploadContactsEvent> uploadLocalContacts(final UploadContactsEvent event, final ContactsState state, final ContactUserState contactUserState) {
        // BUFFER keeps the single emitted event if the subscriber is not ready; subscribeOn(io)
        // moves building and sending the request off the caller's thread.
        Flowable<UploadContactsEvent> flowable = Flowable.create(new FlowableOnSubscribe<UploadContactsEvent>() {
            @Override
            public void subscribe(FlowableEmitter<UploadContactsEvent> e) throws Exception {

                // 收集待上传的手机号
                List<String> needSynContacts = new ArrayList<>();
                // Numbers are collected in list order, and duplicates are kept.
                for (Contact item : event.contactList) {
                    needSynContacts.add(item.numberInPhoneBook);
                }

                SGContactRpc.ImportContactsReq.Builder req = SGContactRpc.ImportContactsReq.newBuilder();
                req.addAllTelephone(needSynContacts);
                // The replace flag is sent to the server, and it also makes the reply handler
                // clear friend users before merging.
                req.setReplaceFlag(event.replace);

                Log.d(TAG, "start import contact: \n" + event.toString());
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        Log.d(TAG, "import contact resp code: " + (response != null ? response.errorCode : "null"));
                        // A null response or any non-zero error code ends the stream with an
                        // error.
                        if (response != null && response.errorCode == 0) {
                            SGContactRpc.ImportContactsResp resp = (SGContactRpc.ImportContactsResp) response.getResp();
                            // 解析用户信息，添加到联系人用户列表

                            if (resp.getUserList() != null) {
                                Log.d(TAG, "resp user size: " + resp.getUserList().size() + "\n" + resp);
                                if (event.replace) {
                                    // Clearing happens only when the reply carries a user list, so
                                    // a reply without one leaves friend users intact.
                                    contactUserState.cleanupFriendUser();
                                }

                                for (SGRpcStructure.User user : resp.getUserList()) {
                                    // The uid goes into a static list on UploadContactsEvent that
                                    // every upload shares.
                                    UploadContactsEvent.serviceUserIdList.add(user.getUid());
                                    addContactUser(user, state, contactUserState);
                                }
                            }

                            // The same event object is emitted back on success.
                            e.onNext(event);
                        } else {
                            e.onError(new AndroidException("上传联系人错误!!!"));
                        }
                        // After onError the emitter ignores this call, so only the success path
                        // actually completes.
                        e.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
        return flowable;
    }

    @Override
    protected void addContactUser(SGRpcStructure.User user, ContactsState contactsState, ContactUserState contactUserState) {
        // Users are matched by exact phone string; a known user is updated through convert2User,
        // and an unknown one is built from the reply and added to the state.
        User contactUser = contactUserState.usersByPhoneMap.get(user.getPhone());
        if (contactUser == null) {
            contactUser = FriendsModel.convert2User(null, user);
            contactUserState.add(contactUser);
        } else {
            contactUser = FriendsModel.convert2User(contactUser, user);
        }
        // A replace reply also holds my friends; only users whose phone is in the phone book are
        // matches (the match screen lists these).
        if (contactsState.phoneToContactsMap.containsKey(user.getPhone())) {
            contactUserState.addMatchUser(contactUser);
            // Phone book details are attached only to matched users.
            FriendsModel.attachContactInfo(contactUser, contactsState.phoneToContactsMap.get(user.getPhone()));
        }
    }

}
