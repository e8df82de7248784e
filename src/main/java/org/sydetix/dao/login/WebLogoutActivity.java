/*
 * Screen that ends a web session after the user confirms. The logout button opens a confirm
 * dialog; confirming dismisses it, shows a loading dialog and sends LoginModel.webLogoutReq bound
 * to the activity lifecycle. The response hides the loading dialog, then finishes with result code
 * 2 on success, or shows a short toast for a timeout or any other failure and leaves the screen
 * open.
 */
package org.sydetix.dao.login;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.Response;

public class WebLogoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_logout);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvClose)
    public void close() {
        finish();
    }

    @OnClick(R.id.tv_log_out)
    public void logOut() {
        // Neither button sends the request directly: cancel only dismisses the dialog, while
        // confirm dismisses it and then starts the logout.
        showDialog("", this.getString(R.string.confirm_web_log_out), this.getString(R.string.OK), this.getString(R.string.Cancel),
                new ConfirmDialog.CancelClickListener() {
                    @Override
                    public void doCancel() {
                        dismissDialog();
                    }
                }, new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        webLogOut();
                    }
                });
    }

    private void webLogOut() {
        showLoadingProgressDialog("");
        // The subscription is disposed on DESTROY, so webLogoutInternal is not called after the
        // activity is gone.
        LoginModel.webLogoutReq()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        webLogoutInternal(response);
                    }
                });
    }

    private void webLogoutInternal(Response response) {
        // The loading dialog is hidden first, so every outcome, success or failure, clears it.
        hideLoadingProgressDialog();
        if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
            // Result code 2 goes back to any caller that started this screen for a result; the
            // failure branches set no result.
            setResult(2);
            finish();
        } else if (Consts.NETWORK_TIMEOUT == response.errorCode) {
            // On a timeout or any other error the activity stays open, so the user can press
            // logout again.
            Toast.makeText(WebLogoutActivity.this, getString(R.string.network_req_fail), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(WebLogoutActivity.this, getString(R.string.NetworkError), Toast.LENGTH_SHORT).show();
        }
    }
}
