/*
 * Edits a group's title on top of SimpleEditTextActivity. save() trims the input, rejects an empty
 * title, and sends an edit-title request for the group id taken from the launching Intent. The
 * request runs on an io thread and its response is handled on the main thread. On success the
 * local title is updated through DetailModel, the new title is returned as the "result" extra and
 * the screen closes; otherwise an error text is shown.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.dao.common.SimpleEditTextActivity;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GroupNameActivity extends SimpleEditTextActivity {
	@Override
	protected void save() {
		// Trimming makes input of only whitespace count as empty: "  " becomes "" and is rejected.
		final String title = mInputCell.getText().trim();
		if (title.isEmpty()) {
			updateErrorText(LocaleController.getString("GroupNameEmpty", R.string.GroupNameEmpty));
			return;
		}

		showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
		Intent data = getIntent();
		// With no Intent or no extra, the id is 0 and the request is still sent with it.
		final long groupId = null != data ? data.getLongExtra("dialogId", 0) : 0;
		Observable<Response<SGGroupChatRpc.EditGroupTitleResp>> observable =
				Observable.create(new ObservableOnSubscribe<Response<SGGroupChatRpc.EditGroupTitleResp>>() {
					@Override
					public void subscribe(final ObservableEmitter<Response<SGGroupChatRpc.EditGroupTitleResp>> e)
							throws Exception {
						SGGroupChatRpc.EditGroupTitleReq.Builder request = SGGroupChatRpc.EditGroupTitleReq.newBuilder();
						request.setGroupId(groupId);
						request.setTitle(title);
						NettyEndpoint.getInstance().sendRequest(request.build(), new NetCallback() {
							@Override
							public void callback(Response response) {
								// The callback's response is forwarded only with onNext; no
								// onComplete or onError is emitted here.
								e.onNext(response);
							}
						});
					}
				}).subscribeOn(Schedulers.io());

		// Delivered on the main thread because the callback hides the dialog, updates views and
		// finishes the activity.
		observable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Response<SGGroupChatRpc.EditGroupTitleResp>>() {
					@Override
					public void accept(Response<SGGroupChatRpc.EditGroupTitleResp> response) throws Exception {
						hideLoadingProgressDialog();
						boolean isSuccess = false;
						if (response != null && response.errorCode == 0) {
							isSuccess = true;
						}
						if (isSuccess) {
							DetailModel.updateGroupTitle(groupId, title);
							Intent data = new Intent();
							data.putExtra("result", title);
							setResult(RESULT_OK, data);
							finish();
						} else {
							// A null response only hides the dialog: the screen stays open and no
							// error text appears.
							if (null == response) {
								return;
							}

							// ChatUtils handles timeout errors; every other failure shows the
							// generic update-failed text under the input.
							if (ChatUtils.handleTimeoutException(GroupNameActivity.this, response.errorCode)) {
								return;
							}

							updateErrorText(LocaleController.getString("UpdateFail", R.string.UpdateFail));
						}
					}
				});
	}

	@Override
	protected void setupHeaderTitle(TextView tvTitle) {
		tvTitle.setText(LocaleController.getString("GroupName", R.string.GroupName));
	}

	@Override
	protected void setupData() {
		// The tip and the hint reuse the same GroupName string as the header title.
		mTvTips.setText(LocaleController.getString("GroupName", R.string.GroupName));
		mInputCell.setHint(LocaleController.getString("GroupName", R.string.GroupName));
	}
}
