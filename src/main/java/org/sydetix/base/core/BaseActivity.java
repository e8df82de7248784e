/*
 * Supplies a base activity that adds swipe-back handling, a portrait default, a locale-wrapped
 * context and width-adapted resources on top of an Rx lifecycle activity. Subclasses host
 * fragments in one container: initializeWithFragment records the container and the first fragment,
 * then pushFragment, addFragment and showFragment hide the others and update mCurrentFragment,
 * which onKeyUp asks first when Back is released. One progress dialog and one confirm dialog are
 * held in fields, reused or replaced, and closed in onDestroy. setContentView posts a weakly held
 * runnable that calls lazyInit after the current main-thread work, and onCreate reloads user data
 * off the main thread when a stored crash flag is set.
 */
package org.sydetix.base.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.language.LanguageHelper;
import org.sydetix.foundation.ui.swipeback.SwipeBackActivityBase;
import org.sydetix.foundation.ui.swipeback.SwipeBackActivityHelper;
import org.sydetix.foundation.ui.swipeback.SwipeBackLayout;
import org.sydetix.foundation.ui.swipeback.Utils;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.ProgressBarDialog;
import org.telegram.ui.Components.VerticalProgressBarDialog;

/**
 * Lifecycle callbacks log the subclass name plus hash code, so entries from separate instances of
 * one screen can be told apart. pushFragment reads the container id and current fragment that
 * initializeWithFragment stores, so a subclass must call initializeWithFragment first.
 */
public class BaseActivity extends RxAppCompatActivity implements SwipeBackActivityBase {

    private static final int REQUEST_PERMISSION = 10086;
    private static final String TAG = "BaseActivity";
    /**
     * Created in onCreate; getSwipeBackLayout and the swipe methods read it, so they must not be
     * called before onCreate.
     */
    private SwipeBackActivityHelper mHelper;
    /**
     * Created on the first show and reused after that; see showProgressDialog for how its class is
     * chosen.
     */
    private ProgressBarDialog mProgressDialog;
    /**
     * Only the most recently shown confirm dialog is kept; each show method dismisses the previous
     * one before replacing it.
     */
    private ConfirmDialog mConfirmDialog;

    private boolean mIsJump2Settings = false;

