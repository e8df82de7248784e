/*
 * Locks the screen until the current user's safe password is typed on a numeric keypad. A matching
 * entry unlocks, and MAX_NUM misses log the user out. The miss count is written to shared
 * preferences with a timestamp on each miss and on pause, so reopening within DELAY_TIME seconds
 * resumes the count; a delayed task clears it after the same time. Through EventBus it receives
 * CloseEvent and NetworkEvent, posts CloseEvent on success and LockDialogEvent(false) when
 * destroyed. The static isOnCreate flag is true only between onCreate and onDestroy.
 */
package org.sydetix.base.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.business.event.NetworkEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.setting.util.NumKeyBoardView;
import org.sydetix.dao.utils.SafePsdUtil;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.language.LanguageHelper;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.ui.Components.PasswordInputView;

public class LockScreenBySafePsdActivity extends AppCompatActivity {

    /**
     * Seconds, used both as the window for restoring the saved miss count and as the delay before
     * the clear task runs (120 × 1000 ms).
     */
    private static final int DELAY_TIME = 120;
    private static final int MAX_NUM = 5;
    @BindView(R.id.edit_safe_psd)
    PasswordInputView etPsd;
    @BindView(R.id.keyboard_view)
    NumKeyBoardView keyboardView;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.lv_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_not_net)
    TextView tvNetwork;

    private int failTimes = 0;
    /**
     * Static, so it spans all instances: set in onCreate and cleared in onDestroy.
     */
    public static boolean isOnCreate = false;

    /**
     * Read once in onCreate; while false, a lost connection does not disable the keypad.
     */
    private boolean isOpenNetLock = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.applyLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.e("rd96", "LockScreenBySafePsdActivity   onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_by_safe_psd);
        ButterKnife.bind(this);
        isOnCreate = true;
        // Must be read before the networkEvent call below, which depends on it.
        isOpenNetLock = getSafeNetLock();
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Applies the current network state at once instead of waiting for the next event; a null
        // state is ignored by networkEvent.
        networkEvent(NettyEndpoint.getInstance().getCurNetworkEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e("rd96", "LockScreenBySafePsdActivity   onNewIntent");
    }

    private void initView() {
        keyboardView.setEditText(etPsd);
        keyboardView.hideDismissImg();
        keyboardView.hideTopLine();
        String safePsd = getSafePsd();
        // Input length follows the stored password, so a full-length entry triggers the check in
        // passwordFinish; with no stored password no length is set.
        if (!TextUtils.isEmpty(safePsd)) {
            etPsd.setPasswordLength(safePsd.length());
            etPsd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(safePsd.length())});
        }
    }

    /**
     * Empty body: Back is swallowed, so the lock cannot be left that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only the requested uiMode and takes every other setting from the base context,
        // which carries the locale applied in attachBaseContext.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("rd96", "锁屏activity onResume ");
        long lastTime = SharedpreferencesUtil.getLong(SGApplication.getInstance(), "last_pause", 0);
        // Example: paused at t and resumed at t+90 s restores the saved count; at t+130 s the
        // in-memory count is left as it is.
        if (System.currentTimeMillis() - lastTime < DELAY_TIME * 1000) {
            failTimes = SharedpreferencesUtil.getInt(SGApplication.getInstance(), "input_error_times", 0);
            LogUtil.e("rd96", "dialog onStart  failTimes:::" + failTimes);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("rd96", "锁屏activity onPause ");
        // Clearing the text re-enters passwordFinish, which returns early on empty input; saveInfo
        // then stamps the pause time with the current count.
        showError("");
        etPsd.setText("");
        saveInfo();
    }

    @Override
    protected void onDestroy() {
        LogUtil.e("rd96", "LockScreenActivity onDestroy");
        super.onDestroy();
        isOnCreate = false;
        // Cancels a pending reset so it does not touch views after destruction.
        AndroidUtilities.cancelRunOnUIThread(clearFailTimesTask);
        EventBus.getDefault().post(new LockDialogEvent(false));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnTextChanged(value = R.id.edit_safe_psd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordFinish(Editable s) {
        // Any edit clears the error; input shorter than the password length is not checked.
        showError("");
        String curPsd = s.toString().trim();
        /***
         * 输入满位后校验：错误次数达上限则退出登录，正确则解除锁屏
         */
        if (TextUtils.isEmpty(curPsd) || curPsd.length() < etPsd.getPasswordLength()) {
            return;
        }
        String safePsd = getSafePsd();
        // Only a non-empty stored password that differs counts as a miss; any other full-length
        // input takes the unlock branch.
        if (!TextUtils.isEmpty(safePsd) && !safePsd.equals(curPsd)) {
            failTimes++;
            saveInfo();
            // Rescheduling restarts the reset timer from the latest miss: misses at 0 s and 60 s
            // give a count of 2, cleared at 180 s.
            AndroidUtilities.cancelRunOnUIThread(clearFailTimesTask);
            AndroidUtilities.runOnUIThread(clearFailTimesTask, DELAY_TIME * 1000);
            // On the fifth miss the logout type is 5, or 6 when the user's safe-protect state is
            // on, and the count is zeroed first.
            if (failTimes >= MAX_NUM) {
                byte type = 5;
                if (getSafeProtectState()) {
                    type = 6;
                }
                failTimes = 0;
                LoginModel.performLogout(false, type);
            } else {
                etPsd.setText("");
                showError(getString(R.string.safe_psd_error, failTimes + ""));
            }
        } else {
            failTimes = 0;
            // The posted CloseEvent also reaches this activity's own closeEvent; the callback runs
            // after finish is requested.
            EventBus.getDefault().post(new CloseEvent());
            finish();
            SafePsdUtil.processCallback();
        }
    }

    /**
     * Runs on the UI thread DELAY_TIME seconds after the latest miss, zeroing the count and hiding
     * the error.
     */
    private Runnable clearFailTimesTask = new Runnable() {
        @Override
        public void run() {
            failTimes = 0;
            showError("");
        }
    };

    public void saveInfo() {
        // The timestamp and count are written together so onResume can judge whether the count is
        // still fresh.
        SharedpreferencesUtil.putLong(SGApplication.getInstance(), "last_pause", System.currentTimeMillis());
        SharedpreferencesUtil.putInt(SGApplication.getInstance(), "input_error_times", failTimes);
    }

    private void showError(String str) {
        // An empty string hides the error view; any other text shows it.
        if (TextUtils.isEmpty(str)) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
        tvError.setText(str);
    }

    private String getSafePsd() {
        UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
        // Without a current user this returns an empty string, so no password length is applied.
        return user == null ? "" : user.getSafePassword();
    }

    private boolean getSafeProtectState() {
        UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
        return user == null ? false : user.getSafeProtectState();
    }

    private boolean getSafeNetLock() {
        UserConfig user = UserConfigCenter.getInstance().getCurrentUser();
        return user == null ? false : user.getSwitch2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void networkEvent(NetworkEvent event) {
        if (event == null) {
            return;
        }
        LogUtil.e("rd96", "网络变化--- event.layer::" + event.layer + "  state:::" + event.state);
        // Layer 2 or 3 with state 1 hides the banner and enables the keypad. Any other combination
        // is acted on only when isOpenNetLock is set: then the banner shows, keys are disabled and
        // the input is cleared.
        if ((event.layer == 3 || event.layer == 2) && event.state == 1) {
            tvNetwork.setVisibility(View.GONE);
            keyboardView.setClickEnable(true);
        } else {
            if (!isOpenNetLock) {
                return;
            }
            tvNetwork.setVisibility(View.VISIBLE);
            keyboardView.setClickEnable(false);
            showError("");
            etPsd.setText("");
        }
    }

    /**
     * Empty marker event: posting it closes every registered lock activity.
     */
    public static class CloseEvent {
    }

    /**
     * Posted with false in onDestroy.
     */
    public static class LockDialogEvent {
        public LockDialogEvent(boolean show) {
            this.isShow = show;
        }

        public boolean isShow;
    }


}
