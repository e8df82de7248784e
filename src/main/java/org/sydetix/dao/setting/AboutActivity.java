/*
 * Shows the app name and version and flags a pending upgrade from a stored preference. Taps route
 * to the help, feedback, terms and privacy pages or to a version check. Web pages open in a web
 * view activity, with language, version, user number and channel appended as query parameters. The
 * version check sends a request on an io thread through NettyEndpoint and handles the reply on the
 * main thread. The reply either shows an upgrade dialog, says the app is current, or shows a
 * timeout or network message. The check's subscription is kept so onDestroy can dispose of it.
 */
package org.sydetix.dao.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.view.UpgradeDialog;
import org.sydetix.dao.utils.ChannelUtils;
import org.sydetix.dao.utils.InstallApkUtil;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_name_version)
    TextView nameVersionView;

    @BindView(R.id.image_notify_update)
    ImageView versionNotifyView;

    private Disposable subscribe;
    private InstallApkUtil installApkUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("about", R.string.About), true);
        String versionCode = CommonUtil.getAppVersionName(this);

        String appName = LocaleController.getString("AppNameLite", R.string.AppNameLite);
        nameVersionView.setText(appName.concat("  ").concat(versionCode));

        // Has_Upgrade only controls the notify dot; tapping the upgrade row sets the stored flag
        // back to false.
        boolean hasRenewVersion = SharedpreferencesUtil.getBoolean(this, "Has_Upgrade", false);
        if (hasRenewVersion) {
            versionNotifyView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_general_help, R.id.tv_general_feedback, R.id.tv_login_register_sms_terms
            , R.id.tv_login_register_sms_privacy, R.id.layout_general_upgrade})
    public void onClick(View v) {
        // Taps that CommonUtil reports as double clicks are ignored before any branch runs.
        if (CommonUtil.isButtonDoubleClick()) {
            return;
        }
        int i = v.getId();
        String url;
        String title;
        byte key_page;
        if (i == R.id.layout_general_upgrade) {
            checkVersion();
            // The dot and the stored flag are cleared as soon as the check starts, whatever result
            // comes back.
            versionNotifyView.setVisibility(View.GONE);
            SharedpreferencesUtil.putBoolean(this, "Has_Upgrade", false);
        } else if (i == R.id.tv_general_help) {
            url = "https://help.chatapp.example/html/IM_H5/qa.html";
            title = LocaleController.getString("help", R.string.about_help);
            key_page = 2;
            jumpToWeb(url, title, key_page);
        } else if (i == R.id.tv_general_feedback) {
            url = "https://help.chatapp.example/html/IM_H5/report.html";
            title = LocaleController.getString("Feedback", R.string.Feedback);
            key_page = 1;
            jumpToWeb(url, title, key_page);
        } else if (i == R.id.tv_login_register_sms_terms) {
            if (ChannelUtils.getInstance().isAliChannel()) {
                url = "https://about.vendor.example/agreement.html";
            } else {
                url = "https://about.vendor.example/agreement.html";
            }

            title = LocaleController.getString("TermsBottom", R.string.TermsBottom);
            key_page = 4;
            jumpToWeb(url, title, key_page);
        } else if (i == R.id.tv_login_register_sms_privacy) {
            if (ChannelUtils.getInstance().isAliChannel()) {
                url = "https://help.chatapp.example/html/IM_H5/https://about.vendor.example/privacy-policy.html";
            } else {
                url = "https://about.vendor.example/privacy-policy.html";
            }
            title = LocaleController.getString("PrivacyPolicy", R.string.PrivacyPolicy);
            key_page = 2;
            jumpToWeb(url, title, key_page);
        }
    }

    /**
     * The query is appended with a leading question mark, so callers pass urls that have no query
     * of their own. The title, key.page and final url travel as extras, and the page opens without
     * its menu.
     */
    private void jumpToWeb(String url, String title, byte key_page) {
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        LocaleController localInstane = LocaleController.getInstance();
        String language = localInstane.getCurrentLanguageName();
        UserConfigCenter config = UserConfigCenter.getInstance();
        String uin = String.valueOf(config.getClientUserUin());
        String versionName = AndroidUtilities.getAppVersionName();
        String channel = SGApplication.getPackageChannel();

        url += ("?language=" + language + "&version=" + versionName + "&uin=" + uin + "&channel=" + channel);
        intent.putExtra("title", title);
        intent.putExtra("key.page", key_page);
        intent.putExtra("key.url", url);
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }

    private void checkVersion() {
        showLoadingProgressDialog(LocaleController.getString("CheckingNewVersion", R.string.CheckingNewVersion));
        // Wraps the callback-style sendRequest in an Observable that emits each response it gets.
        // It calls only onNext, so disposal in onDestroy is what ends the subscription.
        subscribe = Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.CheckForNewVersionResp>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<SGLoginRpc.CheckForNewVersionResp>> e) throws Exception {
                SGLoginRpc.CheckForNewVersionReq.Builder req = SGLoginRpc.CheckForNewVersionReq.newBuilder();
                req.setOperatingSystem(1);
                req.setVersionCode(AndroidUtilities.getAppVersion());
                req.setVersionName(AndroidUtilities.getAppVersionName());
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<SGLoginRpc.CheckForNewVersionResp>>() {
            @Override
            public void accept(Response<SGLoginRpc.CheckForNewVersionResp> response) throws Exception {
                hideLoadingProgressDialog();
                // The resp body is read only when errorCode is 0.
                if (response.errorCode == 0) {
                    SGLoginRpc.CheckForNewVersionResp resp = response.resp;
                    if (resp.getHasNewVersion()) {
                        installApkUtil = new InstallApkUtil(AboutActivity.this);
                        List<String> features = resp.getNewVersionFeatureList();
                        // The update type is narrowed to a byte before showUpgradeDialog compares
                        // it with 9.
                        showUpgradeDialog((byte) resp.getUpdateType(), resp.getNewVersionUrl(), resp.getNewVersionName(), features);
                    } else {
                        Toast.makeText(AboutActivity.this, LocaleController.getString("isNewVersion", R.string.isNewVersion), Toast.LENGTH_SHORT).show();
                    }
                } else if (Consts.NETWORK_TIMEOUT == response.errorCode ||
                        response.errorCode == 3) {
                    Toast.makeText(AboutActivity.this, LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AboutActivity.this, LocaleController.getString("NetworkDisableTitle", R.string.NetworkDisableTitle), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showUpgradeDialog(final byte updateType, final String apkUrl, String newVersionName, List<String> featureList) {
        String message;
        // Features become lines that start with a dash, joined by newlines with none after the
        // last one, so [A, B] gives -A, a newline, then -B. A null or empty list falls back to the
        // NewVersion string.
        if (featureList != null && !featureList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            int size = featureList.size();
            for (int i = 0; i < size; i++) {
                sb.append("-").append(featureList.get(i));
                if (i != size - 1) {
                    sb.append("\n");
                }
            }
            message = sb.toString();
        } else {
            message = LocaleController.getString("NewVersion", R.string.NewVersion);
        }
        UpgradeDialog mUpgradeDialog = new UpgradeDialog(this, message, new UpgradeDialog.OnConfirmClickListener() {
            @Override
            public void doConfirm() {
                boolean openedStore = false;
                // The store page is tried only on the Google Play channel, through the
                // com.android.vending package. On other channels, or when that launch returns
                // false, the apk url opens with ACTION_VIEW.
                if (ChannelUtils.getInstance().isGooglePlayChannel()) {
                    openedStore = CommonUtil.launchAppStoreDetail(AboutActivity.this, AboutActivity.this.getPackageName(), "com.android.vending");
                }

                if (!openedStore) {
                    Uri uri = Uri.parse(apkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        }, null);
        // An update type of 9 makes the dialog forced; any other value leaves it optional.
        mUpgradeDialog.setForce(updateType == 9 ? true : false);
        mUpgradeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late version-check reply from showing dialogs or toasts on this
        // destroyed activity.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, then still falls through to the superclass handler, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static Intent newIntent() {
        // Builds the intent from a class-name string through SGIntent rather than from a class
        // literal.
        return new SGIntent(".dao.setting.AboutActivity");
    }
}
