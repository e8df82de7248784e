/*
 * Wraps one recommended-game-list request to the shared network endpoint in an Observable and maps
 * each response to a string. Subscribing builds an empty request, sends it, and pushes the
 * callback's response to the emitter. The map step logs either the success details or the whole
 * failed response, and returns an empty string in both cases.
 */
package com.branerio.aifun.ui.discovery.jgroup.game.model;

import android.util.Log;

import com.branerio.aifun.ui.discovery.jgroup.game.contract.GroupGameContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupGameModel implements GroupGameContract.Model{

    private static final String TAG = "GroupGameModel";

    /**
     * 群游戏列表
     *
     * @return
     */
    @Override
    public Observable<String> gameListGet() {


        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.GetRecommendGameListResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.GetRecommendGameListResp>> emitter) throws Throwable {

                // The builder sets no fields, so the request carries only default values.
                SGAifunGroupRpc.GetRecommendGameListReq.Builder req = SGAifunGroupRpc.GetRecommendGameListReq.newBuilder();

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {

                        Log.d(TAG, "apply: " +  response.toString());

                        // Only onNext is called here, and the emitter is never completed or
                        // errored in this code, so subscribers see one value per callback.
                        emitter.onNext(response);
                    }
                });

            }
        }).map(new Function<Response<SGAifunGroupRpc.GetRecommendGameListResp>, String>() {
            @Override
            public String apply(Response<SGAifunGroupRpc.GetRecommendGameListResp> response) throws Throwable {

                // Success needs a transport errorCode of 0, a non-null payload and a payload error
                // code of 0; the null check comes before the payload's own code is read.
                if(response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0)
                {
                    int errCode = response.getResp().getErrorCode();
                    String errMsg = response.getResp().getErrorMessage();

                    Log.d(TAG, "errCode: " +  errCode);
                    Log.d(TAG, "errMsg: " +  errMsg);

                }else{
                    Log.e(TAG, "response: " +  response.toString());
                }

                return "";
            }
        });
    }
}
