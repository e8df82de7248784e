/*
 * Posts or signals alerts for incoming chat messages through one process-wide instance. init
 * creates the chat and voice-invite channels on API 26 and above, and should run before messages
 * arrive, since notifications are posted to the chat channel by its id. handleNewMessage first
 * applies a three-second mute throttle, then builds a tap-to-open notification when the app is in
 * the background, or only vibrates in the foreground. The throttle timestamp and the running
 * notification id are fields shared by every call.
 */
package org.sydetix.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.base.push.LocalPushReceiver;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGRpcStructure;

@SuppressWarnings("deprecation")
public class NotificationHelper {
    private final static String TAG = "NotificationHelper";
    private static String CHAT_CHANNEL_ID = "xianliao_chat";
    private NotificationManager mNotificationMgr;
    /**
     * Serves as both the notification id and the PendingIntent request code, and is incremented
     * after each posted notification, so each message gets its own entry and its own intent.
     */
    private int NOTIFICATION_ID = 10000;
    /**
     * Time of the last message allowed to make sound or vibrate; the initial zero lets the first
     * message through.
     */
    private long lastNotificationTime = 0;

    private final static long DURATION = 3000;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first use of Holder, under
     * class-initialisation locking, so getInstance needs no synchronisation.
     */
    static class Holder {
        final static NotificationHelper INSTANCE = new NotificationHelper();
    }

    /**
     * Reads SGApplication.applicationContext, so that context must be set before the first
     * getInstance call.
     */
    private NotificationHelper() {
        mNotificationMgr = (NotificationManager) SGApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, CHAT_CHANNEL_ID, context.getString(R.string.chat_channel_name), NotificationManager.IMPORTANCE_HIGH);
            createVoiceCallNotificationChannel(context, "pre61", "语音邀请", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        // If a channel with this id already exists, the platform keeps its importance and only
        // updates the name, so changing the importance argument does not alter an existing
        // channel.
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createVoiceCallNotificationChannel(Context context, String channelId, String channelName, int importance) {
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        final String packageName = context.getPackageName();
        mChannel.setSound(Uri.parse("android.resource://" + packageName + "/" + R.raw.voicechat_ringtone), null);
        mChannel.enableVibration(true);
        // 200ms pause / 2000ms vibration, alternating
        long vibrates[] = new long[42];
        // Even indices hold 200 and odd ones 2000; the platform treats the first entry as an
        // initial wait, giving 21 pauses and 21 buzzes, 21×200 + 21×2000 = 46200 ms in total.
        for (int i = 0; i < vibrates.length; i++) {
            vibrates[i] = (i % 2 == 0) ? 200 : 2000;
        }
        mChannel.setVibrationPattern(vibrates);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }
    }


