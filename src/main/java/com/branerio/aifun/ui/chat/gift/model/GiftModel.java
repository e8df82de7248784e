/*
 * Wraps four callback-based NettyEndpoint requests as RxJava Observables. Each method builds a
 * request from its arguments inside Observable.create and sends it, and the callback passes every
 * reply it gets to the emitter with onNext. A map step then checks the transport code and the
 * reply's own code and unwraps the payload. The class holds no state besides its static log tag,
 * so separate instances behave alike.
 */
package com.branerio.aifun.ui.chat.gift.model;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.branerio.aifun.ui.chat.gift.contract.GiftContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GiftModel implements GiftContract.Model {

    private static final String TAG = "GiftModel";

    @Override
    public Observable<SGAifunGameRpc.Pack> getPackDetail(Long packId) {
        // Nothing is sent until something subscribes. subscribeOn(Schedulers.io()) runs this
        // subscribe body, including sendRequest, on an io thread, while the callback runs on
        // whatever thread the endpoint calls it from. The emitter is neither completed nor failed
        // in this code, so downstream sees only onNext items.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetPackDetailResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.GetPackDetailResp>> emitter) throws Throwable {
                        SGAifunGameRpc.GetPackDetailReq.Builder req = SGAifunGameRpc.GetPackDetailReq.newBuilder();
                        req.setPackId(packId);
                        LogUtils.eTag("123", new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                // Each call of the callback emits one item, so one reply yields
                                // one pack downstream.
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGameRpc.GetPackDetailResp>, SGAifunGameRpc.Pack>() {
                    // This runs on the main thread because of the observeOn above. A failed reply
                    // is logged and raised as an error; otherwise the pack is read from resp.
                    @Override
                    public SGAifunGameRpc.Pack apply(Response<SGAifunGameRpc.GetPackDetailResp> response) throws Throwable {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // All three checks must pass: the transport errorCode is 0, resp is
                        // present, and resp's own errorCode is 0. For example, errorCode 0 with
                        // resp null goes to the else branch, because && stops before
                        // resp.getErrorCode() is called.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            // errCode is always 0 here, since the condition above required it, so
                            // these lines only log.
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        } else {
                            Log.e(TAG, "response: " + response.toString());
                            // The thrown exception reaches the subscriber as onError, so no pack
                            // is emitted for this reply.
                            throw new IllegalStateException("response: " + response.toString());
                        }
                        // This is reached only after the check passed, so resp is non-null when
                        // getPack is called.
                        return response.getResp().getPack();
                    }
                });
    }

    @Override
    public Observable<SGAifunGameRpc.Pack> getGroupPack(String groupId, String packId) {
        // Follows the same flow as getPackDetail with groupId added to the request, and it logs
        // the reply twice: once in the callback and again in the map step.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.GetGroupPackResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.GetGroupPackResp>> emitter) throws Throwable {

                        SGAifunGameRpc.GetGroupPackReq.Builder req = SGAifunGameRpc.GetGroupPackReq.newBuilder();
                        req.setPackId(packId);
                        req.setGroupId(groupId);
                        LogUtils.eTag("123", new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                LogUtils.eTag("123", new Gson().toJson(response));
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunGameRpc.GetGroupPackResp>, SGAifunGameRpc.Pack>() {
                    @Override
                    public SGAifunGameRpc.Pack apply(Response<SGAifunGameRpc.GetGroupPackResp> response) throws Throwable {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // Applies the same three-part check as getPackDetail, so any failed part
                        // is thrown as IllegalStateException and reaches the subscriber as
                        // onError.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        } else {
                            Log.e(TAG, "response: " + response.toString());
                            throw new IllegalStateException("response: " + response.toString());
                        }
                        return response.getResp().getPack();
                    }
                });
    }

    @Override
    public Observable<SGAifunPayRpc.Consume> consumes(String groupId, String packId, String accountId, int count) {
        // Sends all four arguments in one request and unwraps the Consume result. Unlike the two
        // pack lookups, its map step does not throw for a reply that fails the status check.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunPayRpc.AccountConsumesResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunPayRpc.AccountConsumesResp>> emitter) throws Throwable {

                        SGAifunPayRpc.AccountConsumeReq.Builder req = SGAifunPayRpc.AccountConsumeReq.newBuilder();
                        req.setPackId(packId);
                        req.setGroupId(groupId);
                        req.setAccountId(accountId);
                        // count is sent unchanged and no range check is made on this side, so zero
                        // or negative values go out as given.
                        req.setCount(count);
                        LogUtils.eTag("123", new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "consumesResp: " + response.toString());
                                emitter.onNext(response);
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Response<SGAifunPayRpc.AccountConsumesResp>, SGAifunPayRpc.Consume>() {
                    @Override
                    public SGAifunPayRpc.Consume apply(Response<SGAifunPayRpc.AccountConsumesResp> response) throws Throwable {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // Applies the same three-part check as the other methods, but here it only
                        // chooses which log lines run.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            int errCode = response.getResp().getErrorCode();
                            String errMsg = response.getResp().getErrorMessage();
                            Log.d(TAG, "errCode: " + errCode);
                            Log.d(TAG, "errMsg: " + errMsg);
                        } else {
                            // No exception follows, so a rejected reply whose resp is present
                            // still reaches the return below and goes to the subscriber through
                            // onNext.
                            Log.e(TAG, "response: " + response.toString());
                        }
                        // getRes is read from resp in both branches. A rejected consume gives a
                        // result with an empty row id, which the views treat as a failure.
                        return response.getResp().getRes();
                    }
                });
    }

    @Override
    public Observable<List<SGRpcStructure.Account>> getAccount(String userId) {
        // Unlike the other three methods, this chain sets no subscribeOn or observeOn, so the
        // caller's chain alone decides where the send and the map step run.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunPayRpc.GetAccountResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunPayRpc.GetAccountResp>> emitter) throws Throwable {
                        SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
                        req.setUserId(userId);
                        LogUtils.eTag("123", new Gson().toJson(req));
                        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Logger.json(new Gson().toJson(response));
                                emitter.onNext(response);
                            }
                        });
                    }
                }).map(new Function<Response<SGAifunPayRpc.GetAccountResp>, List<SGRpcStructure.Account>>() {
                    @Override
                    public List<SGRpcStructure.Account> apply(Response<SGAifunPayRpc.GetAccountResp> response) throws Throwable {
                        LogUtils.eTag("123", new Gson().toJson(response));
                        // The records themselves are not inspected, so an empty list passes as
                        // success, because only the status codes decide between returning and
                        // throwing.
                        if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                            Log.d(TAG, "NETWORK_SUCCESS: ");
                        } else {
                            Log.d(TAG, "NETWORK_ERR: " + response.toString());
                            // Thrown failures reach the subscriber as onError instead of being
                            // returned as a list.
                            throw new IllegalStateException("NETWORK_ERR: " + response.toString());
                        }
                        // The records list is returned on success.
                        return response.getResp().getRecordsList();
                    }
                });
    }
}
