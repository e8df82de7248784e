/*
 * Saves the trimmed alias typed into the shared edit screen for the group named by the "dialogId"
 * extra. SimpleEditTextActivity supplies the input cell, the tips text and the error line that
 * these overrides fill.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.sydetix.R;
import org.sydetix.dao.common.SimpleEditTextActivity;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Edits my alias in a group. An empty alias is allowed and falls back to my name in the group.
 * The local member detail changes only after the server accepts it, and the alias goes back to
 * the caller as "result".
 */
public class GroupAliasActivity extends SimpleEditTextActivity {
	@Override
	protected void save() {
		final String alias = mInputCell.getText().trim();
		showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
		final long groupId = getIntent().getLongExtra("dialogId", 0);
		// Wraps the callback-style sendRequest so that its reply is emitted as an item: the
		// request is built and sent on an io thread, and the reply is handled on the main thread.
		Observable.<Response>create(e -> {
			SGGroupChatRpc.EditGroupAliasReq.Builder request = SGGroupChatRpc.EditGroupAliasReq.newBuilder();
			request.setGroupId(groupId);
			request.setAlias(alias);
			NettyEndpoint.getInstance().sendRequest(request.build(), response -> e.onNext(response));
		}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					hideLoadingProgressDialog();
					// On success the cached group detail is updated before the screen finishes. A
					// timeout is handled by ChatUtils; any other failure shows the error line and
					// keeps the screen open for another try.
					if (response.errorCode == 0) {
						DetailModel.updateGroupAlias(groupId, alias);
						Intent data = new Intent();
						data.putExtra("result", alias);
						setResult(RESULT_OK, data);
						finish();
					} else if (!ChatUtils.handleTimeoutException(GroupAliasActivity.this, response.errorCode)) {
						updateErrorText(LocaleController.getString("UpdateFail", R.string.UpdateFail));
					}
				});
	}

	@Override
	protected boolean isEmptyEnable() {
		// Lets an empty entry reach save, which sends it unchanged.
		return true;
	}

	@Override
	protected void setupHeaderTitle(TextView tvTitle) {
		tvTitle.setText(LocaleController.getString("GroupAlias", R.string.GroupAlias));
	}

	@Override
	protected void setupData() {
		mTvTips.setText(LocaleController.getString("GroupAlias", R.string.GroupAlias));
		mInputCell.setHint(LocaleController.getString("GroupAlias", R.string.GroupAlias));
	}
}
