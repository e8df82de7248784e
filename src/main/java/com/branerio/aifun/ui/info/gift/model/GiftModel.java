/*
 * Fetches the pack records for an account and user from the Netty endpoint and turns the reply
 * into a list of packs. The request is built and sent inside Observable.create, and the send
 * callback passes the reply on as a single onNext. The emitter is never completed here. The map
 * step then checks the transport code and the body's own error code, and it shows a toast on
 * failure.
 */
package com.branerio.aifun.ui.info.gift.model;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.branerio.aifun.ui.info.gift.contract.GiftContract;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GiftModel implements GiftContract.Model {
	private static final String TAG = "GiftModel";

	@Override
	public Observable<List<SGAifunGameRpc.Pack>> getPackRecords(Long accountId, Long userId) {
		return Observable.create((ObservableOnSubscribe<Response>) emitter -> {
			SGAifunGameRpc.GetPackRecordsReq.Builder getPackListReq = SGAifunGameRpc.GetPackRecordsReq.newBuilder();
			// Both ids are sent as strings built by concatenation, so a null Long goes out as the
			// text "null".
			getPackListReq.setAccountId("" + accountId);
			getPackListReq.setUserId("" + userId);
			Log.d(TAG, "getPackRecordsReq: " + new Gson().toJson(getPackListReq));
			NettyEndpoint.getInstance().sendRequest(getPackListReq.build(), response -> {
				Log.d(TAG, "getPackRecordsResp: " + new Gson().toJson(response));
				emitter.onNext(response);
			});
		}).map(response -> {
			if (response.errorCode == 0 && response.getResp() != null) {
				SGAifunGameRpc.GetPackRecordsResp r = (SGAifunGameRpc.GetPackRecordsResp) response.getResp();
				if (r.getErrorCode() == 0) {
					Log.d(TAG, "NETWORK_SUCCESS: " + new Gson().toJson(response));
				} else {
					ToastUtils.showLong(r.getErrorMessage());
				}
			} else {
				// A missing body is the only case that yields an empty list. If a body is present,
				// its pack list is returned after the toast, even when either error code is
				// non-zero.
				if (response.getResp() == null) {
					ToastUtils.showLong("Request failed: " + response.errorCode);
					return Collections.emptyList();
				}
				SGAifunGameRpc.GetPackRecordsResp r = (SGAifunGameRpc.GetPackRecordsResp) response.getResp();
				ToastUtils.showLong(r.getErrorMessage());
			}
			Log.e(TAG, "getPackRecords_Size: " + ((SGAifunGameRpc.GetPackRecordsResp) response.getResp()).getPackList().size());
			return ((SGAifunGameRpc.GetPackRecordsResp) response.getResp()).getPackList();
		});
	}
}
