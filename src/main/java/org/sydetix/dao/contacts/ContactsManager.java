/*
 * Holds the contact and friend state behind a lazily built singleton and forwards work to one
 * contacts model and one friends model, picked at construction by SGApplication.isSydetix(). A
 * content observer on the system contacts URI can be registered. invokeCheckContacts runs a
 * phone-book check at once while the app is active; otherwise it parks one thread on a lock until
 * appOnResume wakes it. Friend, block and sync operations wrap the models' observables, update the
 * shared ContactUserState, write to the database and announce changes through ContactEvent or
 * EventBus.
 */
package org.sydetix.dao.contacts;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.ContactsContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.bean.ContactsState;
import org.sydetix.dao.contacts.interfaces.ContactsModel;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.PermissionUtil;
import org.telegram.messenger.AndroidUtilities;

/**
 * Process-wide singleton holding contact and friend state. It picks the Sydetix or XianLiao models
 * once, at construction.
 */
public class ContactsManager {

    /**
     * System ids run up to 10000, and the assistant reuses that top value.
     */
    public static final long UIN_SYSTEM_MAX = 10000;
    public static final long UIN_ASSISTANT = UIN_SYSTEM_MAX;
    /**
     * The L suffix is needed because 8000000000 is beyond int range; MSG_ASSISTANT is 8000000003.
     */
    public static final long MACAU_ID = 8000000000L;
    public static final long MSG_ASSISTANT = MACAU_ID + 3L;

    /**
     * The three special uins are checked by isAssistantId, collected by getAssistant and removed
     * by getFriendsWithoutAssistant.
     */
    public long[] UIN_SPECIAL = {UIN_ASSISTANT, MACAU_ID, MSG_ASSISTANT};

    /**
     * A null value means no observer is registered; register and unregister switch between the two
     * states.
     */
    private ContactsChangeObserver mObserver;

    /**
     * This is volatile because the deferred check thread reads it while the UI thread writes it
     * through appOnResume and appOnStop.
     */
    private volatile boolean isAppActive = false;
    /**
     * This is the monitor on which the deferred check thread waits and appOnResume notifies.
     */
    private final Object lock = new Object();

    /**
     * This is non-null while a deferred check thread exists, and it keeps a second one from being
     * started.
     */
    private Thread checkContactsThread;
    /**
     * This is true only while the deferred thread sits inside lock.wait(), so appOnResume notifies
     * only when a thread is waiting.
     */
    private volatile boolean isWaited;
    /**
     * startSyncClientFriends sets this true once the network friend list arrives; no method of
     * this class resets it.
     */
    private boolean isSyncFrendsFinished;

    private Context mAppContext;

    private ContactsState mContactsState;
    private ContactUserState mUserState;

    private FriendsModel mFriendsModel;
    private ContactsModel mContactsModel;

    private ContactsManager() {
        mAppContext = SGApplication.applicationContext;
        mContactsState = ContactsState.getInstance();
        mUserState = ContactUserState.getInstance();

        // The flavor is fixed for the life of the process, because the singleton builds its models
        // only once.
        if (SGApplication.isSydetix()) {
            mFriendsModel = new FriendsSydetixModel();
            mContactsModel = new ContactsSydetixModel();
        } else {
            mFriendsModel = new FriendsXianLiaoModel();
            mContactsModel = new ContactsXiaoLiaoModel();
        }
    }

    public static ContactsManager getInstance() {
        // The JVM initializes Holder on the first call only, so construction is lazy and runs
        // exactly once, even when calls are concurrent.
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ContactsManager INSTANCE = new ContactsManager();
    }