    private FragmentManager mFragmentManager;
    /**
     * View id that pushFragment and addFragment add into; it stays 0 until initializeWithFragment
     * sets it.
     */
    private int mContainerResourceId;
    /**
     * Fragment that is offered Back first; push, add and show update it, and so does the
     * back-stack listener when an entry is popped.
     */
    private BaseFragment mCurrentFragment;
    /**
     * rootView and lazyRunnable are kept so onDestroy can remove the posted callback if it has not
     * run yet.
     */
    private View rootView;
    private LazyRunnable lazyRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, " ---------------> onCreate " + this.getClass().getSimpleName() + hashCode());
        // Fetched here so the fragment helpers work even when a subclass never calls
        // initializeWithFragment.
        mFragmentManager = getSupportFragmentManager();
        // Runs before the swipe helper is created; subclasses override setOrientation to allow
        // other orientations.
        setOrientation();
        mHelper = new SwipeBackActivityHelper(this);
        // The helper is set up in two steps: onActivityCreate here and onPostCreate in
        // onPostCreate, once the content exists.
        mHelper.onActivityCreate();
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // The flag is cleared inside readConfig on an io thread, so a later activity created
        // before that runs may call readConfig again.
        if (SharedpreferencesUtil.getBoolean(this, "hadCrash", false)) {
            readConfig();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the full-size layout params are passed explicitly on the
        // next line.
        rootView = LayoutInflater.from(this).inflate(layoutResID, null);
        // Calls the (View, LayoutParams) overload, not this override, so there is no recursion.
        this.setContentView(rootView, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        // Each call posts a new runnable and overwrites the field, so onDestroy can remove only
        // the latest one.
        rootView.post(lazyRunnable = new LazyRunnable(this));
    }

    /**
     * Hook for deferred setup. It runs once per setContentView(int) call, after the posted
     * runnable checks that the activity is neither finishing nor destroyed.
     */
    protected void lazyInit() {
    }

    /**
     * Default locks the screen to portrait; override to allow other orientations or to keep the
     * system default.
     */
    protected void setOrientation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied by wrapping the base context before it is attached, so every
        // resource lookup sees it.
        super.attachBaseContext(LanguageHelper.applyLocal(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override keeps only its requested uiMode; every other field is replaced by the base
        // context's configuration, so the locale applied in attachBaseContext carries through. A
        // null override is passed to super unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first created the activity.
        setIntent(intent);
        LogUtil.i(TAG, " ---------------> onNewIntent " + this.getClass().getSimpleName() + hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i(TAG, " ---------------> onResume " + this.getClass().getSimpleName() + hashCode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i(TAG, " ---------------> onPause " + this.getClass().getSimpleName() + hashCode());

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i(TAG, " ---------------> onStop " + this.getClass().getSimpleName() + hashCode());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.i(TAG, " ---------------> onConfigurationChanged " + this.getClass().getSimpleName() + hashCode() + "\n newConfig: " + newConfig.toString());
    }

    @Override
    public void startActivity(Intent intent) {
        // The intent is logged before launch, so it must not be null here.
        LogUtil.i(TAG, " ---------------> startActivity " + this.getClass().getSimpleName() + hashCode() + " intent: " + intent.toString());
        super.startActivity(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first, so the screen underneath shows while the page
        // slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    protected String getLocalString(int stringId) {
        // Text comes from LocaleController rather than from this activity's resources.
        return LocaleController.getString(stringId);
    }

    /**
     * Opens the system details page for this app, addressed by a package: URI built from the
     * package name.
     */
    public void jump2PermissionSettings() {
        mIsJump2Settings = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Without a callback, confirming the denial dialog opens the app's system settings.
     */
    public boolean checkMultPermission(String applyReason, int... permissionState) {
        return checkMultPermission(applyReason, null, permissionState);
    }

    /**
     * Returns true for a null or empty state array. On API M and up, the first state 0 returns
     * false at once, before any later 2 is seen, so no dialog appears; for {1, 0} the result is
     * false with no dialog. Any 2, as in {1, 2}, shows the settings dialog and returns false.
     * Below M, a 0 only marks the result as unknown: {1, 0} returns false, {1, 1} returns true.
     * Values other than 0 and 2 count as granted.
     */
    public boolean checkMultPermission(final String applyReason, final Runnable callback, int... permissionState) {
        if (permissionState == null || permissionState.length == 0) {
            return true;
        }
        boolean hasDenyState = false;
        boolean hasUnknownState = false;
        boolean isUnderM = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isUnderM = true;
        }
        // state 0: not yet known, state 2: denied
        for (int temp : permissionState) {
            if (temp == 0) {
                if (!isUnderM) {
                    return false;
                }
                hasUnknownState = true;
            } else if (temp == 2) {
                hasDenyState = true;
            }
        }
        if (hasDenyState) {
            // Confirming first dismisses the dialog, then runs the callback if one was given,
            // otherwise opens the settings page.
            showDialogOnlyConfirm(getString(R.string.request_per), applyReason, getString(R.string.GoSetting), new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    dismissDialog();
                    if (callback == null) {
                        jump2PermissionSettings();
                    } else {
                        callback.run();
                    }
                }
            });
            return false;
        }
        return !hasUnknownState;
    }

    /**
     * The fields are set even when the tag already exists. Each call registers another back-stack
     * listener. The listener sets mCurrentFragment to the last visible fragment in the manager's
     * list and casts it, so every visible fragment must be a BaseFragment.
     */
    protected void initializeWithFragment(int containerResourceId, BaseFragment fragment, String tag) {
        mContainerResourceId = containerResourceId;
        mCurrentFragment = fragment;
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                List<Fragment> fragmentlist = mFragmentManager.getFragments();
                for (Fragment f : fragmentlist) {
                    if (f != null && f.isVisible()) {
                        mCurrentFragment = (BaseFragment) f;
                    }
                }
            }
        });
        // A fragment already under this tag, for example one the manager restored, is left in
        // place and no second copy is added.
        if (mFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(containerResourceId, fragment, tag);
            // Committing and then executing the pending transactions means the fragment is
            // attached when this method returns.
            ft.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the current fragment and adds the new one in a single back-stack entry, so popping it
     * removes the new fragment and shows the hidden one again; the listener then resets
     * mCurrentFragment. Any exception thrown during the transaction is printed and swallowed.
     */
    public void pushFragment(BaseFragment fragment, String tag) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        try {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
            ft.hide(mCurrentFragment);
            ft.add(mContainerResourceId, fragment, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            mCurrentFragment.setUserVisibleHint(false);
            this.mCurrentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops every back-stack entry, returning to the state before the first pushFragment.
     */
    public void clearFragmentBackStack() {
        mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popFragment() {
        mFragmentManager.popBackStack();
    }

    /**
     * Index 0 means the fragment is first in the manager's list, so Back is handed to the
     * activity. Any other index, including -1 when the fragment is not found, pops the top entry,
     * whichever fragment that entry added.
     */
    public void popBackFragment(BaseFragment fragment) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        int index = fragments.indexOf(fragment);
        if (index == 0) {
            onBackPressed();
        } else {
            popFragment();
        }
    }

    /**
     * Hides every existing fragment and adds the new one without a back-stack entry, so Back does
     * not reverse it. A tag that already exists returns early and does not show that fragment.
     */
    public void addFragment(BaseFragment fragment, String tag) {
        if (findFragmentByTag(tag) != null) {
            return;
        }
        try {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            List<Fragment> fragmentlist = mFragmentManager.getFragments();
            for (Fragment f : fragmentlist) {
                if (f != null) {
                    ft.hide(f);
                    f.setUserVisibleHint(false);
                }
            }
            ft.add(mContainerResourceId, fragment, tag);
            ft.commitAllowingStateLoss();
            this.mCurrentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides every fragment except the tagged one, shows that one and makes it current; the flag
     * only turns the animations on or off. An unknown tag does nothing, and a matching fragment
     * that is not a BaseFragment fails the cast and is printed.
     */
    public void showFragment(String tag, boolean isEanble) {
        try {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                if (isEanble) {
                    ft.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
                }
                List<Fragment> fragmentlist = mFragmentManager.getFragments();
                for (Fragment f : fragmentlist) {
                    if (f != null && f != fragment) {
                        ft.hide(f);
                        f.setUserVisibleHint(false);
                    }

                }
                for (Fragment f : fragmentlist) {
                    if (f != null && f == fragment) {
                        ft.show(f);
                        f.setUserVisibleHint(true);
                        this.mCurrentFragment = (BaseFragment) f;
                    }
                }
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showFragment(String tag) {
        showFragment(tag, true);
    }

    /**
     * Returns null both when the tag is absent and when the fragment under it is not a
     * BaseFragment.
     */
    public BaseFragment findFragmentByTag(String tag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        } else {
            return null;
        }
    }

    /**
     * Hook consulted by onKeyUp only after the current fragment declines Back; return true to
     * consume it.
     */
    protected boolean shouldInterceptBackEvent() {
        return false;
    }

    /**
     * A custom message is used only when exactly one non-empty string is passed; ("Saving") shows
     * "Saving", while () or ("a", "b") both show the localized Loading text. Calls from other
     * threads are moved to the UI thread.
     */
    public void showLoadingProgressDialog(final boolean cancelOnTouchOutside, final boolean cancelable, String... msgIds) {
        final String message;
        if (msgIds != null && msgIds.length == 1 && !TextUtils.isEmpty(msgIds[0])) {
            message = msgIds[0];
        } else {
            message = LocaleController.getString("Loading", R.string.Loading);
        }
        // Compares against the thread of the application handler's looper to decide whether
        // posting is needed.
        if (Thread.currentThread() != SGApplication.applicationHandler.getLooper().getThread()) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(cancelOnTouchOutside, cancelable, message);
                }
            });
        } else {
            showProgressDialog(cancelOnTouchOutside, cancelable, message);
        }
    }

    public void showLoadingProgressDialog(String... msgIds) {
        showLoadingProgressDialog(true, true, msgIds);
    }

    /**
     * The dialog is created once and then reused. Its class is fixed by the first message: more
     * than 10 characters gives VerticalProgressBarDialog, so "Uploading file" (14) picks it, while a
     * short text picks ProgressBarDialog. The message is updated only when the dialog is not
     * already showing.
     */
    private void showProgressDialog(boolean cancelOnTouchOutside, boolean cancelable, String msgId) {
        if (mProgressDialog == null) {
            // The finishing check guards only creation; a dialog that already exists is still
            // shown while finishing.
            if (isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(msgId) && msgId.length() > 10) {
                mProgressDialog = new VerticalProgressBarDialog(this, msgId);
            } else {
                mProgressDialog = new ProgressBarDialog(this, msgId);
            }
        }
        // These two settings are applied on every call, even when the dialog is already showing
        // and its message is left unchanged.
        mProgressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.updateMsg(msgId);
            mProgressDialog.show();
        }
    }

    /**
     * Same thread rule as showing: off the UI thread the dismissal is posted there.
     */
    public void hideLoadingProgressDialog() {
        if (Thread.currentThread() != SGApplication.applicationHandler.getLooper().getThread()) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
        } else {
            hideProgressDialog();
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                // Any exception from dismiss is logged instead of being thrown to the caller.
                mProgressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e("tmessages", e);
            }
        }
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    // 展示 按钮(两个)Dialog
    public void showDialog(String title, String msg, String confirmBtnText, String cancelText, ConfirmDialog.CancelClickListener cancelClickListener, ConfirmDialog.ConfirmClickListener confirmClickListener) {
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, title, msg, confirmBtnText, cancelText, cancelClickListener, confirmClickListener);
        mConfirmDialog.show();
    }

    public void showDialogOnlyConfirm(String title, String msg, String confirmBtnText, ConfirmDialog.ConfirmClickListener confirmClickListener) {
        // Both cancel options default to true in the shorter overloads.
        showDialogOnlyConfirm(title, msg, confirmBtnText, confirmClickListener, true, true);
    }

    public void showDialogOnlyConfirm(String title, String msg, String confirmBtnText, ConfirmDialog.CancelClickListener cancelClickListener, ConfirmDialog.ConfirmClickListener confirmClickListener) {
        showDialogOnlyConfirm(title, msg, confirmBtnText, cancelClickListener, confirmClickListener, true, true);
    }

    public void showDialogOnlyConfirm(String title, String msg, String confirmBtnText, ConfirmDialog.ConfirmClickListener confirmClickListener, boolean canceledOnTouchOutside, boolean cancelable) {
        showDialogOnlyConfirm(title, msg, confirmBtnText, null, confirmClickListener, canceledOnTouchOutside, cancelable);
    }

    public void showDialogOnlyConfirm(String title, String msg, String confirmBtnText, ConfirmDialog.CancelClickListener cancelClickListener, ConfirmDialog.ConfirmClickListener confirmClickListener, boolean canceledOnTouchOutside, boolean cancelable) {
        dismissDialog();
        // The cancel text is null and showWithoutCancleBtn is used, so only the confirm button
        // appears; the cancel listener is still passed on.
        mConfirmDialog = new ConfirmDialog(this, title, msg, confirmBtnText, null, cancelClickListener, confirmClickListener);
        mConfirmDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mConfirmDialog.setCancelable(cancelable);
        mConfirmDialog.showWithoutCancleBtn();
    }

    public void dismissDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    public boolean isConfirmDialogShowing() {
        return mConfirmDialog != null && mConfirmDialog.isShowing();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup by this activity goes through AdaptScreenUtils.adaptWidth with 375
        // as its width argument, so sizes follow that scaling.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 375);
    }

    public void showAlertDialog(String msg) {
        if (msg == null || isFinishing())
            return;
        // Shows an untitled single-button dialog with the localized OK text and no click listener.
        showDialogOnlyConfirm("", msg, LocaleController.getString("OK", R.string.OK), null);
    }

    public void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The input service is taken from the view's own context.
        InputMethodManager manager = (InputMethodManager) (view.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public boolean isKeyboardShowed(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager inputManager = (InputMethodManager) (view.getContext())
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether the view is the input method's active target, which can differ from
        // whether the keyboard is visible.
        return inputManager.isActive(view);
    }

    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The no-argument isActive checks whether any view is active in the input method; if none
        // is, there is nothing to hide.
        if (!imm.isActive()) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The layout must contain header_bar and tv_header_title. The default action bar title is
     * turned off so only the TextView shows the text.
     */
    protected void initTitle(String titleText, boolean hasBack) {
        Toolbar mToolbar = findViewById(R.id.header_bar);
        TextView mTitle = findViewById(R.id.tv_header_title);
        mTitle.setText(titleText);
        if (hasBack) {
            mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a tracked, non-canceled Back release is handled: the current fragment is asked
        // first, then shouldInterceptBackEvent; if neither consumes it, the superclass handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
                return true;
            }

            if (shouldInterceptBackEvent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and the pending lazy runnable removed before super.onDestroy.
        hideProgressDialog();
        dismissDialog();
        if (rootView != null && lazyRunnable != null) {
            rootView.removeCallbacks(lazyRunnable);
        }
        LogUtil.e(TAG, " ---------------> onDestroy " + this.getClass().getSimpleName() + hashCode());
        super.onDestroy();
    }

    /**
     * Does nothing unless a user is logged in. The database is opened for the client user's uin
     * before the current user is read; a null user clears the current user and stops.
     */
    private void readConfig() {
        if (!UserConfigCenter.isLogin()) {
            return;
        }
        // A zero-delay timer observed on Schedulers.io moves the reload off the calling thread.
        Observable.timer(0, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The crash flag is cleared first, before the reload steps that follow.
                        SharedpreferencesUtil.putBoolean(SGApplication.applicationContext, "hadCrash", false);
                        DBOperationCenter.getInstance().init(SGApplication.applicationContext, UserConfigCenter.getInstance().getClientUserUin());
                        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                        if (userConfig == null) {
                            UserConfigCenter.getInstance().clearCurUser();
                            return;
                        }

                        // The distribution cache is cleared before the logged-in user is stored
                        // again.
                        DistributionCenter.getInstance().cleanUp();
                        DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                        ContactsManager.getInstance().registerContactsChangeObserver();
                        ContactsManager.getInstance().startSyncClientFriends();
                        //更新所有的表情
                        ExpressionManager.getInstance().updateAllExpression(UserConfigCenter.getInstance().getClientUserUin());

                        // Loading the dialog list starts after the database is ready and is tied to
                        // this activity's DESTROY event. An error is logged.
                        if (!DistributionCenter.getInstance().isLoadedDialogList()) {
                            DialogsModel.getDiaLogsList()
                                    .compose(BaseActivity.this.<List<LDialog>>bindUntilEvent(ActivityEvent.DESTROY))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<List<LDialog>>() {
                                        @Override
                                        public void accept(List<LDialog> lDialogs) throws Exception {
                                            // Runs on the main thread and stores each dialog in
                                            // list order; an empty list stores nothing.
                                            for (LDialog dialog : lDialogs) {
                                                DistributionCenter.getInstance().putDialog(dialog);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtil.e(TAG, "load dialog list failed: " + throwable);
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Holds the activity weakly, so the posted runnable does not keep a closed activity in memory.
     */
    private static class LazyRunnable implements Runnable {
        WeakReference<BaseActivity> reference;

        public LazyRunnable(BaseActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BaseActivity activity = reference.get();
            // Skips lazyInit when the activity is gone, finishing or destroyed, since the post can
            // run after the screen is closed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.lazyInit();
        }
    }
}
