/*
 * Handles a third-party app's request to sign in with the current user's account. On start,
 * handlerIntent reads the request into SDKManager unless one is already held, and sends signed-out
 * users to LaunchActivity. setupData then asks the OAuth2 server about the requesting app. An
 * already authorized app is sent back at once with a code, and a mismatched app id is sent back
 * with no code. Otherwise the app's name and icon are shown and authAppCheckOk is set, after which
 * tapping login fetches a code and returns it. Back and the toolbar navigation send a cancel
 * intent.
 */
package org.sydetix.dao.shareauth;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Predicate;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.shareauth.model.AuthThirdObj;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.image.ImageLoader;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.base.BaseObserver;
import org.sydetix.foundation.net.http.bean.AuthAppInfo;
import org.sydetix.foundation.net.http.bean.BaseGameBean;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.SDKManager;
import org.sydetix.im.sdk.SDKObjectFactory;
import org.sydetix.im.sdk.SDKUtils;
import org.telegram.tgnet.NettyEndpoint;

/**
 * 第三方应用登录授权
 */
public class AuthLoginActivity extends BaseActivity {

    private static final String TAG = AuthLoginActivity.class.getSimpleName();
    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_authlogin_login)
    TextView tvAuthLogin;
    @BindView(R.id.tv_authlogin_appname)
    TextView tvThirdAppName;
    @BindView(R.id.iv_authlogin_appicon)
    ImageView ivThirdAppIcon;

    private AuthThirdObj authThirdObj;
    /**
     * Set only after the server confirms the app and reports it as not yet authorized; getAuthCode
     * does nothing while this is false.
     */
    private boolean authAppCheckOk;

    private static final String TEST_UID = "48009";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any share request held by SDKManager before the auth request is read.
        SDKManager.getInstance().clearShareObj();
        try {
            Intent data = getIntent();
            handlerIntent(data);
        } catch (Exception e) {
            finish();
            return;
        }

        // A finish() call inside handlerIntent does not return from this method, so the layout and
        // data setup still run; setupData finishes again when no auth object is held.
        setContentView(R.layout.activity_auth_login);

        ButterKnife.bind(this);

        setupHeaderView();
        setupData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The new request is checked afresh, so login stays off until setupData verifies its app.
        authAppCheckOk = false;
        SDKManager.getInstance().clearShareObj();
        handlerIntent(intent);
        setupData();
    }

    private void handlerIntent(Intent intent) {
        // A request already held by SDKManager is reused; otherwise the intent must carry an SDK
        // auth request, or the screen closes.
        if (!SDKManager.getInstance().isSDKAuthEvent()) {
            if (intent != null && SDKUtils.isFromSDKAuth(intent)) {
                SDKManager.getInstance().handlerSDKAuth(intent);
            } else {
                finish();
                return;
            }
        }

        // This check runs even after a request is accepted, so a signed-out user is sent to
        // LaunchActivity and this screen closes.
        if (!UserConfigCenter.getInstance().isLogin()) {
            Intent launchIntent = new Intent(this, LaunchActivity.class);
            startActivity(launchIntent);
            finish();
        }
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.auth_login_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpBackThirdApp();
            }
        });
    }

    private void setupData() {

        // This is the request stored by handlerIntent; without one there is nothing to verify, and
        // the screen closes.
        authThirdObj = SDKManager.getInstance().getAuthThirdObj();
        if (authThirdObj != null) {

            String URL = ConfigCenter.getOAuth2Url();
            Map<String, Object> map = new HashMap<>();
            map.put("appId", authThirdObj.getAppId());
            map.put("uin", UserConfigCenter.getInstance().getClientUserUin());
            map.put("deviceId", NettyEndpoint.getInstance().getDeviceId());
            map.put("sessionId", NettyEndpoint.getInstance().getSessionId());

            // Results arrive on the threads chosen by HttpFactory's setThread, and the
            // subscription is disposed when the activity is destroyed.
            HttpFactory.getInstance().API(URL)
                    .getLoginAuthAppInfo(map)
                    .retry(1, new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) throws Exception {
                            return (throwable instanceof ConnectException
                                    || throwable instanceof TimeoutException
                                    || throwable instanceof SocketTimeoutException
                                    || throwable instanceof NetworkErrorException
                                    || throwable instanceof UnknownHostException);
                        }
                    })
                    .compose(HttpFactory.getInstance().setThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseGameBean<AuthAppInfo>>() {

                        @Override
                        protected void onSuccess(BaseGameBean<AuthAppInfo> authAppInfo) throws Exception {
                            getLoginAuthAppInfoInternalSuccess(authAppInfo);
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            getLoginAuthAppInfoInternalFailure();
                        }
                    });

        } else {
            finish();
        }
    }

    private void getLoginAuthAppInfoInternalFailure() {
        // The screen shows red text and a toast on failure. authAppCheckOk stays false, so tapping
        // login sends no request.
        ImageLoader.getInstance().displayImage(AuthLoginActivity.this, "", ivThirdAppIcon, R.drawable.logo);

        tvThirdAppName.setText("授权验证失败!!!");
        tvThirdAppName.setTextColor(Color.RED);
        Toast.makeText(AuthLoginActivity.this, "授权验证失败!!!", Toast.LENGTH_SHORT).show();
    }

    private void getLoginAuthAppInfoInternalSuccess(BaseGameBean<AuthAppInfo> authAppInfo) {

        // The server's appId must equal the requested one; on a mismatch the caller is sent back
        // with a null code and this screen's prompt is never shown.
        if (authAppInfo.getData().appId.equals(authThirdObj.getAppId())) {
            // An app the user has already authorized gets its code straight away with no tap, and
            // the auth request is cleared before leaving.
            if (authAppInfo.getData().isAuthorized) {
                Intent intent = SDKObjectFactory.createAuthIntent(authThirdObj, authAppInfo.getData().authCode);
                SDKManager.getInstance().clearAuthObj();
                startActivity(intent);
                finish();
                return;
            } else {
                authAppCheckOk = true;
            }

            // The server-supplied name and icon are stored on authThirdObj and then displayed.
            authThirdObj.setAppName(authAppInfo.getData().appName);
            authThirdObj.setPackageIconUrl(authAppInfo.getData().appIconUrl);
            tvThirdAppName.setText(authThirdObj.getAppName());
            ImageLoader.getInstance().displayImage(AuthLoginActivity.this, authThirdObj.getPackageIconUrl(), ivThirdAppIcon, R.drawable.logo, 3);

        } else {
            Intent intent = SDKObjectFactory.createAuthIntent(authThirdObj, null);
            SDKManager.getInstance().clearAuthObj();
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.tv_authlogin_login)
    protected void clickAuthLogin() {
        getAuthCode();
    }

    private void getAuthCode() {

        // Ignores taps until setupData's check has passed, including while that request is still
        // running or after it failed.
        if (!authAppCheckOk) {
            return;
        }

        String URL = ConfigCenter.getOAuth2Url();
        // An empty OAuth2 URL leaves the screen open with no message.
        if (TextUtils.isEmpty(URL)) {
            return;
        }
        // Here the uin is sent under the key userId, whereas the app-info request sends it as uin;
        // all values are turned into strings first.
        String uin = String.valueOf(UserConfigCenter.getInstance().getClientUserUin());
        String deviceId = String.valueOf(NettyEndpoint.getInstance().getDeviceId());
        String sessionId = String.valueOf(NettyEndpoint.getInstance().getSessionId());

        Map<String, Object> map = new HashMap<>();
        map.put("appId", authThirdObj.getAppId());
        map.put("userId", uin);
        map.put("deviceId", deviceId);
        map.put("sessionId", sessionId);

        // Unlike the app-info request, this call has no retry, so one network failure shows the
        // error toast and the user can tap again.
        HttpFactory.getInstance().API(URL)
                .getLoginAuthCode(map)
                .compose(HttpFactory.getInstance().setThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseGameBean<String>>() {
                    @Override
                    protected void onRequestStart() {

                    }

                    @Override
                    protected void onSuccess(BaseGameBean<String> response) throws Exception {
                        try {
                            Intent intent;
                            // A missing response or an empty code still returns to the caller,
                            // with a null code.
                            if (response == null || TextUtils.isEmpty(response.getData())) {
                                intent = SDKObjectFactory.createAuthIntent(authThirdObj, null);
                            } else {
                                intent = SDKObjectFactory.createAuthIntent(authThirdObj, response.getData());
                            }

                            // Any exception while building or starting the return intent is caught
                            // below; the screen then stays open, logs the error and shows a toast.
                            SDKManager.getInstance().clearAuthObj();
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            LogUtil.e2f(TAG, e.getMessage(), e);
                            Toast.makeText(AuthLoginActivity.this, "调用应用异常，请检查应用配置是否正常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The screen stays open so login can be tried again.
                        Toast.makeText(AuthLoginActivity.this, "请求服务器异常，请检测当前网络情况", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void jumpBackThirdApp() {
        // Tells the caller that login was cancelled and closes this screen; both the toolbar
        // navigation and the back key use this.
        SDKManager.getInstance().clearAuthObj();
        Intent intent = SDKObjectFactory.createAuthCancelIntent(authThirdObj);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the cancel intent is still sent to the caller
        // afterwards.
        super.onBackPressed();
        jumpBackThirdApp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //返回按钮
        if (id == android.R.id.home) {
            // This path only finishes and sends no cancel intent, unlike the toolbar's navigation
            // listener.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
