/*
 * Receives the in-app broadcast sent by PushUtil.pushToLocalReceiver and opens the screen that a
 * tapped push points to. onReceive reads the dialogId extra, and handleJumpEvent picks a route.
 * With no dialog, no signed-in user or an empty dialog list, it opens LaunchActivity, passing the
 * id when there is one. Otherwise it starts the chat screen directly, deferring the start behind
 * the lock-screen callback, dropping it during a voice call, and flagging it for lock-screen
 * handling on some brands.
 */
package org.sydetix.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.sydetix.base.LaunchActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.utils.SafePsdUtil;
import org.sydetix.dao.videocall.VoiceCallService;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ForegroundDetector;

public class LocalPushReceiver extends BroadcastReceiver {
    /**
     * PushUtil sets this action together with an explicit component, so the broadcast targets this
     * receiver.
     */
    public static final String ACTION = "sydetix.push.dispatch";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals(ACTION)) {
            // A missing extra yields 0, which handleJumpEvent treats as "no dialog" and sends to
            // the plain launch screen.
            long dialogId = intent.getLongExtra("dialogId", 0);
            handleJumpEvent(context, dialogId);
        }
    }

    private void handleJumpEvent(Context context, long dialogId) {
        // Any one of these conditions means the app cannot show a chat yet. For example, dialogId
        // 42 with no current user goes to jumpToActivities, which passes 42 to LaunchActivity.
        // dialogId 0 always goes to jumpToLaunchActivity.
        if (dialogId == 0 || UserConfigCenter.getInstance().getCurrentUser() == null
                || 0 == UserConfigCenter.getInstance().getClientUserUin() || DistributionCenter.getInstance().getSgDialogs().isEmpty()) {
            LogUtil.e(this.getClass().getSimpleName(), "dialogId = " + dialogId);
            if (dialogId != 0) {
                jumpToActivities(context, dialogId);
            } else {
                jumpToLaunchActivity(context);
            }
        } else {
            LogUtil.e(this.getClass().getSimpleName(), "jumpToSGChatActivity  " + dialogId);
            jumpToSGChatActivity(context, dialogId);
        }
    }

    private void jumpToSGChatActivity(Context context, long dialogId) {
        Intent chatIntent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
        // NEW_TASK is needed because the receiver's context is not an Activity. CLEAR_TOP removes
        // screens stacked above an existing chat instance.
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        chatIntent.putExtra("dialogId", dialogId);
        LogUtil.e("isForeground = " + ForegroundDetector.getInstance().isForeground());
        LogUtil.e("isLockScreenCreate = " + SafePsdUtil.isLockScreenCreate());
        // When the app is visible and the lock screen exists, the start is not run now. It is
        // handed to SafePsdUtil as a callback, so the chat opens only when that callback runs.
        if (ForegroundDetector.getInstance().isForeground() && SafePsdUtil.isLockScreenCreate()){
            SafePsdUtil.setCallBack(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(chatIntent);
                }
            });
        } else
        //端对端呼叫服务正在运行
        if (VoiceCallService.isRunning()) {
            // While the voice call service is running, the tap is logged and dropped, and no chat
            // is opened.
            LogUtil.e(this.getClass().getSimpleName(), "VoiceCallService.isRunning" + dialogId);
        } else {
            //小米、oppo锁屏优化
            if (SafePsdUtil.isXiaomi() || SafePsdUtil.isOppo()) {
                // On these brands the chat gets key.lockScreen=true. If the app is in the
                // foreground, HIDE_LOCK_SCREEN is set true and reset to false 300 ms later on the
                // UI thread, so the flag is raised only around this start.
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
            context.startActivity(chatIntent);
        }
    }

    private void jumpToLaunchActivity(Context context) {
        Intent jumpIntent = new Intent(context, LaunchActivity.class);
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(jumpIntent);
    }

    private void jumpToActivities(Context context, long dialogId) {
        Intent launchActivity = new Intent(context, LaunchActivity.class);
        launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity.putExtra("dialogId", dialogId);
        context.startActivity(launchActivity);
    }
}