    /**
     * 注册通讯录数据变化监听
     */
    public void registerContactsChangeObserver() {
        // An already registered observer makes this a no-op.
        if (mObserver == null) {
            // From Android M on, READ_CONTACTS is checked at runtime; without it nothing is
            // registered and mObserver stays null, so a later call can register after the
            // permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasPermission = mAppContext.checkSelfPermission(Manifest.permission.READ_CONTACTS);
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                    mObserver = new ContactsChangeObserver(null);
                    // Passing false means changes notified only on descendant URIs are not
                    // delivered.
                    mAppContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, mObserver);
                }
            } else {
                mObserver = new ContactsChangeObserver(null);
                mAppContext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, mObserver);
            }
        }
    }

    /**
     * 取消通讯录数据变化监听
     */
    public void unregisterContactsChangeObserver() {
        // Repeated calls after the first do nothing.
        if (mObserver != null) {
            mAppContext.getContentResolver().unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    public void invokeCheckContacts() {
        // While the app is active, the check runs at once on the calling thread.
        if ( isAppActive ) {
            checkContactsChange();
        } else if ( checkContactsThread == null ) {
            checkContactsThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The flag is read again because the app may have resumed before the
                        // thread started; in that case the thread skips waiting.
                        if ( !isAppActive ) {
                            synchronized (lock) {
                                isWaited = true;
                                lock.wait();
                                isWaited = false;
                            }
                        }
                        // The thread pauses half a second after being woken, or after starting if
                        // the app is already active, before it checks.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interruption is only logged, and the check still runs.
                        e.printStackTrace();
                    }
                    checkContactsChange();
                    // Clearing the reference lets the next inactive call start a new thread.
                    checkContactsThread = null;
                }
            });
            checkContactsThread.start();
        }
    }

    public void appOnResume() {
        // The flag is set before the notify, so a thread that starts afterwards skips waiting
        // altogether.
        isAppActive = true;
        if ( isWaited ) {
            synchronized (lock) {
                try {
                    // notify wakes a single waiter, which is enough because checkContactsThread
                    // allows only one deferred thread at a time.
                    lock.notify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isSyncFriendsFinished() {
        return isSyncFrendsFinished;
    }

    public void appOnStop() {
        // Once stopped, later invokeCheckContacts calls are deferred until the next appOnResume.
        isAppActive = false;
    }

    /**
     * 获取系统的联系人发生了变化，就开启上传工作线程
     */
    public void checkContactsChange() {
        // When the phone book version is unchanged, ContactsLoaded is still posted so that
        // listeners carry on with the current state.
        if (ContactsModel.isLocalContactsVersionChanged(SGApplication.applicationContext)) {
            startSyncLocalContactNew();
        } else {
            ContactEvent.post(ContactEvent.Id.ContactsLoaded);
        }
    }

    public void startSyncLocalContactNew() {
        mContactsModel.syncLocalContacts(mAppContext, mContactsState, mUserState);
    }

    public void startSyncClientFriends() {
        // Two independent loads are subscribed one after the other, the database copy and then the
        // network sync; each posts ContactsLoaded on the main thread when it delivers, and either
        // is skipped if its model returns null.
        Observable<ContactUserState> friendDB = FriendsModel.getAllFriendsFromDB(mUserState);

        if (friendDB != null) {
            friendDB.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver(new Consumer<ContactUserState>() {
                        @Override
                        public void accept(ContactUserState friends) throws Exception {
                            ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                        }
                    }));
        }

        Observable<ContactUserState> friendNet = mFriendsModel.syncClientFriends(mUserState);
        if (friendNet != null) {
            friendNet.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver(new Consumer<ContactUserState>() {
                        @Override
                        public void accept(ContactUserState friends) throws Exception {
                            ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                            // Only the network result marks the friend sync as finished.
                            isSyncFrendsFinished = true;
                        }
                    }));
        }
    }

    private void addFriendUser(User user) {
        // A friend already in the map is merged through attach, so existing references stay valid;
        // otherwise the user is added.
        User onlyInContactsFriend = mUserState.friendsUsersByUidMap.get(user.uin);

        if (onlyInContactsFriend == null) {
            mUserState.add(user);
        } else {
            onlyInContactsFriend.attach(user);
        }

        // Contact details are attached only when the friend's phone exactly matches a phone book
        // key.
        if (mContactsState.phoneToContactsMap.containsKey(user.phone)) {
            FriendsModel.attachContactInfo(user, mContactsState.phoneToContactsMap.get(user.phone));
        }
    }

    public Set<Contact> getLocalContacts() {
        // This returns null without READ_CONTACTS, so callers must handle null; with the
        // permission it returns the shared set itself.
        if (PermissionUtil.checkContactsReadPermission(mAppContext)) {
            return mContactsState.contactsSet;
        }
        return null;
    }

    public Set<User> getFriends() {
        return mUserState.friendsUsersSet;
    }

    public Set<User> getBlockUsers() {
        return mUserState.blockUserSet;
    }

    public Set<User> getFriendsWithoutAssistant() {
        // The copy lets special users be removed without touching the shared set; a special uin
        // missing from the map yields null, and removing null changes nothing.
        Set<User> list = new HashSet<>(mUserState.friendsUsersSet);
        for (int i = 0, size = UIN_SPECIAL.length; i < size; i++) {
            list.remove(mUserState.friendsUsersByUidMap.get(UIN_SPECIAL[i]));
        }
        return list;
    }

    public Set<User> getAssistant() {
        Set<User> assistantList = new HashSet<>();
        for (int i = 0, size = UIN_SPECIAL.length; i < size; i++) {
            // A special uin missing from the friend map adds null; for example, with only
            // UIN_ASSISTANT as a friend, the set holds that user and one null.
            assistantList.add(mUserState.friendsUsersByUidMap.get(UIN_SPECIAL[i]));
        }
        return assistantList;
    }

    public void cleanup() {
        mContactsState.cleanup();
        mUserState.cleanup();
    }

    public Set<User> getContactsUsers() {
        return mUserState.usersSet;
    }

    public Set<User> getContactsMatchUsers() {
        return mUserState.userMatchSet;
    }

    public Observable<Long> deleteFriend(final User user) {
        // The map runs on whatever thread emits the server result, which is why the event is
        // posted through runOnUIThread.
        Observable<Long> observable = FriendsModel.deleteFriend(user.uin)
                .map(new Function<Long, Long>() {
                @Override
                    public Long apply(Long aLong) throws Exception {
                        // Only a positive result counts as success and updates memory and the
                        // database; other values pass through unchanged.
                        if (aLong > 0) {
                            mUserState.deleteFriend(user.uin);
                            FriendsModel.deleteFriendFromDB(user);
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    ContactEvent.post(ContactEvent.Id.DeleteFriend, user.uin);
                                }
                            });
                        }
                        return aLong;
                    }
                });
        return observable;
    }

    public Observable<User> addBlock(final User user) {
        // The lambda parameter shadows the argument, so the state update uses the User returned by
        // FriendsModel.addBlock.
        return FriendsModel.addBlock(user)
                .map(new Function<User, User>() {
                    @Override
                    public User apply(User user) throws Exception {
                        if (user != null) {
                            mUserState.moveToBlock(user.uin);
                            // Unlike deleteFriend, this posts on the emitting thread.
                            ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                        }
                        return user;
                    }
                });
    }

    /**
     * 加入黑名单
     */
    public void addBlock(long uid) {
        // This changes local state only and makes no server call.
        mUserState.moveToBlock(uid);
    }

    /**
     * 解除黑名单
     */
    public void deleteFromBlock(long uid) {
        mUserState.moveOutOfBlock(uid);
    }

    public Observable<User> addFriend(long friendUserId) {
        // The add type defaults to 0.
        return addFriend(friendUserId, 0);
    }

    public Observable<User> addFriend(final long friendUserId, int addMeType) {
        return FriendsModel.addFriend(friendUserId, addMeType)
                .map(new Function<User, User>() {
                    @Override
                    public User apply(User user) throws Exception {
                        // The returned user is cached before any dialog lookup that may build a
                        // dialog for that uin.
                        DistributionCenter.getInstance().putLUser(user);
                        boolean isNewDialogAdd = false;
                        // A cache miss marks the dialog as new, which later selects the add event
                        // over the no-more event.
                        LDialog mDialog = DistributionCenter.getInstance().getDialogFromCache(user.uin);
                        if (mDialog == null) {
                            isNewDialogAdd = true;
                            mDialog = DistributionCenter.getInstance().getOrCreateDialog(user.uin);
                        }
                        LMessage newFriendMsg = SendMsgBean.createBecomeFriendMessage(user.uin);
                        // The become-friend message is stored first, then its localId and source
                        // are copied into the dialog as its top message.
                        DBOperationCenter.getInstance().insertMessageToDB(newFriendMsg);
                        // 更新会话的最新消息
                        mDialog.topMsgLocalId = newFriendMsg.localId;
                        mDialog.topMsgStatus = 1;
                        mDialog.topMessageSrcUin = newFriendMsg.srcUin;
                        mDialog.topMessageSrcName = "";
                        mDialog.topMessagePostContent = "";
                        mDialog.topMessagePreContent = "";
                        mDialog.topMessageMediaFlag = true;
                        mDialog.topMessageMediaConstructor = newFriendMsg.mediaConstructor;
                        mDialog.topMessageIsOut = false;
                        // The top message time comes from the local clock when the mapping runs,
                        // not from the server.
                        mDialog.topMessageSendTime = System.currentTimeMillis();

                        DistributionCenter.getInstance().putDialogAndDB(mDialog);

                        // 更新到sessionFragment和contactsFragment
                        if (isNewDialogAdd) {
                            EventBus.getDefault().post(new DialogEvent(mDialog.dialogId, DialogEvent.EVENT_DIALOG_ADD, mDialog));
                        } else {
                            EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
                        }

                        // Memory is updated before the database write, and the ContactAddNew event
                        // is posted on the UI thread last.
                        addFriendUser(user);
                        FriendsModel.insertOrReplaceFriendToDB(user);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ContactEvent.post(ContactEvent.Id.ContactAddNew, user.uin);
                            }
                        });
                        return user;
                    }
                });
    }

    public User getUserByPhone(String phone) {
        // The lookup needs an exact string match on the phone key and returns null when there is
        // none.
        return mUserState.usersByPhoneMap.get(phone);
    }

    public boolean isFriend(long uin) {
        return mUserState.isFriend(uin);
    }

    public boolean isBlock(long uin) {
        return mUserState.isBlock(uin);
    }

    public boolean isFriendOrBlockUser(long uin) {
        return mUserState.isFriend(uin) || mUserState.isBlock(uin);
    }

    public void putBlockUser(User user) {
        mUserState.addBlock(user);
    }

    public User getBlockUser(long uin) {
        return mUserState.blockUserByUidMap.get(uin);
    }

    public User getContactUserByUid(long uin) {
        return mUserState.usersByUidMap.get(uin);
    }

    public void updateFriendInfo(long uin, String nickName, String smallAvatarKey, String originalAvatarKey) {
        // A friend is looked up in usersByUidMap rather than the friend map, so nothing changes if
        // it is missing there; unlike updateUser, this neither posts an event nor saves.
        if (isFriend(uin)) {
            User user = mUserState.usersByUidMap.get(uin);
            if (user != null) {
                user.nickName = nickName;
                user.smallAvatarUrl = smallAvatarKey;
                user.originalAvatarUrl = originalAvatarKey;
            }
        }
    }

    public void updateUser(final User u) {
        // A null user or an unknown uin is ignored; a known one is merged in place, announced on
        // the UI thread and saved asynchronously.
        if (u == null) {
            return;
        }
        User oldUser = getUserFormUsersOrBlock(u.uin);
        if (oldUser != null) {
            oldUser.attach(u);
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    ContactEvent.post(ContactEvent.Id.ContactChanged);
                }
            });
            FriendsModel.saveUserToDBAsync(oldUser);
        }
    }

    /**
     * 获取当前联系人列表中的对象
     */
    public User getUserFormUsersOrBlock(long uin) {
        return mUserState.getUserFormUsersOrBlock(uin);
    }

    public User getMacau(long uin) {
        // This does the same lookup as getUserFormUsersOrBlock, for any uin.
        return mUserState.getUserFormUsersOrBlock(uin);
    }

    public boolean isAssistantId(long uin) {
        // This is a linear scan over the three special uins.
        for (long p : UIN_SPECIAL) {
            if (p == uin) return true;
        }
        return false;
    }

    public boolean isFinishLoadContact() {
        // This is true only in the FINISH state; isUnloadContact is true only in UNDO.
        return mContactsState.isLoading == ContactsState.LoadingState.FINISH;
    }

    public boolean isUnloadContact() {
        return mContactsState.isLoading == ContactsState.LoadingState.UNDO;
    }

}
