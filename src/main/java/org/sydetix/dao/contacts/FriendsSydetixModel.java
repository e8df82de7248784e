/*
 * Fetches the logged-in user's contact list from the server and rebuilds a ContactUserState from
 * it. syncClientFriends wraps one GetSydetixContactsReq in a cold Observable that starts on the IO
 * scheduler. The NettyEndpoint callback replaces the friends in the passed state, saves them
 * through FriendsModel, and then emits that same state once before completing. A non-zero error
 * code or a missing user list ends the stream with an error instead.
 */
package org.sydetix.dao.contacts;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.contacts.bean.ContactUserState;
import org.sydetix.dao.contacts.interfaces.FriendsModel;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class FriendsSydetixModel extends FriendsModel {

    @Override
    public Observable<ContactUserState> syncClientFriends(ContactUserState state) {
        // Returns null rather than an Observable when not logged in, so callers must null-check
        // before subscribing.
        if (!UserConfigCenter.getInstance().isLogin()) {
            return null;
        }

        Observable<ContactUserState> observable = Observable.create(
                new ObservableOnSubscribe<ContactUserState>() {
                    @Override
                    public void subscribe(final ObservableEmitter<ContactUserState> e) throws Exception {
                        SGContactRpc.GetSydetixContactsReq.Builder req = SGContactRpc.GetSydetixContactsReq.newBuilder();
                        req.setExceptMatchedFlag(true);
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                if (response.errorCode == 0) {
                                    SGContactRpc.GetSydetixContactsResp resp = (SGContactRpc.GetSydetixContactsResp) response.resp;
                                    if (resp.getUserList() != null) {
                                        // Clearing first means the state ends up holding only the
                                        // users in this response, not a merge with earlier ones.
                                        state.cleanupFriendUser();
                                        for (SGRpcStructure.User user : resp.getUserList()) {
                                            // Entries that are null or have a uid of zero or below
                                            // are left out of the state.
                                            if (user != null && user.getUid() > 0) {
                                                state.add(FriendsModel.convert2User(null, user));
                                            }

                                            DistributionCenter.getInstance().putLUser(FriendsModel.convert2User(null, user));
                                        }

                                        // Saved to the database before onNext, so subscribers
                                        // receive a state that is already persisted.
                                        FriendsModel.updateAllFriendsToDB(state);

                                        e.onNext(state);
                                        e.onComplete();
                                    } else {
                                        e.onError(new Exception("sync friends: empty user list"));
                                    }
                                } else {
                                    e.onError(new Exception("sync friends failed: " + response.errorCode));
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io());

        return observable;
    }
}