    public void handleNewMessage(SGRpcStructure.BriefDialogMessage message) {
        boolean isForceCloseSoundAndVibrate = false;
        long currentTime = System.currentTimeMillis();
        // A message arriving within 3000 ms of the last unmuted one is muted and does not move the
        // timestamp. With messages at 0, 2000 and 4000 ms, the second is muted and the third
        // plays, since 4000 − 0 ≥ 3000.
        if (currentTime - lastNotificationTime < DURATION) {
            isForceCloseSoundAndVibrate = true;
        } else {
            lastNotificationTime = currentTime;
        }

        boolean isBackground = CommonUtil.isApplicationInBackground(SGApplication.applicationContext);
        if (isBackground) {
            // notification builder
            NotificationCompat.Builder builder = new NotificationCompat.Builder(SGApplication.applicationContext, CHAT_CHANNEL_ID);
            String appName = LocaleController.getString("AppName", R.string.AppName);
            builder.setContentTitle(appName);
            builder.setContentText(getNotificationMessageText(message));
            builder.setSmallIcon(R.drawable.logo);

            builder.setOngoing(false);
            builder.setAutoCancel(true);
            long vibrate[] = new long[]{};
            builder.setVibrate(vibrate);
            // Sound and vibration each need both an unmuted message and the matching setting of
            // the current user; otherwise the empty pattern set above leaves the notification
            // silent to the touch.
            if (!isForceCloseSoundAndVibrate && UserConfigCenter.getInstance().getCurrentUser().noticeSound) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
            if (!isForceCloseSoundAndVibrate && UserConfigCenter.getInstance().getCurrentUser().noticeVibrate) {
                long mVibrate[] = new long[]{300, 300, 300, 300};
                builder.setVibrate(mVibrate);
            }

            Intent startIntent = new Intent(SGApplication.applicationContext, LocalPushReceiver.class);
            startIntent.setAction("sydetix.push.dispatch");
            // Tapping opens the conversation: the extra holds the group id for group messages and
            // the sender id for one-to-one messages.
            startIntent.putExtra("dialogId", message.getGroupFlag() ? message.getGroupId() : message.getSrcId());
            // A request code equal to the notification id keeps the intents distinct; with one
            // shared code, FLAG_UPDATE_CURRENT would overwrite the dialogId of earlier
            // notifications still showing.
            PendingIntent contentIntent = PendingIntent.getBroadcast(SGApplication.applicationContext, NOTIFICATION_ID, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);


            mNotificationMgr.notify(NOTIFICATION_ID++, builder.build());
        } else {
            // In the foreground no notification is posted; at most a short vibration plays.
            playNotificationVibrate(SGApplication.applicationContext, isForceCloseSoundAndVibrate);
        }
    }

    /**
     * 通知的内容展示
     */
    private String getNotificationMessageText(SGRpcStructure.BriefDialogMessage message) {
        StringBuilder content = new StringBuilder();
        // Group text takes one of three shapes: with no group title, sender(group label) plus the
        // new-message text; with sender id 0, group label(title) plus the text; otherwise
        // sender(title) plus the text.
        if (message.getGroupFlag()) {
            String groupName = message.getGroupTitle();
            // The locally known name is preferred; the name carried in the message is used only
            // when the lookup returns empty.
            String sendName = DistributionCenter.getInstance().getUserName(message.getGroupId(), message.getSrcId(), false);
            if (TextUtils.isEmpty(sendName)) {
                sendName = message.getSrcName();
            }
            if (TextUtils.isEmpty(groupName)) {
                content.append(sendName)
                        .append("(").append(LocaleController.getString("GroupChat", R.string.GroupChat)).append(")")
                        .append(" ").append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
            } else if (message.getSrcId() == 0) {
                content.append(LocaleController.getString("GroupChat", R.string.GroupChat))
                        .append("(").append(groupName).append(")")
                        .append(" ").append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
            } else {
                content.append(sendName).append("(").append(groupName).append(")")
                        .append(" ").append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
            }
        } else {
            String srcName = DistributionCenter.getInstance().getUserName(0, message.getSrcId(), false);
            if (TextUtils.isEmpty(srcName)) {
                srcName = message.getSrcName();
            }
            content.append(srcName).append(" ")
                    .append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
        }
        return content.toString();
    }

    // 收到消息后，提醒
    private void playNotificationVibrate(Context c, boolean isForceCloseSoundAndVibrate) {
        if (!isForceCloseSoundAndVibrate && UserConfigCenter.getInstance().getCurrentUser().noticeVibrate) {
            Vibrator vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
            // Wait 300 ms, buzz 300, wait 300, buzz 300, about 1.2 s in all; repeat index -1 plays
            // the pattern once.
            long mVibrate[] = new long[]{300, 300, 300, 300};
            vibrator.vibrate(mVibrate, -1);
        }
    }

    public void cancelAll() {
        mNotificationMgr.cancelAll();
    }

    public void cancel(int id) {
        mNotificationMgr.cancel(id);
    }

    public void cancel(String tag, int id) {
        mNotificationMgr.cancel(tag, id);
    }

    public static boolean checkNotifySetting(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
