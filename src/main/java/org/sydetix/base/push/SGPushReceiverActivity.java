/*
 * Activity entry point for push taps: it opens the matching screen and then finishes. onCreate and
 * onNewIntent both pass the intent to handleIntent. handleIntent reads the dialog id from the
 * dialogId query parameter when the intent has a data URI, and otherwise from the dialogId extra.
 * handleJumpEvent routes like LocalPushReceiver: without a usable id or ready user state it goes
 * to LaunchActivity, otherwise it starts MainActivity with the chat on top. Every route finishes
 * this activity; the lock-screen route finishes only when SafePsdUtil runs its callback.
 */
package org.sydetix.base.push;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import org.sydetix.base.LaunchActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.utils.SafePsdUtil;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ForegroundDetector;

public class SGPushReceiverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays out behind a transparent status bar, gated to API 21, the level that added
        // setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest push when the activity is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        long dialogId = 0;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                LogUtil.e("SGPushReceiverActivity", "uri = " + uri.toString());
                String destId = uri.getQueryParameter("dialogId");
                // Only all-digit values are parsed, so "-5" or "12a" leave dialogId at 0.
                if (!TextUtils.isEmpty(destId) && destId.matches("[0-9]+")) {
                    dialogId = Long.valueOf(destId);
                }
            } else {
                // Extras are read only when the intent has no URI. A URI without the parameter
                // does not fall back to the extras.
                Bundle extraData = intent.getExtras();
                if (extraData != null) {
                    dialogId = extraData.getLong("dialogId", 0);
                }
            }
        }
        LogUtil.e("SGPushReceiverActivity", "dialogId = " + dialogId);
        handleJumpEvent(dialogId);
    }

    private void handleJumpEvent(long dialogId) {
        // Same test as LocalPushReceiver. For example, dialogId 42 with an empty dialog list goes
        // to jumpToActivities, and dialogId 0 goes to jumpToLaunchActivity.
        if (dialogId == 0 || UserConfigCenter.getInstance().getCurrentUser() == null
                || 0 == UserConfigCenter.getInstance().getClientUserUin() || DistributionCenter.getInstance().getSgDialogs().isEmpty()) {
            LogUtil.e("LocalPushReceiver", "dialogId = " + dialogId);
            if (dialogId != 0) {
                jumpToActivities(dialogId);
            } else {
                jumpToLaunchActivity();
            }
        } else {
            LogUtil.e("LocalPushReceiver", "jumpToSGChatActivity  " + dialogId);
            jumpToSGChatActivity(dialogId);
        }
    }

    private void jumpToSGChatActivity(long dialogId) {
        // Starting MainActivity beneath the chat means that backing out of the chat lands on the
        // main screen.
        Intent mainIntent = new SGIntent(".base.MainActivity");

        Intent chatIntent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
        chatIntent.putExtra("dialogId", dialogId);

        final Intent[] intents = new Intent[]{mainIntent, chatIntent};

        if (ForegroundDetector.getInstance().isForeground() && SafePsdUtil.isLockScreenCreate()){
            // Unlike LocalPushReceiver, this route shows the lock dialog before setting the
            // callback. The activity stays open until the callback starts both screens and
            // finishes it.
            SafePsdUtil.showLockScreenDialog();
            SafePsdUtil.setCallBack(new Runnable() {
                @Override
                public void run() {
                    startActivities(intents);
                    finish();
                }
            });
        } else
        //端对端呼叫服务正在运行
        if (VoiceCallService.isRunning()) {
            LogUtil.e("LocalPushReceiver", "VoiceCallService.isRunning" + dialogId);
            // During a voice call the tap is dropped, and the activity closes without opening
            // anything.
            finish();
        } else {
            //小米、oppo锁屏优化
            if (SafePsdUtil.isXiaomi() || SafePsdUtil.isOppo()) {
                // key.lockScreen is set on the chat intent only. When the app is in the
                // foreground, HIDE_LOCK_SCREEN is raised for 300 ms around the start.
                chatIntent.putExtra("key.lockScreen", true);

                if (ForegroundDetector.getInstance().isForeground()) {
                    SafePsdUtil.HIDE_LOCK_SCREEN = true;
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            SafePsdUtil.HIDE_LOCK_SCREEN = false;
                        }
                    }, 300);
                }
            }
            startActivities(intents);
            finish();
        }
    }

    private void jumpToLaunchActivity() {
        Intent jumpIntent = new Intent(this, LaunchActivity.class);
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(jumpIntent);
        finish();
    }

    private void jumpToActivities(long dialogId) {
        // Passes the id to LaunchActivity, because user state is not ready to show the chat
        // directly.
        Intent launchActivity = new Intent(this, LaunchActivity.class);
        launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity.putExtra("dialogId", dialogId);
        startActivity(launchActivity);
        finish();
    }
}
