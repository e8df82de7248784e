/*
 * Static helpers that move friend records (User) between the local database, the network endpoint
 * and RxJava streams. The database helpers pass straight to DBOperationCenter. getAllFriendsFromDB
 * loads the stored friends into a ContactUserState on the io scheduler and also registers each one
 * with DistributionCenter. addFriend, deleteFriend, addBlock and deleteBlock each send one request
 * through NettyEndpoint and push the NetCallback result into their Observable's emitter.
 * convert2User maps a server user structure onto the local User bean, and subclasses supply
 * syncClientFriends.
 */
package org.sydetix.dao.contacts.interfaces;

import android.util.AndroidException;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.contacts.bean.AddFriendException;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Abstract only because of syncClientFriends; every other member is static and can be called
 * without an instance.
 */
public abstract class FriendsModel {
    private static final String TAG = FriendsModel.class.getSimpleName();

    /**
     * Rewrites the stored friend list to match usersState. The delete runs first, so friends
     * missing from usersState do not survive the insert.
     */
    public static void updateAllFriendsToDB(ContactUserState usersState) {
        DBOperationCenter.getInstance().deleteAllFriends();
        DBOperationCenter.getInstance().insertUsers(usersState.getAllFriends());
    }

    /**
     * Writes through the synchronous insert-or-replace call, so the database work happens on the
     * caller's thread.
     */
    public static void insertOrReplaceFriendToDB(User friend) {
        DBOperationCenter.getInstance().insertOrReplaceUser(friend);
    }

    /**
     * Deletes by friend.uin alone, so friend must be non-null; no other field is used.
     */
    public static void deleteFriendFromDB(User friend) {
        DBOperationCenter.getInstance().deleteUser(friend.uin);
    }

    public static void saveUserToDBAsync(User user) {
        DBOperationCenter.getInstance().asyncInsertOrReplaceUser(user);
    }

