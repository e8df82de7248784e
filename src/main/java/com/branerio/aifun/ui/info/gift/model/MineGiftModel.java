/*
 * Wraps two endpoint requests for the user's own packs: listing packs of a given type, and
 * deleting an invalid pack by code. Each method sends its request inside Observable.create and
 * emits the callback's response once, with no completion. A map step then converts that response.
 * Listing returns the body's pack list, or an empty list when no body arrived. Deletion always
 * maps to an empty string. Only the delete chain sets its own schedulers.
 */
package com.branerio.aifun.ui.info.gift.model;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.gift.contract.MineGiftContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class MineGiftModel implements MineGiftContract.Model {
    @Override
    public Observable<List<SGAifunGameRpc.Pack>> getMyPackReq(int type) {
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.GetMyPackReq.Builder getMyPackReq = SGAifunGameRpc.GetMyPackReq.newBuilder();
            getMyPackReq.setType(type);
            // Only the first page is asked for, with at most 100 entries, so packs beyond the
            // first 100 are not returned by this call.
            getMyPackReq.setPageIndex(0);
            getMyPackReq.setPageSize(100);
            LogUtils.eTag("123", new Gson().toJson(getMyPackReq));
            NettyEndpoint.getInstance().sendRequest(getMyPackReq.build(), response -> {
                LogUtils.eTag("123", new Gson().toJson(response));
                emitter.onNext(response);
            });
        }).map(response -> {
            if (response.errorCode == 0 && response.getResp() != null) {
                SGAifunGameRpc.GetMyPackResp r = (SGAifunGameRpc.GetMyPackResp) response.getResp();
                // Nothing is logged or shown on success. The list below is returned whatever the
                // error codes are, once a body has arrived.
                if (r.getErrorCode() == 0) {

                } else {
                    ToastUtils.showLong(r.getErrorMessage());
                }
            } else {
                // With no body, the toast shows the transport code and the list is empty. With a
                // body, its error message is toasted and its pack list is still returned below.
                if (response.getResp() == null) {
                    ToastUtils.showLong("Request failed: " + response.errorCode);
                    return Collections.emptyList();
                }
                SGAifunGameRpc.GetMyPackResp r = (SGAifunGameRpc.GetMyPackResp) response.getResp();
                ToastUtils.showLong(r.getErrorMessage());
            }
            return ((SGAifunGameRpc.GetMyPackResp) response.getResp()).getPackList();
        });
    }

    @Override
    public Observable<String> deleteMyInvalidPack(String code) {
        return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
            SGAifunGameRpc.DeleteMyInvalidPackReq.Builder deleteMyInvalidPackReq = SGAifunGameRpc.DeleteMyInvalidPackReq.newBuilder();
            deleteMyInvalidPackReq.setCode(code);
            LogUtils.eTag("123", new Gson().toJson(deleteMyInvalidPackReq));
            NettyEndpoint.getInstance().sendRequest(deleteMyInvalidPackReq.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    emitter.onNext(response);
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> {
            LogUtils.eTag("123", new Gson().toJson(response));
            // The branch reads the codes but uses neither value.
            if (response.errorCode == 0 && response.getResp() != null) {
                SGAifunGameRpc.DeleteMyInvalidPackResp r = (SGAifunGameRpc.DeleteMyInvalidPackResp) response.getResp();
                if (r.getErrorCode() == 0) {
                    r.getErrorCode();
                    r.getErrorMessage();
                }
            }
            // The result is the empty string for every response, success or failure, so a
            // subscriber learns only that some reply arrived.
            return "";
        });
    }
}
