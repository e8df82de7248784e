/*
 * Wraps the withdraw RPC in an Observable. On each subscription it builds an AccountWithDrawReq
 * from the account id, amount and card id, sends it through NettyEndpoint and emits the Response
 * passed to the callback. The map step turns a response into its trace number only when the
 * transport error code and the payload's error code are both zero; otherwise it throws, and the
 * subscriber's onError runs. The emitter never signals completion, so the stream ends only through
 * an error or disposal.
 */
package com.branerio.aifun.ui.info.withdraw.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.ui.info.withdraw.contract.WithdrawContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 提现接口
 */
public class WithdrawModel implements WithdrawContract.Model {

    private static final String TAG = "WithdrawModel";

    @Override
    public Observable<String> accountWithDraw(String accountId, String amount, String cardId) {
        // Nothing is sent until subscription, and every new subscription sends a fresh request.
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunPayRpc.AccountWithDrawResp>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Response<SGAifunPayRpc.AccountWithDrawResp>> emitter) throws Throwable {
                        SGAifunPayRpc.AccountWithDrawReq.Builder request = SGAifunPayRpc.AccountWithDrawReq.newBuilder();
                        request.setAccountId(accountId);
                        request.setAmount(amount);
                        request.setCardId(cardId);
                        Log.d(TAG, "accountWithDraw req: " + request.toString());
                        NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
                            @Override
                            public void callback(Response response) {
                                Log.d(TAG, "accountWithDraw resp: " + response.toString());
                                // Each callback invocation emits one Response to the map step
                                // below.
                                emitter.onNext(response);
                            }
                        });
                    }
                }).map(new Function<Response<SGAifunPayRpc.AccountWithDrawResp>, String>() {
                    @Override
                    public String apply(Response<SGAifunPayRpc.AccountWithDrawResp> response) throws Throwable {

                            // All three checks must pass: a zero transport code with a null
                            // payload still counts as failure.
                            if (response.errorCode == 0 && response.resp != null && response.resp.getErrorCode() == 0) {
                                Log.d(TAG, "NETWORK_SUCCESS: ");
                            } else {
                                // On failure the server's message is toasted when a payload is
                                // present, and the stream errors either way, so no trace number is returned.
                                Log.d(TAG, "NETWORK_ERR: " + response.toString());
                                if (response.getResp() == null) {
                                    // Without a payload there is no server message, so only the
                                    // transport error code goes into the exception text.
                                    throw new IllegalStateException("NETWORK_ERR: " + response.errorCode);
                                }
                                ToastUtils.showLong(response.getResp().getErrorMessage());
                                throw new IllegalStateException("NETWORK_ERR: " + response.getResp().getErrorCode());
                            }
                            // On success the trace number is the single value handed to the
                            // presenter.
                            return response.getResp().getRespTraceNum();

                    }
                });
    }
}
