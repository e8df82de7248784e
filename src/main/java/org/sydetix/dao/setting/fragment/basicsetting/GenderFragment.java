/*
 * Runs a settings screen whose buttons open the language, font, background and cache sub-screens,
 * or run a few account actions. Each tap is routed through onClick, which ignores rapid repeat
 * taps and then picks the action by view id. Checking for updates sends a version request on an IO
 * thread and handles the reply on the main thread. Depending on the reply it shows a toast or an
 * upgrade dialog built by showUpgradeDialog. Logging out and clearing all chat history each first
 * ask for confirmation in a dialog, then show a loading dialog until the async work reports back.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class GenderFragment extends BaseFragment {


    /**
     * Indicator on the upgrade row. It is hidden, and its stored flag cleared, as soon as the user
     * taps that row.
     */
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_gender, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void initData() {

        // The title is only set up here, and every other action starts from onClick.
        setupHeaderView(LocaleController.getString("General", R.string.General));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers back navigation, and the superclass still receives the event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_lan_setting,
            R.id.tv_font_setting,
            R.id.tv_bg_setting,
            R.id.tv_cache_setting,
            R.id.layout_general_upgrade,
            R.id.tv_general_about,
            R.id.tv_clear_history,
            R.id.tv_general_logout})
    public void onClick(View view) {
        // Drops the tap entirely when CommonUtil reports a double click, so a fragment is not
        // pushed twice.
        if (CommonUtil.isButtonDoubleClick()) return;
        int i = view.getId();
        // Each sub-screen is pushed with its simple class name as the tag.
        if (i == R.id.tv_lan_setting) {// 语言
            ((BaseActivity) getActivity()).pushFragment(new LanguageSetFragment(), LanguageSetFragment.class.getSimpleName());
        } else if (i == R.id.tv_font_setting) {// 字体
            ((BaseActivity) getActivity()).pushFragment(new TextSizeFragment(), TextSizeFragment.class.getSimpleName());
        } else if (i == R.id.tv_bg_setting) {// 背景
            ((BaseActivity) getActivity()).pushFragment(new SetupBackgroundFragment(), SetupBackgroundFragment.class.getSimpleName());
        } else if (i == R.id.tv_cache_setting) {// 缓存
            ((BaseActivity) getActivity()).pushFragment(new CacheSettingFragment(),CacheSettingFragment.class.getSimpleName());
        } else if (i == R.id.layout_general_upgrade) {
            // The indicator and the "Has_Upgrade" preference are cleared straight away, without
            // waiting for the check's result.
            checkVersion();
            ivNotify.setVisibility(View.GONE);
            SharedpreferencesUtil.putBoolean(getActivity(), "Has_Upgrade", false);
        } else if (i == R.id.tv_general_about) {
            jumpToWeb();
        } else if (i == R.id.tv_clear_history) {
            clearChatHistory();
        } else if (i == R.id.tv_general_logout) {
            logout();
        }

    }

    /**
     * Opens the about page in the in-app web activity, which is addressed by class name through
     * SGIntent.
     */
    private void jumpToWeb() {
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");

        String language = LocaleController.getInstance().getCurrentLanguageName();
        String currentUin = String.valueOf(UserConfigCenter.getInstance().getClientUserUin());
        // The query string carries the current language name, the app version name, the signed-in
        // user's uin and the package channel.
        String url = "https://about.im.example/html/IM_H5/about.html?language=" + language + "&version=" + AndroidUtilities.getAppVersionName()
                + "&uin=" + currentUin + "&channel=" + SGApplication.getPackageChannel();


        intent.putExtra("title", LocaleController.getString("About", R.string.About));
        intent.putExtra("key.page", Consts.WebViewActivity.PAGE_ABOUT);
        intent.putExtra("key.url", url);
        intent.putExtra("showMenu", false);

        getActivity().startActivity(intent);
    }

    /**
     * Nothing happens until the user confirms. The loading dialog then stays up until LoginModel
     * calls back.
     */
    private void logout() {
        ((BaseActivity) getActivity()).showDialog(LocaleController.getString("AreYouSureLogoutTitle", R.string.AreYouSureLogoutTitle)
                , LocaleController.getString("AreYouSureLogout", R.string.AreYouSureLogout)
                , LocaleController.getString("OK", R.string.OK)
                , LocaleController.getString("Cancel", R.string.Cancel), null
                , new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        ((BaseActivity) getActivity()).dismissDialog();
                        ((BaseActivity) getActivity()).showLoadingProgressDialog(false, false, new String[]{LocaleController.getString("exiting", R.string.exiting)});
                        // The callback may run after the screen has gone. It touches the UI only
                        // while the activity exists and is not finishing.
                        LoginModel.performLogout(true, new LoginModel.LogoutCallback() {
                                    @Override
                                    public void logout(boolean isSuccess) {
                                        // On failure a network error toast is shown. On success
                                        // the loading dialog is only hidden.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            hideLoadingProgressDialog();
                                            if (!isSuccess) {
                                                Toast.makeText(getActivity(), R.string.NetworkError, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }
                        );
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void checkVersion() {
        showLoadingProgressDialog(LocaleController.getString("CheckingNewVersion", R.string.CheckingNewVersion));
        // The request is built and sent on an IO thread. The NetCallback pushes the single
        // response into the stream, and the subscriber handles it on the main thread.
        Observable.create(new ObservableOnSubscribe<Response<SGLoginRpc.CheckForNewVersionResp>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SGLoginRpc.CheckForNewVersionResp>> e) throws Exception {
                SGLoginRpc.CheckForNewVersionReq.Builder req = SGLoginRpc.CheckForNewVersionReq.newBuilder();

                // The operating system field is set to 1, and the version fields come from the
                // installed app.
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
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGLoginRpc.CheckForNewVersionResp>>() {
                    @Override
                    public void accept(Response<SGLoginRpc.CheckForNewVersionResp> response) throws Exception {
                        // The loading dialog is hidden before the activity check, so it is
                        // dismissed even when the result is otherwise ignored.
                        GenderFragment.this.hideLoadingProgressDialog();
                        if (getActivity() == null) {
                            return;
                        }
                        // Error code 0 means the response body is present. It is then checked for
                        // a newer version.
                        if (response.errorCode == 0) {
                            SGLoginRpc.CheckForNewVersionResp resp = response.resp;
                            if (resp.getHasNewVersion()) {
                                List<String> features = resp.getNewVersionFeatureList();
                                showUpgradeDialog((byte) resp.getUpdateType(), resp.getNewVersionUrl(), resp.getNewVersionName(), features);
                            } else {
                                Toast.makeText(getActivity(), LocaleController.getString("isNewVersion", R.string.isNewVersion), Toast.LENGTH_SHORT).show();
                            }
                        } else if (Consts.NETWORK_TIMEOUT == response.errorCode) {
                            Toast.makeText(getActivity(), LocaleController.getString("RequestTimeout", R.string.RequestTimeout), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), LocaleController.getString("NetworkDisableTitle", R.string.NetworkDisableTitle), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Builds the dialog text and chooses the dialog style from updateType. A value other than 9 or
     * 3 shows nothing.
     */
    private void showUpgradeDialog(byte updateType, String apkUrl, String newVersionName, List<String> featureList) {
        String message;
        // A null or empty feature list falls back to the generic NewVersion text.
        if (featureList == null || featureList.isEmpty()) {
            message = LocaleController.getString("NewVersion", R.string.NewVersion);
        } else {
            // Each feature is prefixed with "-", and lines are joined without a trailing newline.
            // For example, ["A", "B"] becomes "-A\n-B".
            StringBuilder sb = new StringBuilder();
            final int size = featureList.size();
            for (int i = 0; i < size; i++) {
                sb.append("-").append(featureList.get(i));
                if (i != size - 1) sb.append("\n");
            }
            message = sb.toString();
        }
        // The localized NewVersion text and the version name are joined with no separator.
        String title = LocaleController.getString("NewVersion", R.string.NewVersion) + newVersionName;

        // Type 9 shows only the confirm button and cannot be cancelled, so the user cannot dismiss
        // it.
        if (updateType == 9) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), title, message,
                    LocaleController.getString("UpdateNow", R.string.UpdateNow), null, null,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            Uri uri = Uri.parse(apkUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
            // setCancelable(false) blocks back-button dismissal, and showWithoutCancleBtn hides
            // the second button.
            dialog.setCancelable(false);
            dialog.showWithoutCancleBtn();
        } else if (updateType == 3) {
            // Type 3 adds an UpdateLater button, and the dialog can be dismissed.
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), title, message,
                    LocaleController.getString("UpdateNow", R.string.UpdateNow),
                    LocaleController.getString("UpdateLater", R.string.UpdateLater), null,
                    new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            Uri uri = Uri.parse(apkUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Asks for confirmation, using an empty title. Deletion then runs through DistributionCenter,
     * with a loading dialog shown until it reports.
     */
    @SuppressLint("CheckResult")
    private void clearChatHistory() {
        showDialog("", LocaleController.getString("will_clear_all_history", R.string.will_clear_all_history)
                , LocaleController.getString("OK", R.string.OK)
                , LocaleController.getString("Cancel", R.string.Cancel), null
                , new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        dismissDialog();
                        showLoadingProgressDialog(getString(R.string.DeletingChatHistory));
                        // Only the result is moved to the main thread. The thread the deletion
                        // runs on is decided by deleteAllDialog.
                        DistributionCenter.getInstance().deleteAllDialog().observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        hideLoadingProgressDialog();
                                        // The toast uses the application context, so it does not
                                        // depend on the fragment still being attached.
                                        Toast.makeText(SGApplication.getInstance(),"已清空",Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                });
    }


}
