/*
 * Fetches a user's game download records over NettyEndpoint and turns the response into a list of
 * GameBrief. The request is sent when the Observable is subscribed, and each callback response is
 * emitted unchanged. map then picks the list out of the response. No scheduler is set here, so
 * threading is left to the subscriber.
 */
package com.branerio.aifun.ui.info.game.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.game.contract.GameContract;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GameModel implements GameContract.Model {
    /**
     * Log tag for the request, response and list-size lines.
     */
    private static final String TAG = "GameModel";

    @Override
    public Observable<List<SGAifunGameRpc.GameBrief>> getDownloadRecords(Long userId) {
        // The emitter only ever gets onNext, never onError or onComplete.
        return Observable.create((ObservableOnSubscribe<Response<SGAifunGameRpc.GetDownloadRecordsResp>>) emitter -> {
            SGAifunGameRpc.GetDownloadRecordsReq.Builder getDownloadRecordsReq = SGAifunGameRpc.GetDownloadRecordsReq.newBuilder();
            // The id travels as text; a null Long becomes the string "null".
            getDownloadRecordsReq.setUserId(userId + "");
            // Gson serializes the builder object itself for this log line.
            Log.d(TAG, "getDownloadRecordsReq: " + new Gson().toJson(getDownloadRecordsReq));

            NettyEndpoint.getInstance().sendRequest(getDownloadRecordsReq.build(), response -> {
                Log.d(TAG, "getDownloadRecordsResp: " + new Gson().toJson(response));
                // Every response is forwarded whatever its error codes; map decides what it means.
                emitter.onNext((Response<SGAifunGameRpc.GetDownloadRecordsResp>) response);
            });
        }).map(new io.reactivex.rxjava3.functions.Function<Response<SGAifunGameRpc.GetDownloadRecordsResp>, List<SGAifunGameRpc.GameBrief>>() {
            @Override
            public List<SGAifunGameRpc.GameBrief> apply(@NonNull Response<SGAifunGameRpc.GetDownloadRecordsResp> response) throws Throwable {
                // Success needs a zero transport code, a present body and a zero body error code.
                // Otherwise the body's message is shown as a long toast, but the list is still
                // returned. Without a body an empty list is returned.
                if ((response.errorCode == 0 && response.resp != null) && response.resp.getErrorCode() == 0) {
                    Log.d(TAG, "NETWORK_SUCCESS: " + new Gson().toJson(response));
                } else {
                    if (response.resp == null) {
                        return Collections.emptyList();
                    }
                    ToastUtils.showLong(response.getResp().getErrorMessage());
                }
                Log.e(TAG, "getDownloadRecords_Size: " + response.getResp().getGameBriefList().size());
                return response.getResp().getGameBriefList();
            }
        });
    }
}