    /**
     * Returns null, not an empty Observable, when state already holds users or no client user is
     * signed in (uin <= 0), so callers must null-check before subscribing. Otherwise the database
     * read runs on the io scheduler when the Observable is subscribed.
     */
    public static Observable<ContactUserState> getAllFriendsFromDB(ContactUserState state) {
        if (!state.usersSet.isEmpty() || UserConfigCenter.getInstance().getClientUserUin() <= 0) {
            return null;
        }

        return Observable.create(new ObservableOnSubscribe<ContactUserState>() {
            @Override
            public void subscribe(ObservableEmitter<ContactUserState> e) throws Exception {
                // A failed read is logged to MonitorManager and swallowed, so the state is still
                // emitted, possibly with only some users added.
                try {
                    List<User> userList = DBOperationCenter.getInstance().getAllFriends();
                    // A null or empty result leaves state as it was.
                    if (userList != null && userList.size() > 0) {
                        for (User u : userList) {
                            state.add(u);
                            // Each loaded user is also handed to DistributionCenter, so it becomes
                            // available there as well as in state.
                            DistributionCenter.getInstance().putLUser(u);
                        }
                    }
                } catch (Exception e1) {
                    MonitorManager.getInstance().addMonitorLog(TAG, e1.toString());
                }
                e.onNext(state);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Removes the per-user contact cache. For uin 42 the plain name is "SG_42_contact.dat", and
     * the stored file name is what Base64Utils.encrypt returns for it, inside the app's internal
     * files directory. If no such file exists, nothing happens.
     */
    public static void cleanupFriendsLocalFile() {
        long uin = UserConfigCenter.getInstance().getClientUserUin();
        String fileName = "SG_" + uin + "_contact.dat";
        File localFile = new File(FileUtil.getAppInternalFilesDir(SGApplication.applicationContext), Base64Utils.encrypt(fileName));
        if (localFile.exists()) {
            localFile.delete();
        }
    }

    /**
     * The one member subclasses must provide: it brings the client's friend set into the given
     * state and returns it as a stream.
     */
    public abstract Observable<ContactUserState> syncClientFriends(ContactUserState state);

    //添加好友
    public static Observable<User> addFriend(final long userId, final int addMeType) {
        // Sends AddFriendReq with userId and addMeType when subscribed, with subscription on the
        // io scheduler. Items are emitted from the NetCallback, so they arrive on whatever thread
        // NettyEndpoint uses to call it.
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                // Only negative ids are rejected here; zero is sent to the server.
                if (userId < 0) {
                    Log.e(TAG, "addFriend  userId is empty!");
                    if (!e.isDisposed()) {
                        // The exception message is the numeric ERR_ARGUMENTS_INVALID code turned
                        // into text. addBlock and deleteBlock use the error message instead.
                        e.onError(new AndroidException(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode() + ""));
                    }
                    return;
                }

                final SGContactRpc.AddFriendReq.Builder addFriendReqBuilder = SGContactRpc.AddFriendReq.newBuilder();
                addFriendReqBuilder.setUid(userId);
                addFriendReqBuilder.setAddMeType(addMeType);
                NettyEndpoint.getInstance().sendRequest(addFriendReqBuilder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // If the response or its payload is null, the stream only completes and
                        // emits no User.
                        if (null != response && null != response.getResp()) {
                            SGContactRpc.AddFriendResp resp = (SGContactRpc.AddFriendResp) response.getResp();
                            // An errorCode of 0 means success. The server's user is mapped into a
                            // fresh User, because null is passed as the target.
                            if (response.errorCode == 0) {
                                SGRpcStructure.User xlUser = resp.getUser();
                                User user = convert2User(null, xlUser);
                                e.onNext(user);
                            } else {
                                // A non-zero code becomes an AddFriendException carrying both the
                                // code and the server's error message, so subscribers can branch
                                // on the code.
                                if (!e.isDisposed())
                                    e.onError(new AddFriendException(response.errorCode, resp.getErrorMessage()));
                            }
                        }
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<Long> deleteFriend(final long userId) {
        // Sends DelContactsReq for a single uid. The stream never signals an error: success emits
        // userId and any non-zero errorCode emits -1L, so subscribers detect failure by comparing
        // with -1.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                final SGContactRpc.DelContactsReq.Builder delFriendReqBuilder = SGContactRpc.DelContactsReq.newBuilder();
                delFriendReqBuilder.addUid(userId);
                NettyEndpoint.getInstance().sendRequest(delFriendReqBuilder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            e.onNext(userId);
                        } else {
                            e.onNext(-1L);
                        }
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    //添加到黑名单
    public static Observable<User> addBlock(final User user) {
        // Sends BlockContactsReq for user.uin with blockFlag true. On success it emits the same
        // User object that was passed in.
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                // A null user fails with the message of ERR_ARGUMENTS_INVALID before any request
                // is sent.
                if (user == null) {
                    Log.e(TAG, "addBlock  user is null!");
                    if (!e.isDisposed()) {
                        e.onError(new AndroidException(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorMessage()));
                    }
                    return;
                }

                final SGContactRpc.BlockContactsReq.Builder blockContactsReqBuilder = SGContactRpc.BlockContactsReq.newBuilder();
                blockContactsReqBuilder.setContactUid(user.uin);
                // True adds the contact to the block list. deleteBlock sends the same request with
                // false.
                blockContactsReqBuilder.setBlockFlag(true);
                NettyEndpoint.getInstance().sendRequest(blockContactsReqBuilder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            e.onNext(user);
                        } else {
                            if (!e.isDisposed()) {
                                e.onError(new AndroidException("增加黑名单异常"));
                            }
                        }
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    //从黑名单移除
    public static Observable<User> deleteBlock(final User user) {
        // Same flow as addBlock, but blockFlag is false, so the contact is taken off the block
        // list. On success it emits the same User.
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                if (user == null) {
                    Log.e(TAG, "deleteBlock  user is null!");
                    if (!e.isDisposed()) {
                        e.onError(new AndroidException(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorMessage()));
                    }
                    return;
                }

                final SGContactRpc.BlockContactsReq.Builder blockContactsReqBuilder = SGContactRpc.BlockContactsReq.newBuilder();
                blockContactsReqBuilder.setContactUid(user.uin);
                // False is the only difference from addBlock's request.
                blockContactsReqBuilder.setBlockFlag(false);
                NettyEndpoint.getInstance().sendRequest(blockContactsReqBuilder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            e.onNext(user);
                        } else {
                            if (!e.isDisposed()) {
                                e.onError(new AndroidException("移除黑名单异常"));
                            }
                        }
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Copies the server fields onto user, or onto a new User when user is null. An existing object
     * is updated in place and returned, so fields not set here, such as displayName and phones,
     * keep their values. xlUser must be non-null. Gender and contactStatus are narrowed to byte,
     * which keeps only the low 8 bits; for example, 257 becomes 1.
     */
    public static User convert2User(User user, SGRpcStructure.User xlUser) {
        if (user == null) {
            user = new User();
        }
        user.uin = xlUser.getUid();
        user.nickName = xlUser.getNickName();
        user.langCode = xlUser.getLangCode();
        user.phone = xlUser.getPhone();
        user.smallAvatarUrl = xlUser.getSmallAvatarUrl();
        user.originalAvatarUrl = xlUser.getOriginalAvatarUrl();
        user.email = xlUser.getEmail();
        user.qrcodeString = xlUser.getQrcodeString();
        user.gender = (byte) xlUser.getGender();
        user.contactStatus = (byte) xlUser.getContactStatus();
        user.alias = xlUser.getAlias();
        user.numberInPhoneBook = xlUser.getNumberInPhoneBook();
        user.aliasDesp = xlUser.getAliasDesp();
        // The alias mobile list is stored as a JSON array string, for example ["123","456"]. An
        // empty list is stored as "[]".
        ArrayList<String> aliasMobile = new ArrayList<>();
        aliasMobile.addAll(xlUser.getAliasMobileList());
        user.aliasMobile = JSON.toJSONString(aliasMobile);
        return user;
    }

    /**
     * Overwrites displayName and phones with the phone-book contact's values, nulls included. No
     * other User field changes.
     */
    public static void attachContactInfo(User user, Contact contact) {
        user.displayName = contact.displayName;
        user.phones = contact.phones;
    }
}
