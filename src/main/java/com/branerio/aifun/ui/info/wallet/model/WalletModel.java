/*
 * Wraps wallet network calls on the NettyEndpoint instance as RxJava Observables. Each method
 * builds a protobuf request when subscribed and sends it. Its callback then emits the reply if
 * errorCode is 0, or otherwise an Exception carrying the reply's msg. Some methods map the reply
 * to a list or a string, while others return the raw Response. No scheduler is set here, so the
 * request is sent on whatever thread subscribes.
 */
package com.branerio.aifun.ui.info.wallet.model;

import com.branerio.aifun.ui.info.wallet.contract.WalletContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class WalletModel implements WalletContract.Model {

    private static final String TAG = WalletModel.class.getSimpleName();
    @Override
    public Observable<String> accountCharge(String accountId, String amount, String cardId) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunPayRpc.AccountChargeResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunPayRpc.AccountChargeResp>> emitter) throws Throwable {
                // Fields are set on the builder before build(), so the sent message is fixed at
                // that point.
                SGAifunPayRpc.AccountChargeReq.Builder req = SGAifunPayRpc.AccountChargeReq.newBuilder();
                req.setAccountId(accountId);
                req.setCardId(cardId);
                req.setAmount(amount);
                // Only replies with a zero errorCode are forwarded; others become an error.
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        if (response.errorCode == 0) {
                            emitter.onNext(response);
                        } else {
                            emitter.onError(new Exception(response.msg));
                        }
                    }
                });
            }
        }).map(new Function<Response<SGAifunPayRpc.AccountChargeResp>, String>() {
            @Override
            public String apply(Response<SGAifunPayRpc.AccountChargeResp> response) throws Throwable {
                if(response.errorCode == 0 && response.resp != null){
                    int errorCode = response.resp.getErrorCode();
                }
                // Only replies with errorCode 0 reach this map, because the callback routes all
                // others to onError. The result is the order pay info string from the reply body.
                return response.getResp().getOrderPayInfo();
            }
        });
    }
    /**
     * Sends tab as the request type with page index 0 and page size 100. At most one page of 100
     * entries is asked for, and the raw reply is returned without mapping.
     */
    public Observable<Response<SGUserRpc.GetMyFoucesOrFollowResp>> getGzAndFs(int tab,String user_id){
        return Observable.create(emitter -> {
            SGUserRpc.GetMyFoucesOrFollowReq.Builder builder = SGUserRpc.GetMyFoucesOrFollowReq.newBuilder();
            builder.setType(tab);
            builder.setPageIndex(0);
            builder.setPageSize(100);
            NettyEndpoint.getInstance().sendRequest(builder.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    if (response.errorCode == 0) {
                        emitter.onNext(response);
                    } else {
                        emitter.onError(new Exception(response.msg));
                    }
                }
            });
        });
    }

    @Override
    public Observable<List<SGRpcStructure.Account>> getAccount(String userId) {
        // The explicit type argument on create gives the lambda's emitter the typed GetAccountResp
        // reply that the following map reads.
        return Observable.<Response<SGAifunPayRpc.GetAccountResp>>create(emitter -> {
            SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
            req.setUserId(userId);

            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    if (response.errorCode == 0) {
                        emitter.onNext(response);
                    } else {
                        emitter.onError(new Exception(response.msg));
                    }
                }
            });
        }).map(new Function<Response<SGAifunPayRpc.GetAccountResp>, List<SGRpcStructure.Account>>() {
            @Override
            public List<SGRpcStructure.Account> apply(Response<SGAifunPayRpc.GetAccountResp> response) throws Throwable {
                if(response.errorCode == 0 && response.resp != null){
                    int errorCode = response.resp.getErrorCode();
                }
                // Yields the account records from the reply body. Failed replies never get here,
                // since the callback sends them to onError.
                return response.getResp().getRecordsList();
            }
        });
    }

    @Override
    public Observable<Response<SGAifunPayRpc.GetAccountResp>> getAccountNew(String userId) {
        // Sends the same request as getAccount but has no map, so subscribers get the whole
        // Response.
        return Observable.create(emitter -> {
            SGAifunPayRpc.GetAccountReq.Builder req = SGAifunPayRpc.GetAccountReq.newBuilder();
            req.setUserId(userId);
            NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                @Override
                public void callback(Response response) {
                    if (response.errorCode == 0) {
                        emitter.onNext(response);
                    } else {
                        emitter.onError(new Exception(response.msg));
                    }
                }
            });
        });
    }

    @Override
    public Observable<String> getSmsCode(String phone) {
        return Observable.create(new ObservableOnSubscribe<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>> emitter) throws Throwable {
                // This request type comes from SGAifunGroupRpc, while the charge and account calls
                // use SGAifunPayRpc.
                SGAifunGroupRpc.SendSmsCodeForAuthReq.Builder req =  SGAifunGroupRpc.SendSmsCodeForAuthReq.newBuilder();
                req.setMobile(phone);
                req.setLangCode("86");

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Only replies with a zero errorCode are forwarded; others become an error.
                        if (response.errorCode == 0) {
                            emitter.onNext(response);
                        } else {
                            emitter.onError(new Exception(response.msg));
                        }
                    }
                });
            }
        }).map(new Function<Response<SGAifunGroupRpc.SendSmsCodeForAuthResp>, String>() {
            @Override
            public String apply(Response<SGAifunGroupRpc.SendSmsCodeForAuthResp> response) throws Throwable {
                if(response.errorCode == 0 && response.resp != null){
                    int errorCode = response.resp.getErrorCode();
                }
                // The map returns "" for every reply that reaches it, so each such reply reaches
                // the subscriber as a success.
                return "";
            }
        });
    }
}
