/*
 * Fetches and edits a group's gift packs over the Netty RPC endpoint, wrapping each request/reply
 * exchange in an RxJava Observable. Each method builds a protobuf request inside
 * Observable.create, sends it through NettyEndpoint and emits the raw Response from the network
 * callback. The chain subscribes on the io scheduler, so building and sending happen off the main
 * thread, and observes on the Android main thread, where a map step logs the reply, checks both
 * the transport and the business error codes, and then either throws or returns the payload. The
 * two query methods yield a list of packs, while addPack and deletePack yield an empty string on
 * success.
 */
package com.branerio.aifun.ui.chat.game.list.model;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGiftListContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Declares no fields, so every call is independent and each presenter call can safely create a new
 * instance.
 */
public class GroupGiftListModel implements GroupGiftListContract.Model {
    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getGroupPackList(String userId, String groupId, int index, int pageSize) {
        // The type witness makes the stream carry Response so the later map can read errorCode and
        // resp; the emitter is fed only from the network callback, one onNext per reply.
        return Observable.<Response>create(emitter -> {
            SGAifunGameRpc.GetGroupPackListReq.Builder req = SGAifunGameRpc.GetGroupPackListReq.newBuilder();
            req.setUserId("");
            req.setGroupId(groupId);
            req.setPageIndex(index);
            req.setPageSize(pageSize);
            //设置结束，发送
            LogUtils.eTag("123", new Gson().toJson(req));

            // The callback fires when the endpoint answers, on a thread this code does not choose,
            // which is why observeOn below moves the map step onto the main thread.
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    emitter.onNext(response);
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {

                    // Runs on the main thread because of observeOn, and serialises the whole
                    // Response to JSON for the tagged log.
                    LogUtils.eTag("123", new Gson().toJson(response));
                    //数据校验
                    if (response.errorCode == 0) {
                        if (response.resp != null) {
                            if (((SGAifunGameRpc.GetGroupPackListResp) response.resp).getErrorCode() == 0) {
                                int code = ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getErrorCode();
                                String Message = ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getErrorMessage();
                            }
                        }
                    }
                    // Three failure cases are folded into one test: a nonzero transport errorCode,
                    // a null payload, or a nonzero errorCode inside GetGroupPackListResp. For
                    // example, errorCode 0 with a present resp whose inner errorCode is 3 still
                    // throws. Short-circuit order matters, because the cast and getErrorCode are
                    // reached only after resp is known to be non-null.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.GetGroupPackListResp) response.resp).getErrorCode() != 0) {
                        // Throwing inside map turns the reply into onError for the subscriber,
                        // with the Response's toString as the message.
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // A protobuf repeated field getter returns an empty list when the page has no
                    // packs, so an empty page arrives as an empty list and not as an error.
                    return ((SGAifunGameRpc.GetGroupPackListResp) response.getResp()).getPacksList();
                });
    }

    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getUnAddedPack(Long groupId, int index, int pageSize) {
        // Follows the same send, validate and map flow as getGroupPackList, but the request
        // carries only the group id and paging values.
        return Observable.<Response>create(emitter -> {
            SGAifunGameRpc.GetUnAddedPackReq.Builder req = SGAifunGameRpc.GetUnAddedPackReq.newBuilder();
            req.setGroupId(groupId);
            req.setPageIndex(index);
            req.setPageSize(pageSize);
            //设置结束，发送
            LogUtils.eTag("123", new Gson().toJson(req));

            // A lambda NetCallback, which behaves the same as the anonymous classes in the other
            // methods.
            NettyEndpoint.getInstance().sendRequest(req.build(), response -> {
                emitter.onNext(response);
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {

                    LogUtils.eTag("123", new Gson().toJson(response));
                    //数据校验
                    if (response.errorCode == 0) {
                        if (response.resp != null) {
                            ((SGAifunGameRpc.GetUnAddedPackResp) response.resp).getErrorCode();
                        }
                    }
                    // The same three-way failure test as above, applied to GetUnAddedPackResp.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.GetUnAddedPackResp) response.resp).getErrorCode() != 0) {
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // Returns the unadded packs for this page; zero packs yields an empty list.
                    return ((SGAifunGameRpc.GetUnAddedPackResp) response.getResp()).getPacksList();
                });
    }

    @Override
    public Observable<String> addPack(Long groupId, String packIds) {
        // The emitter here is typed with the concrete response class, yet map still reads the
        // payload through casts of resp, just like the query methods.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.AddPackResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.AddPackResp>> emitter) throws Throwable {
                SGAifunGameRpc.AddPackReq.Builder req = SGAifunGameRpc.AddPackReq.newBuilder();
                req.setGroupId(groupId);
                // packIds is sent as a single string, so the caller decides how several ids are
                // joined.
                req.setPackIds(packIds);
                //设置结束，发送
                LogUtils.eTag("123", new Gson().toJson(req));

                // The reply reaches the stream only through this callback.
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        emitter.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Logs the reply on the main thread before validation, so failed replies are
                    // logged too.
                    LogUtils.eTag("123", new Gson().toJson(response));
                    //数据校验
                    if (response.errorCode == 0) {
                        if (response.resp != null) {
                            if (((SGAifunGameRpc.AddPackResp) response.resp).getErrorCode() == 0) {
                                int code = ((SGAifunGameRpc.AddPackResp) response.getResp()).getErrorCode();
                                String Message = ((SGAifunGameRpc.AddPackResp) response.getResp()).getErrorMessage();
                            }
                        }
                    }
                    // If any check fails, map throws, so the success value below is never emitted
                    // for a failed add.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.AddPackResp) response.resp).getErrorCode() != 0) {
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // A success maps to an empty string; a failure reaches the subscriber as onError.
                    return "";
                });
    }

    @Override
    public Observable<String> deletePack(Long groupId, Long packId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGameRpc.DeletePackResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGameRpc.DeletePackResp>> emitter) throws Throwable {
                // The request carries only the group id and a single pack id.
                SGAifunGameRpc.DeletePackReq.Builder req = SGAifunGameRpc.DeletePackReq.newBuilder();
                req.setGroupId(groupId);
                req.setPackId(packId);
                //设置结束，发送
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        emitter.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Logs without a tag, unlike the other methods, and the request itself is not
                    // logged in this method.
                    LogUtils.e(new Gson().toJson(response));

                    //数据校验
                    if (response.errorCode == 0) {
                        if (response.resp != null) {
                            if (((SGAifunGameRpc.DeletePackResp) response.resp).getErrorCode() == 0) {
                                int code = ((SGAifunGameRpc.DeletePackResp) response.getResp()).getErrorCode();
                                String Message = ((SGAifunGameRpc.DeletePackResp) response.getResp()).getErrorMessage();
                            }
                        }
                    }
                    // Same three-way test as in the other methods, applied to DeletePackResp.
                    if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.DeletePackResp) response.resp).getErrorCode() != 0) {
                        throw new IllegalStateException("response: " + response.toString());
                    }
                    // As with addPack, a successful delete yields "".
                    return "";
                });

    }
}
