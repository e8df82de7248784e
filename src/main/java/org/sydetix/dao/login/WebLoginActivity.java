/*
 * Screen that confirms a web login for a token passed in the intent extra "data". On creation it
 * schedules a UI-thread task that runs after 30 seconds, hiding the login and cancel buttons and
 * showing the rescan button and error tip; onDestroy cancels that task. Pressing login sends the
 * token through LoginModel.WebLoginReq, bound to the activity lifecycle, and the response code
 * decides whether to finish, show a dialog, or switch to the expired layout at once. The rescan
 * path opens the scan screen and closes this one.
 */
package org.sydetix.dao.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.Response;

public class WebLoginActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView btnLogin;
    @BindView(R.id.tv_restart_scan)
    TextView btnScan;
    @BindView(R.id.tv_cancel_login)
    TextView cancelLogin;
    @BindView(R.id.tv_login_time_out)
    TextView tvErrorTip;
    /**
     * Null or empty when the extra is absent; login checks this before sending any request.
     */
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_login);
        ButterKnife.bind(this);
        token = getIntent().getStringExtra("data");
        // The delay is 30 * 1000 ms, which is 30 seconds. The same Runnable instance is passed to
        // cancelRunOnUIThread later, which is what lets it remove this pending run.
        AndroidUtilities.runOnUIThread(taskRefreshView, 30 * 1000);
    }

    @OnClick({R.id.tvClose, R.id.tv_cancel_login})
    public void close(){
        finish();
    }

    @OnClick(R.id.tv_login)
    public void login(){
        // Without a token no request is made; the dialog lets the user leave or go straight back
        // to scanning.
        if (TextUtils.isEmpty(token)){
            showDialog("",this.getString(R.string.not_web_token), this.getString(R.string.OK), this.getString(R.string.Cancel), new ConfirmDialog.CancelClickListener() {
                @Override
                public void doCancel() {
                    finish();
                }
            }, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    toScanCodeActivity();
                }
            });
            return;
        }
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so the
        // response callback does not run against a finished screen.
        LoginModel.WebLoginReq(token).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        if (ErrorCode.SUCCESS.getErrorCode() ==response.errorCode){
                            finish();
                        }else if(Consts.NETWORK_TIMEOUT == response.errorCode){
                            showAlertDialog(getString(R.string.RequestTimeout));
                        }else if (ErrorCode.ERR_QRCODE_TOKEN_EXPIRED.getErrorCode() == response.errorCode){
                            refreshView();
                            AndroidUtilities.cancelRunOnUIThread(taskRefreshView);
                        }else{
                            showAlertDialog(getString(R.string.NetworkBusy));
                        }
                    }
                });
    }

    @OnClick(R.id.tv_restart_scan)
    public void toScanCodeActivity(){
        // SGIntent names the target activity by class string. The finish() that follows takes this
        // screen with its old token off the back stack.
        Intent intent = new SGIntent("org.sydetix.dao.common.ScanCodeActivity");
        startActivity(intent);
        finish();
    }

    Runnable taskRefreshView = new Runnable() {
        @Override
        public void run() {
            refreshView();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh so it cannot touch the views of a destroyed activity.
        AndroidUtilities.cancelRunOnUIThread(taskRefreshView);
    }

    /**
     * Swaps the visible controls: login and cancel are hidden, while rescan and the error tip
     * appear. It only sets visibility, so running it twice has the same effect as running it once.
     */
    private void refreshView(){
        btnLogin.setVisibility(View.GONE);
        cancelLogin.setVisibility(View.GONE);
        btnScan.setVisibility(View.VISIBLE);
        tvErrorTip.setVisibility(View.VISIBLE);
    }
}
