/*
 * Wraps each subclass's content view in a vertical container, with an optional toolbar header
 * above it. The container is built once and reused on later view creations. Subclasses supply the
 * content through initView and initData. Runtime permission requests report each result to the
 * overridable hooks onPermissionGranted, onPermissionDenied and onPermissionFailure, and offer a
 * dialog that opens the app's settings page when anything is denied. One ConfirmDialog slot is
 * shared, and showing a new dialog dismisses the old one first. Loading dialogs are passed to the
 * host BaseActivity and skipped when it is gone or finishing.
 */
package org.sydetix.base.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;

public abstract class BaseFragment extends RxFragment {

    private static final String TAG = "BaseFragment";
    /**
     * Request code used by both permission methods; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int CHECK_PERMISSION_CODE = 10086;

    /**
     * Cached subclass view, so a second onCreateView call returns the same hierarchy instead of
     * calling initView again.
     */
    private View mFragmentView;
    private LinearLayout mParentView;
    /**
     * Stays null when the header is turned off, yet setupHeaderView and updateTitle dereference
     * it, so callers must only use them when a header was added.
     */
    public Toolbar mHeaderView;
    private ConfirmDialog mConfirmDialog;

    private TextView tvTitle;

    /**
     * While true (the default) onCreateView inflates and adds the toolbar; it only has effect if
     * set through setHideHeaderView before the first onCreateView.
     */
    private boolean isHideHeader = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = initView(inflater, container, savedInstanceState);
        }
        // The container and initData run only on the first build, so initData is not repeated when
        // the fragment's view is recreated from the back stack.
        if (mParentView == null) {
            mParentView = new LinearLayout(getActivity());
            mParentView.setOrientation(LinearLayout.VERTICAL);

            if (mHeaderView == null && isHideHeader) {
                mHeaderView = (Toolbar) inflater.inflate(R.layout.header_view, null);
                mParentView.addView(mHeaderView);
            }
            mParentView.addView(mFragmentView);
            // Called after both views are attached, so initData can already reach the header and
            // the content.
            initData();
        }

        return mParentView;
    }

    public void setHideHeaderView(boolean hideHeaderView) {
        this.isHideHeader = hideHeaderView;
    }

    /**
     * Requires onCreateView to have run with the header enabled.
     */
    protected void setupHeaderView(String title) {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        updateTitle(title);
        addOptionsMenu();
    }

    /**
     * Installs the toolbar as the activity's action bar, which requires the host to be an
     * AppCompatActivity; the built-in title is hidden so only tv_header_title shows text.
     */
    protected void addOptionsMenu() {
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void updateTitle(String title){
        // The title view is looked up once and cached for later calls.
        if(tvTitle == null){
            tvTitle = mHeaderView.findViewById(R.id.tv_header_title);
        }
        tvTitle.setText(title);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    @Override
    public void startActivity(Intent intent) {
        LogUtil.i(TAG, " ---------------> startActivity " + this.getClass().getSimpleName() + this.hashCode() + " intent: " + intent.toString());
        super.startActivity(intent);
    }

    /**
     * Any exception from the cast or the pop, such as a host that is not a BaseActivity, is
     * swallowed, and true is returned in every case.
     */
    public boolean onBackPressed() {
        try {
            ((BaseActivity) getActivity()).popBackFragment(this);
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Already granted calls the hook at once. Otherwise, if a reason is given and the system asks
     * for a rationale, a confirm-only dialog requests on click. In every other case the request
     * goes out directly, and the outcome arrives in onRequestPermissionsResult.
     */
    public void checkPermission(final String permission, String applyPermissionReason) {
        int check = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (check == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(permission);
        } else {
            if (!TextUtils.isEmpty(applyPermissionReason)) {

                if (shouldShowRequestPermissionRationale(permission)) {
                    showDialogOnlyConfirm(null, applyPermissionReason, LocaleController.getString("request_per",R.string.request_per), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            requestPermissions(new String[]{permission}, CHECK_PERMISSION_CODE);
                            dismissDialog();
                        }
                    });
                } else {
                    requestPermissions(new String[]{permission}, CHECK_PERMISSION_CODE);
                }
            } else {
                requestPermissions(new String[]{permission}, CHECK_PERMISSION_CODE);
            }
        }
    }

    /**
     * Below API 23 this returns without calling any hook. Granted permissions are reported one by
     * one, and denied ones go out in a single request; for example, with CAMERA granted and
     * STORAGE not, onPermissionGranted(CAMERA) runs now and only STORAGE is requested.
     */
    public void checkPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int check = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (check == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            requestPermissions(deniedPermissions, CHECK_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CHECK_PERMISSION_CODE) {
            // An empty result array, which the system returns when the request is interrupted, is
            // reported as onPermissionFailure instead of per-permission hooks.
            if (grantResults.length > 0) {
                boolean isDenied = false;
                // permissions and grantResults are parallel arrays. Each entry gets its own hook,
                // and a single settings dialog follows the loop if at least one was denied.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//已授权
                        onPermissionGranted(permissions[i]);
                    } else {//被拒绝
                        isDenied = true;
                        onPermissionDenied(permissions[i]);
                    }
                }
                if (isDenied) {
                    showPermissionSettingsDialog();
                }
            } else {
                onPermissionFailure();
            }
        }
    }

    /**
     * Two-button dialog: cancel only dismisses, and confirm dismisses and then opens this app's
     * details page in system settings.
     */
    public void showPermissionSettingsDialog() {
        showDialog(null, "缺少必要权限\n导致功能无法正常使用", "去设置", "取消", new ConfirmDialog.CancelClickListener() {
            @Override
            public void doCancel() {
                dismissDialog();
            }
        }, new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                dismissDialog();
                jump2PermissionSettings();
            }
        });
    }

    protected String getLocalString(int resId){
        return LocaleController.getString(resId);
    }

    protected void jump2PermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's details page; the call goes through the overridden
        // startActivity, so it is logged.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Hooks with empty bodies by default; subclasses override the ones they need.
     */
    public void onPermissionGranted(String permission) {
    }

    public void onPermissionDenied(String permission) {
    }

    public void onPermissionFailure() {
    }


    public void showDialog(String title, String message, String okBtnText, String cancleBtnText, ConfirmDialog.CancelClickListener cancleClickListener, ConfirmDialog.ConfirmClickListener confirmClickListener) {
        // Dismissing first keeps mConfirmDialog pointing at the only dialog that can be on screen.
        dismissDialog();

        mConfirmDialog = new ConfirmDialog(getActivity(), title, message, okBtnText, cancleBtnText,
                cancleClickListener,
                confirmClickListener);
        mConfirmDialog.show();
    }

    public void showDialogOnlyConfirm(String title, String message, String okBtnText, ConfirmDialog.ConfirmClickListener confirmClickListener) {
        dismissDialog();

        mConfirmDialog = new ConfirmDialog(getActivity(), title, message, okBtnText, null,
                null,
                confirmClickListener);
        mConfirmDialog.showWithoutCancleBtn();
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed; the reference is kept, so a later call is harmless.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    /**
     * 检查权限状态   有被拒绝的  提示去设置
     *
     * @return 所需权限是否都拥有状态
     */
    public boolean checkMultPermission(String applyReason, int... permissionState) {
        // State codes: 0 counts as unknown, 2 as denied, any other value as granted; a null or
        // empty array returns true. On API 23+ the first 0 returns false at once, so {2, 0}
        // returns false with no dialog. Below 23, {1, 2} shows the settings dialog and returns
        // false, {0, 1} returns false, and {1, 1} returns true.
        if (permissionState == null || permissionState.length == 0) {
            return true;
        }
        boolean isHasDeny = false, isHasUnKnwon = false;
        boolean underM = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        for (int permissionStatu : permissionState) {
            if (permissionStatu == 0) {
                isHasUnKnwon = true;
                if (!underM) {
                    return false;
                }
            } else if (permissionStatu == 2) {
                isHasDeny = true;
            }
        }
        if (isHasDeny) {
            showDialogOnlyConfirm(getString(R.string.request_per), applyReason, getString(R.string.GoSetting),
                    new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    dismissDialog();
                    jump2PermissionSettings();
                }
            });
            return false;
        }
        return !isHasUnKnwon;

    }

    public void showLoadingProgressDialog(String content) {
        // The cast requires the host to be a BaseActivity; a detached or finishing activity is
        // skipped without a call.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoadingProgressDialog(content);
    }

    /***
     * 可控点击效果   可控点击取消效果
     */
    public void showLoadingProgressDialog(boolean shouldClickEnable, boolean shouldCancleable, String content) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showLoadingProgressDialog(shouldClickEnable, shouldCancleable,content);
    }

    public void hideLoadingProgressDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoadingProgressDialog();
    }


}
