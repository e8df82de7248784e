/*
 * Fetches one page of the user's games for a given request type and maps the raw Response to the
 * list of game briefs. On subscription the observable sends the request through the NettyEndpoint
 * singleton and emits the callback's Response. The map returns an empty list when there is no
 * body, shows the server message as a toast when the body reports an error, and otherwise returns
 * the body's games. Threading is left to the caller, and MyGamePresenter supplies it through
 * RxTransformer.
 */
package com.branerio.aifun.ui.info.mygame.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.mygame.contract.MyGameContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class MyGameModel implements MyGameContract.Model {
    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getMyGameOrBookingGameReq(int type) {
        Observable<Response> responseObservable = Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> emitter) throws Throwable {
                SGAifunGameRpc.GetMyGameOrBookingGameReq.Builder builder = SGAifunGameRpc.GetMyGameOrBookingGameReq.newBuilder();
                // type is forwarded unchanged and which list it selects is decided by the server;
                // only page 0, with at most 100 entries, is requested.
                builder.setType(type);
                builder.setPageIndex(0);
                builder.setPageSize(100);
                LogUtils.eTag("123", new Gson().toJson(builder));
                NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        LogUtils.eTag("123", new Gson().toJson(response));

                        emitter.onNext(response);
                    }
                });
            }
        });

        return responseObservable
                .map(new Function<Response, List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public List<SGAifunGameRpc.GameBrief> apply(Response response) throws Throwable {
                        // A failure at any of three levels is handled: transport code, missing body, or
                        // body error code. A missing body gives an empty list; otherwise the server message is shown as a toast.
                        if (response.errorCode != 0 || response.resp == null || ((SGAifunGameRpc.GetMyGameOrBookingGameResp) response.resp).getErrorCode() != 0) {
                            if (response.resp == null) {
                                return Collections.emptyList();
                            }
                            ToastUtils.showLong(((SGAifunGameRpc.GetMyGameOrBookingGameResp) response.getResp()).getErrorMessage());
                        }
                        // This is also reached after the toast when the body carries a nonzero
                        // error code, and it returns whatever game list that body holds.
                        return ((SGAifunGameRpc.GetMyGameOrBookingGameResp) response.getResp()).getGameList();
                    }
                });


    }
}
