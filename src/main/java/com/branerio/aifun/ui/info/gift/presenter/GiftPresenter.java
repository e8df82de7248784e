/*
 * Presenter for the gift screen. It loads the user's accounts through WalletModel and the pack
 * records through GiftModel. Each chain is composed with RxTransformer.io2Main(getView()), and
 * each onNext forwards the list to a matching view callback. Disposables from onSubscribe are not
 * kept.
 */
package com.branerio.aifun.ui.info.gift.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.gift.contract.GiftContract;
import com.branerio.aifun.ui.info.gift.model.GiftModel;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGRpcStructure;

public class GiftPresenter extends BasePresenter<GiftContract.View> implements GiftContract.Presenter {

	/**
	 * Instantiates a new gift presenter.
	 *
	 * @param androidView the android view
	 */
	public GiftPresenter(GiftContract.View androidView) {
		super(androidView);
	}

	@Override
	public void getAccount(Long userId) {
		// The user id is turned into a string by concatenation, so a null id is sent as "null".
		new WalletModel().getAccount(""+userId)
				.compose(RxTransformer.io2Main(getView()))
				.subscribe(new Observer<List<SGRpcStructure.Account>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull List<SGRpcStructure.Account> accounts) {
						getView().accountGet(accounts);
					}

					// A failed account load produces no view callback, and only onNext reaches
					// accountGet.
					@Override
					public void onError(@NonNull Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	public void getPackRecords(Long accountId, Long userId) {
		// A fresh GiftModel is built per call. An error reaches the view as an empty list; completion
		// is not reported.
		new GiftModel().getPackRecords(accountId, userId)
				.compose(RxTransformer.io2Main(getView()))
				.subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull List<SGAifunGameRpc.Pack> packs) {
						// GiftModel already substitutes an empty list when no response body came,
						// so the view can receive an empty list here as well as from onError.
						getView().packRecordsGet(packs);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						getView().packRecordsGet(Collections.emptyList());
					}

					@Override
					public void onComplete() {

					}
				});
	}
}
