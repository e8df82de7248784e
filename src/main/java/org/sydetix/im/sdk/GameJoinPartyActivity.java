package org.sydetix.im.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;

/**
 * Joins the party of a game invitation ("gameInvitation"): with the game installed it fetches my
 * openId for the game and opens the game in the invited room; otherwise it opens the download
 * page. Shows only a progress dialog and closes when done.
 */
public class GameJoinPartyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SGMediaObject.AppInvitation invitation = (SGMediaObject.AppInvitation) getIntent().getSerializableExtra("gameInvitation");
        if (invitation == null) {
            finish();
            return;
        }
        boolean installed = !TextUtils.isEmpty(invitation.androidGamePackageName)
                && getPackageManager().getLaunchIntentForPackage(invitation.androidGamePackageName) != null;
        if (!installed) {
            String url = TextUtils.isEmpty(invitation.androidApkDownloadUrl) ? invitation.androidWebDownloadUrl : invitation.androidApkDownloadUrl;
            SDKModel.downloadApp(this, invitation.gameId, url);
            finish();
            return;
        }
        showLoadingProgressDialog();
        SDKModel.fetchOpenId(invitation.gameId)
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openId -> {
                    hideLoadingProgressDialog();
                    SDKModel.startGameApp(this, invitation.gameId, invitation.androidSchemaUrl, invitation.appId, openId, invitation.roomId, invitation.roomToken);
                    finish();
                }, throwable -> {
                    hideLoadingProgressDialog();
                    Toast.makeText(this, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                    finish();
                });
    }
}
