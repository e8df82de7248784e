/*
 * Keeps a background service running for the message channel and turns incoming brief dialog
 * messages into system notifications. Each start asks NettyEndpoint to begin its monitor work.
 * START_STICKY and the startService call in onDestroy bring the service back after it stops. While
 * alive it is registered with EventBus, and each posted BriefDialogMessage builds one notification
 * whose tap broadcasts the dialog id to LocalPushReceiver. Sound and vibration follow the current
 * user's settings but are muted within three seconds of the last audible notification.
 */
package org.sydetix.base.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.push.LocalPushReceiver;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.NettyEndpoint;

/**
 * 用于保活消息通道
 */
public class PushService extends Service {

    /**
     * Used as both the notification id and the PendingIntent request code, then incremented. Every
     * notification from this service instance thus gets its own id and broadcast, starting at
     * 10000.
     */
    private int NOTIFICATION_ID = 10000;

    private static final String TAG = "PushService";
    private NotificationManager mNotificationMgr;
    /**
     * Time of the last notification allowed to sound or vibrate; muted ones do not move it.
     */
    private long lastNotificationTime = 0;
    private final static long DURATION = 3000;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "---------------------> onCreate ");
        // The check avoids EventBus's error when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNotificationMgr = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "------------------------> onStartCommand ");
        NettyEndpoint.getInstance().startMonitorWork();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startService(new Intent(this, PushService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getNewMessage(SGRpcStructure.BriefDialogMessage briefDialogMessage) {
        System.err.println("nitify PushService======================");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setContentTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setContentText(getNotificationMessageText(briefDialogMessage));
        builder.setSmallIcon(R.drawable.logo);
        builder.setOngoing(false);
        builder.setAutoCancel(true);

        boolean isForceCloseSoundAndVibrate = false;
        long currentTime = System.currentTimeMillis();
        // With DURATION 3000, messages at 0 ms and 2000 ms sound only for the first. One at 3500
        // ms sounds again because lastNotificationTime stayed at 0.
        if (currentTime - lastNotificationTime < DURATION) {
            isForceCloseSoundAndVibrate = true;
        } else {
            lastNotificationTime = currentTime;
        }
        // An empty pattern is the default, replaced only when vibration is allowed below.
        long[] defaultVibrate = new long[0];
        builder.setVibrate(defaultVibrate);
        if (!isForceCloseSoundAndVibrate && UserConfigCenter.getInstance().getCurrentUser().noticeSound) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (!isForceCloseSoundAndVibrate && UserConfigCenter.getInstance().getCurrentUser().noticeVibrate) {
            // Platform pattern format: wait 300 ms, vibrate 300, pause 300, vibrate 300.
            long[] vibrate = new long[]{300, 300, 300, 300};
            builder.setVibrate(vibrate);
        }

        Intent intent = new Intent(this, LocalPushReceiver.class);
        intent.setAction("sydetix.push.dispatch");
        // Group messages carry the group id, private ones the sender id.
        intent.putExtra("dialogId", briefDialogMessage.getGroupFlag() ? briefDialogMessage.getGroupId() : briefDialogMessage.getSrcId());

        // The request code equals the id notify uses below. With FLAG_UPDATE_CURRENT a shared code
        // would let a later broadcast overwrite an earlier notification's dialogId extra; distinct
        // codes keep each one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        LogUtil.e("Push", "PushService 发布一条notification");
        // Post-increment: notify gets the value already used for the PendingIntent, then the field
        // moves on.
        mNotificationMgr.notify(NOTIFICATION_ID++, builder.build());
    }

    /**
     * Builds one of four texts, each followed by a space and the localized SendNewMessage string.
     * A group without title gives "name(GroupChat)", a group with title and srcId 0 gives
     * "GroupChat(title)", and a group with title and sender gives "name(title)". A private message
     * gives "name" alone; e.g. sender u1 in group Team yields "u1(Team) " plus that string.
     */
    private String getNotificationMessageText(SGRpcStructure.BriefDialogMessage briefDialogMessage) {
        StringBuilder text = new StringBuilder();

        if (briefDialogMessage.getGroupFlag()) {
            String groupTitle = briefDialogMessage.getGroupTitle();
            // The name DistributionCenter knows for this group member wins; the name carried in
            // the message is used when that lookup is empty.
            String srcName = DistributionCenter.getInstance().getUserName(briefDialogMessage.getGroupId(), briefDialogMessage.getSrcId(), false);
            if (TextUtils.isEmpty(srcName)) {
                srcName = briefDialogMessage.getSrcName();
            }
            if (TextUtils.isEmpty(groupTitle)) {
                text.append(srcName);
                text.append("(");
                text.append(LocaleController.getString("GroupChat", R.string.GroupChat));
                text.append(")");
                text.append(" ");
                text.append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
            } else {
                if (briefDialogMessage.getSrcId() == 0L) {
                    text.append(LocaleController.getString("GroupChat", R.string.GroupChat));
                    text.append("(");
                    text.append(groupTitle);
                    text.append(")");
                    text.append(" ");
                    text.append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
                } else {
                    text.append(srcName);
                    text.append("(");
                    text.append(groupTitle);
                    text.append(")");
                    text.append(" ");
                    text.append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
                }
            }
        } else {
            // Private senders are looked up with group id 0L.
            String srcName = DistributionCenter.getInstance().getUserName(0L, briefDialogMessage.getSrcId(), false);
            if (TextUtils.isEmpty(srcName)) {
                srcName = briefDialogMessage.getSrcName();
            }
            text.append(srcName);
            text.append(" ");
            text.append(LocaleController.getString("SendNewMessage", R.string.SendNewMessage));
        }

        return text.toString();
    }
}
