/*
 * Wraps contact block, unblock and profile lookup requests as RxJava Observables. Each Observable
 * builds a protobuf request, sends it through the shared NettyEndpoint and emits whatever the
 * network callback delivers. The block and unblock chains then map on the main thread. When the
 * error code is 0, that step updates the ContactsManager caches and the database through
 * DBOperationCenter, then posts ContactsLoaded so listeners reload. Blocking also deletes any
 * cached dialog with that user. The profile lookup applies no observeOn, so callers pick their own
 * scheduler.
 */
package org.sydetix.dao.user.model;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class UserModel {

    /**
     * Emits the server error code. On 0, it finds the user in the contacts or block caches, or
     * else builds one from DistributionCenter's LUser. If neither source has the user, the code is
     * returned with no local change.
     */
    public static Observable<Integer> blockUser(final long destUin) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                SGContactRpc.BlockContactsReq.Builder builder = SGContactRpc.BlockContactsReq.newBuilder();
                builder.setContactUid(destUin);
                builder.setBlockFlag(true);
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Only the error code goes downstream, so the map step never sees the
                        // response body.
                        e.onNext(response.errorCode);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer errorCode) throws Exception {
                if (errorCode == 0) {
                    // A user already in the contacts or block caches is reused, which keeps any
                    // fields the LUser copy would not carry.
                    User user = ContactsManager.getInstance().getUserFormUsersOrBlock(destUin);
                    if (user == null) {
                        SGLocalRPC.LUser lUser = DistributionCenter.getInstance().getUser(destUin);
                        if (lUser == null) {
                            return errorCode;
                        }
                        user = new User();
                        user.uin = lUser.uin;
                        user.nickName = lUser.name;
                        user.alias = lUser.alias;
                        user.smallAvatarUrl = lUser.smallAvatarUrl;
                    }
                    // The user is added to the block cache and the block set, persisted
                    // asynchronously, and then announced through ContactsLoaded. Subscribers
                    // therefore reload after the memory state is already updated.
                    ContactsManager.getInstance().putBlockUser(user);
                    ContactsManager.getInstance().addBlock(user.uin);
                    DBOperationCenter.getInstance().asyncInsertOrReplaceUser(user);
                    ContactEvent.post(ContactEvent.Id.ContactsLoaded);

                    // Blocking also removes the conversation. It is dropped from the cache, its
                    // delete flag is set to 1 in the database, and a DIALOG_DELETE event carries
                    // the removed dialog object.
                    LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(destUin);
                    if (dialog != null) {
                        DistributionCenter.getInstance().removeDialog(dialog);
                        DBOperationCenter.getInstance().updateDialogDeleteFlag(1, destUin);
                        EventBus.getDefault().post(new DialogEvent(destUin, DialogEvent.EVENT_DIALOG_DELETE, dialog));
                    }
                }
                return errorCode;
            }
        });
        return observable;
    }

    /**
     * Emits the whole Response, and the map step turns it into an error code. A null response
     * becomes Integer.MIN_VALUE, so callers see a nonzero failure rather than an exception.
     */
    public static Observable<Integer> unblockUser(final long destUin) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Response<SGContactRpc.BlockContactsResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGContactRpc.BlockContactsResp>> e) throws Exception {
                SGContactRpc.BlockContactsReq.Builder req = SGContactRpc.BlockContactsReq.newBuilder();
                req.setContactUid(destUin);
                req.setBlockFlag(false);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Response<SGContactRpc.BlockContactsResp>, Integer>() {
            @Override
            public Integer apply(Response<SGContactRpc.BlockContactsResp> response) throws Exception {
                int errorCode = response == null ? Integer.MIN_VALUE : response.errorCode;
                if (errorCode == 0) {
                    // Only the block cache is consulted here, with the same LUser fallback as
                    // blockUser.
                    User user = ContactsManager.getInstance().getBlockUser(destUin);
                    if (user == null) {
                        SGLocalRPC.LUser lUser = DistributionCenter.getInstance().getUser(destUin);
                        if (lUser == null) {
                            return errorCode;
                        }
                        user = new User();
                        user.uin = lUser.uin;
                        user.nickName = lUser.name;
                        user.alias = lUser.alias;
                        user.smallAvatarUrl = lUser.smallAvatarUrl;
                    }

                    // Unblocking removes the uin from the database block table and from the
                    // in-memory block set. The User record itself is not deleted.
                    DBOperationCenter.getInstance().removeBlockUser(user.uin);
                    ContactsManager.getInstance().deleteFromBlock(user.uin);
                    ContactEvent.post(ContactEvent.Id.ContactsLoaded);
                }
                return errorCode;
            }
        });
        return observable;
    }

    /**
     * Requests the profile of exactly one uid and passes the raw Response through. Only
     * subscribeOn(io) is set, so UI work needs an observeOn added by the caller.
     */
    public static Observable<Response<SGUserRpc.GetUserProfilesByUidsResp>> getUserInfoByUid(final long userId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGUserRpc.GetUserProfilesByUidsResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGUserRpc.GetUserProfilesByUidsResp>> e) throws Exception {
                SGUserRpc.GetUserProfilesByUidsReq.Builder request = SGUserRpc.GetUserProfilesByUidsReq.newBuilder();
                request.addUids(userId);
                NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }
}
