/*
 * Presenter for the fans screen that draws on three model classes: WalletModel for accounts and
 * the getGzAndFs lists, GiftModel for pack records and FansModel for focus actions. Each method
 * creates a fresh model, composes RxTransformer.io2Main with the current view and subscribes with
 * an anonymous Observer. Results go to the matching view callback. The Disposable from onSubscribe
 * is never stored.
 */
package com.branerio.aifun.ui.info.fans.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.fans.contract.FansContract;
import com.branerio.aifun.ui.info.fans.model.FansModel;
import com.branerio.aifun.ui.info.gift.model.GiftModel;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;

public class FansPresenter extends BasePresenter<FansContract.View> implements FansContract.Presenter {

    public FansPresenter(FansContract.View view) {
        super(view);
    }

    @Override
    public void getAccount(Long userId) {
        // userId is handed to the model as a string built by concatenation, so a null id becomes
        // "null".
        new WalletModel().getAccount(userId + "").compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGRpcStructure.Account>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<SGRpcStructure.Account> accounts) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPackRecords(Long accountId, Long userId) {
        // Pack records are fetched through GiftModel here, not through FansModel's getPackRecords.
        new GiftModel().getPackRecords(accountId, userId).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.Pack> packs) {
                        getView().packRecordsGet(packs);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On any error the view still gets packRecordsGet, with an empty list, so
                        // that callback runs on both success and failure.
                        getView().packRecordsGet(Collections.emptyList());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMyGzOrFens(int type, Long userId) {
        // type is passed to getGzAndFs unchanged and userId as a string.
        new WalletModel().getGzAndFs(type, userId + "").compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<Response<SGUserRpc.GetMyFoucesOrFollowResp>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<SGUserRpc.GetMyFoucesOrFollowResp> getMyFoucesOrFollowRespResponse) {
                        // The reply body is read straight from the Response, and its list of basic
                        // user info goes to accountGet.
                        getView().accountGet(getMyFoucesOrFollowRespResponse.resp.getRecommendUserBasicInfoList());
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUserFocus(Long focusUserId, String type) {
        new FansModel().getUserFocus(focusUserId, type).compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String string) {
                        // The JSON string emitted by FansModel is ignored; the view is given back
                        // the same type the request was made with.
                        getView().userFocusGet(type);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
