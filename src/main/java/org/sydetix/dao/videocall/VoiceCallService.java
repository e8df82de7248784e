/*
 * Runs one one-to-one voice call as a foreground service, from ringing through connection to
 * teardown. onStartCommand reads the peer id and the caller or callee role from the intent. A
 * caller asks VoiceCallModel for channel credentials and joins through VoiceSDKProvider. A callee
 * gets its credentials from the intent and joins only when receiveCall is invoked. Voice SDK
 * progress arrives as VoiceCallEvent and peer actions as VoiceChatEvent over EventBus, both on the
 * main thread, and they drive the ringtone, the single call-log message, the notifications and
 * stopSelf. A main-thread Handler runs three self-rescheduling loops: the ring countdown, the talk
 * timer and the notification refresh.
 */
package org.sydetix.dao.videocall;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.VoiceChatEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.videocall.controller.FloatWindowController;
import org.sydetix.dao.videocall.model.VoiceCallModel;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.tgnet.Response;
import org.telegram.ui.Components.ForegroundDetector;

/**
 * Besides running the call, the service takes proximity readings to blank the screen, foreground
 * changes to reopen the call screen, and binder requests that return this instance.
 */
public class VoiceCallService extends Service implements VoiceCallImpl, SensorEventListener, ForegroundDetector.Listener {
    /**
     * Call phase: TYPE_CALL_ING is set only for an incoming call, and any VoiceCallEvent or
     * matching VoiceChatEvent moves it to TYPE_CALL_BEEN_OPREATION, which stops onBecameForeground
     * from reopening the activity.
     */
    private static final int TYPE_CALL_NORMAL = 0;
    private static final int TYPE_CALL_ING = 1;
    private static final int TYPE_CALL_BEEN_OPREATION = 2;
    /**
     * Outcome of the 500 ms check after startVoiceActivity: SUCCESS if VoiceCallActivity was on
     * top, FAILURE otherwise.
     */
    private static final int TYPE_SHOW_ACTIVITY_NORMAL = 0;
    private static final int TYPE_SHOW_ACTIVITY_SUCCESS = 1;
    private static final int TYPE_SHOW_ACTIVITY_FAILURE = 2;

    /**
     * CALL_NOTIFY_ID is the ongoing-call notification from createNotify; VOICE_CALL_NOTIFY_ID is
     * the incoming-invitation notification from createVoiceNotify.
     */
    public final static int CALL_NOTIFY_ID = 666;
    public final static int VOICE_CALL_NOTIFY_ID = 667;

    public final static String KEY_IS_INIT_SERVICE = "key_init_voiceCallService";
    /**
     * A false or absent value marks the start as an incoming call; createActivityIntent sends true
     * once connected or when this side is the caller.
     */
    public final static String KEY_IS_ON_CALL = "isOnCallView";
    public final static String KEY_SHOW_ACTIVITY = "key_show_voiceCallActivity";

    /**
     * what codes for the self-rescheduling loops in handler.
     */
    public static final int TYPE_VOICE_CALL_TIME = 0x2;
    public static final int TYPE_UPDATE_NOTIFY = 0x1;
    public static final int TYPE_CALL_COUNT_DOWN = 0x3;

    private long uin;
    /**
     * True from onCreate until onDestroy; the call() response handler checks it so that a reply
     * arriving after teardown does nothing.
     */
    private static boolean isRunning = false;
    /**
     * Latches after the first insertVoiceChatMsg, so each service instance writes at most one
     * call-log message however many end paths run.
     */
    private volatile boolean mAlreadySendMsg = false;
    public boolean isReceiveCall = false;
    /**
     * Set in userJoin. getCallTime measures from it, so the value is only meaningful after the
     * peer has joined.
     */
    private long startCallTime;
    /**
     * Counts talk-timer ticks. Only createNotify reads it, to choose the title, and the ticks are
     * sent to listeners as the event payload.
     */
    private int onCallTime = 0;
    private int showActivityType = TYPE_SHOW_ACTIVITY_NORMAL;
    private int callType = TYPE_CALL_NORMAL;
    private boolean isJoined = false;
    /**
     * Static so other code can query it; true from userJoin until onDestroy. onCreate clears it
     * again because a static value outlives an earlier instance.
     */
    private static boolean isConnection;
    private String channelKey;
    private String channelName;
    private String encryptionSecret;
    private String destName;

    public VoiceSDKProvider voiceSDKProvider;
    private TelephonyManager systemPhoneService;

    private NotificationManager notificationManager;
    private boolean isActivityVisible;
    private String CHANNEL_ONE_ID = "sydetix";
    private NotificationCompat.Builder notifyBuilder;
    private FloatWindowController floatWindowController;

    private PhoneStateReceiver phoneStateReceiver;
    private Disposable showActivityTimer;
    private CallRingPlayer mCallRingPlayer;
    private SensorManager sensorManager;
    private Sensor sensor;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Ends the current call when the system telephony state goes off-hook, using the references
     * passed to its constructor.
     */
    private static class PhoneStateReceiver extends BroadcastReceiver {

        private VoiceCallService voiceCallService;
        private TelephonyManager systemPhoneService;

        public PhoneStateReceiver(VoiceCallService voiceCallService, TelephonyManager systemPhoneService) {
            this.voiceCallService = voiceCallService;
            this.systemPhoneService = systemPhoneService;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED, action)) {
                int callState = systemPhoneService.getCallState();
                LogUtil.e("phonestate","callState = " + callState);
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // A system call that goes off-hook while this one runs ends it. A call that is
                    // already connected is ended rather than rejected.
                    voiceCallService.hangup(voiceCallService.isReceiveCall && !VoiceCallService.isConnection());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("rd96", "voiceServiceNew onCreate");

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and above the channel must exist before the foreground notification is posted
        // on it.
        setChannel();
        // The first foreground notification is blank. Later, createNotify and createVoiceNotify
        // reuse this same notifyBuilder, so any settings already applied to it carry over.
        startForeground(555, (notifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)).build());
        // Guards against registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isRunning = true;
        isConnection = false;

        mCallRingPlayer = new CallRingPlayer();

        voiceSDKProvider = new VoiceSDKProvider(this);

        sensorManager = (SensorManager) SGApplication.applicationContext.getSystemService(SENSOR_SERVICE);
        // The proximity sensor stays registered for the whole service lifetime and is unregistered
        // in onDestroy.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        powerManager = (PowerManager) SGApplication.applicationContext.getSystemService(Context.POWER_SERVICE);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        floatWindowController = new FloatWindowController(this);
        // Needed so onBecameForeground can bring the call screen back after a failed launch.
        ForegroundDetector.getInstance().addListener(this);
    }



    private void setChannel() {
        // Channels exist only from API 26 on. The channel is high importance and public on the
        // lock screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //绑定 channelId
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID,"语音通话",NotificationManager.IMPORTANCE_HIGH);
            // 启用指示灯
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            //锁屏时 显示
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            //把渠道添加到通知栏中
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            if (intent.getBooleanExtra(KEY_IS_INIT_SERVICE, false)) {
                uin = intent.getLongExtra("userId", 0);
                // The role is inferred from the extra: an absent KEY_IS_ON_CALL means this device
                // is being called.
                isReceiveCall = !intent.getBooleanExtra(KEY_IS_ON_CALL, false);
                destName = DistributionCenter.getInstance().getUserName(0, uin, false);
                if(isReceiveCall) {
                    channelKey = intent.getStringExtra("channelKey");
                    channelName = intent.getStringExtra("channelName");
                    encryptionSecret = intent.getStringExtra("encryptionSecret");

                    // Starts the incoming ring countdown. The message is handled only after
                    // onStartCommand returns on the main thread, so the reset of second below
                    // still comes before the first tick.
                    handler.removeMessages(TYPE_CALL_COUNT_DOWN);
                    handler.sendEmptyMessage(TYPE_CALL_COUNT_DOWN);
                    second = 0;
                    callType = TYPE_CALL_ING;
                }
            }

            systemPhoneService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // If a system phone call is already off-hook, the new call is ended at once with the
            // current role. The early return also skips registering the receiver.
            int callState = systemPhoneService.getCallState();
            if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                hangup(isReceiveCall);
                return super.onStartCommand(intent, flags, startId);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // The receiver is registered once per instance, even when onStartCommand is delivered
            // several times.
            if (phoneStateReceiver == null) {
                phoneStateReceiver = new PhoneStateReceiver(this, systemPhoneService);
                registerReceiver(phoneStateReceiver, intentFilter);
            }


            if (intent.getBooleanExtra(KEY_SHOW_ACTIVITY, false)) {
                startVoiceActivity();
                // Only the most recent launch is checked; an earlier pending check is dropped.
                if (showActivityTimer != null) {
                    showActivityTimer.dispose();
                }
                showActivityTimer = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Activity topActivity = ForegroundDetector.getInstance().getLastShowActivity();
                        if (topActivity instanceof VoiceCallActivity) {
                            showActivityType = TYPE_SHOW_ACTIVITY_SUCCESS;
                        } else {
                            showActivityType = TYPE_SHOW_ACTIVITY_FAILURE;
                        }
                        LogUtil.e("rd96", "showActivityType = " + showActivityType);
                        // If the activity did not reach the front, ringing and the invitation
                        // notification stand in for it.
                        if (showActivityType == TYPE_SHOW_ACTIVITY_FAILURE) {
                            startAlarm();
                            createVoiceNotify();
                        }
                    }
                });
            }
            // The outgoing request starts only on the initial start, after the receiver and the
            // activity launch are set up.
            if (intent.getBooleanExtra(KEY_IS_INIT_SERVICE, false) && !isReceiveCall) {
                call();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Created during field initialisation on the service's main thread, so every loop runs on the
     * main looper. Each case reposts its own message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int msg = message.what;
            switch (msg) {
                // Refreshes the ongoing notification every 5 s while the activity is hidden.
                // cancelNotify stops the loop by setting isActivityVisible and removing pending
                // messages.
                case VoiceCallService.TYPE_UPDATE_NOTIFY:
                    createNotify();
                    if (!isActivityVisible) {
                        handler.sendEmptyMessageDelayed(TYPE_UPDATE_NOTIFY, 5000);
                    }

                    break;
                // Ticks once per second. For example, a caller sees the toast on tick 15. On tick
                // 60 the loop stops; only a caller then gets callTimeout, while a callee simply
                // stops counting.
                case VoiceCallService.TYPE_CALL_COUNT_DOWN:
                    second++;
                    if(!isReceiveCall && second == 15){
                       showToast(LocaleController.getString("OtherNotBeArroundTryLater",R.string.OtherNotBeArroundTryLater));
                    }

                    if (second >= 60) {
                        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
                        if (!isReceiveCall) {
                            callTimeout();
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(TYPE_CALL_COUNT_DOWN, 1000);
                    }

                    break;
                // The talk timer is first posted by userJoin one second after connection. The
                // displayed text comes from wall-clock getCallTime, not from the tick count.
                case VoiceCallService.TYPE_VOICE_CALL_TIME:
                    onCallTime++;
                    handler.sendEmptyMessageDelayed(TYPE_VOICE_CALL_TIME, 1000);
                    EventBus.getDefault().post(new VoiceChatEvent(uin, VoiceChatEvent.EVENT_REFRESH_CHAT_TIME, onCallTime));
                    if (floatWindowController != null) {
                        floatWindowController.updateText(getCallTime());
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Countdown tick counter, reset to 0 by onStartCommand for a callee and by meJoin.
     */
    private int second;

    public static boolean isRunning() {
        return isRunning;
    }

    public static boolean isConnection() {
        return isConnection;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder returns this same instance.
        return new ServiceBinder();
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate and onStartCommand acquired and resets the static flags for the
        // next call.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        ForegroundDetector.getInstance().removeListener(this);


        stopAlarm();

        if (sensorManager != null) {
            // Drops any held proximity wake lock before the listener goes away, so the screen
            // cannot stay blanked after the call.
            setScreenOn();
            sensorManager.unregisterListener(this);
        }

        cancelNotify();

        if (mCallRingPlayer != null) {
            mCallRingPlayer.abandonAudioFocus();
        }

        isRunning = false;
        isConnection = false;
        voiceSDKProvider.onDestroy();

        startCallTime = 0;

        // All three loops must be removed, or their self-reposting would keep running after
        // destruction.
        handler.removeMessages(TYPE_VOICE_CALL_TIME);
        handler.removeMessages(TYPE_UPDATE_NOTIFY);
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);

        if (showActivityTimer != null) {
            showActivityTimer.dispose();
        }

        // The receiver may never have been registered if onStartCommand returned early on an
        // off-hook state.
        if(phoneStateReceiver != null) {
            unregisterReceiver(phoneStateReceiver);
        }
    }


    @Override
    public void call() {
        // Outgoing path: asks for channel credentials, stores them and joins the channel. Any
        // failure shows a toast picked by error code, then stops the ring and closes the call.
        VoiceCallModel.questChannelKey(uin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // Ignores replies that arrive after the service was destroyed.
                        if (!isRunning) {
                            return;
                        }
                        if (response.errorCode == 0) {
                            SGPrivateChatRpc.StartPrivateAudioCallResp resp = (SGPrivateChatRpc.StartPrivateAudioCallResp) response.resp;
                            channelKey = resp.getChannelKey();
                            channelName = resp.getChannelName();
                            encryptionSecret = resp.getEncryKey();
                            joinChannel();
                        } else {


                            if (response.errorCode == ErrorCode.ERR_PRIVATECHAT_NOT_OPPOSITE_FRIEND.getErrorCode()) {
                                showToast(LocaleController.getString("OtherNotAddYou",R.string.OtherNotAddYou));
                            } else if (response.errorCode == ErrorCode.ERR_DIALOG_BEING_BLOCKED.getErrorCode()) {
                                showToast(LocaleController.getString("InBlackList",R.string.InBlackList));
                            } else if (response.errorCode == ErrorCode.ERR_PRIVATECHAT_BLOCK_FRIEND.getErrorCode()) {
                                showToast(LocaleController.getString("OtherAlreadyReject",R.string.OtherAlreadyReject));
                            } else {
                                // For any other error code, the server's own message is preferred;
                                // a generic network message is shown when it is absent.
                                SGPrivateChatRpc.StartPrivateAudioCallResp resp = (SGPrivateChatRpc.StartPrivateAudioCallResp) response.resp;
                                if (resp != null && !TextUtils.isEmpty(resp.getErrorMessage())) {
                                    showToast(resp.getErrorMessage());
                                } else {
                                    showToast(LocaleController.getString("NetworkNotAvailable", R.string.NetworkNotAvailable));
                                }
                            }
                            stopAlarm();
                            closeCall();
                        }
                    }
                }));
    }

    @Override
    public void receiveCall() {
        // The callee joins with the credentials stored from the start intent.
        joinChannel();
    }

    @Override
    public void hangup(boolean isReceiveCall) {
        if(isReceiveCall){
            stopAlarm();
            closeVoiceCall();
        }else{
            selfCloseCall();
        }

        closeCall();
    }

    @Override
    public void updateHandsFree() {
        if (mCallRingPlayer != null) {
            mCallRingPlayer.updateHandFree();
        }

        if (mCallRingPlayer != null) {
            mCallRingPlayer.requestAudioFocus(this);
        }
        voiceSDKProvider.updateHandFree();
    }

    @Override
    public void updateMuteState() {
        voiceSDKProvider.updateVoiceMute();
    }

    @Override
    public boolean isCaller() {
        return !isReceiveCall;
    }

    @Override
    public boolean isMute() {
        return voiceSDKProvider.isMuteAudio();
    }

    @Override
    public boolean isHandFree() {
        return voiceSDKProvider.isHandFree();
    }

    /**
     * Acts only while the earpiece is in use. A reading equal to the sensor's maximum range turns
     * the screen back on; any lower reading blanks it.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float value = sensorEvent.values[0];

        //是否在使用扬声器，是否在通话
        if (isRunning && !isHandFree()) {
            if (value == sensor.getMaximumRange()) {
                setScreenOn();
            } else {
                setScreenOff();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    //黑屏
    private void setScreenOff() {
        // The wake lock is created lazily and acquired again on every near reading.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager"); // 设置wakeLock
        }
        wakeLock.acquire();
    }

    private void setScreenOn() {
        if (wakeLock != null) {
            // Turning off reference counting first makes this one release free the lock even after
            // repeated acquire calls.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Handles call-progress codes from the voice SDK. Every code, including the ones that do
     * nothing, marks the call as handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(VoiceCallEvent event) {
        callType = TYPE_CALL_BEEN_OPREATION;
        switch (event.getActionType()) {
            case 1: //call
                break;
            case 2: //meJoin
                // Own join confirmed: restarts the countdown so the 60 s runs from joining.
                isJoined = true;
                meJoin();
                break;
            case 3: //meLeave
                stopAlarm();
                closeCall();
                break;
            case 4: //userJoin
                // The peer joined: ringing stops and talk timing starts.
                stopAlarm();
                userJoin();
                break;
            case 5://userLeave
                userLeave();
                break;
            case 6://attack
                break;
            case 7://audioRoute
                if (mCallRingPlayer != null) {
                    mCallRingPlayer.setAudioRoute((int)event.getObj());
                }
                break;
            case 8:
                // Retries the activity launch only when the 500 ms check found it missing.
                if (showActivityType == TYPE_SHOW_ACTIVITY_FAILURE) {
                    startVoiceActivity();
                }
                break;
        }
    }

    /**
     * 对方挂断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(VoiceChatEvent event) {
        // Events for other peers are ignored.
        if (event.getUin() != uin) {
            return;
        }

        callType = TYPE_CALL_BEEN_OPREATION;

        if (VoiceChatEvent.EVENT_CANCEL == event.getActionType()) {  //挂断
            // Once connected, the talk length is logged; otherwise the peer's cancellation is
            // logged as received.
            if(isConnection) {
                insertVoiceChatMsg(uin, isReceiveCall, getCallTime(), CallType.ChatLength);
            }else {
                insertVoiceChatMsg(uin, true, "",CallType.OtherAlreadyCancel);
            }

            // Only a callee who never connected sees the cancel toast.
            if (!isConnection && isReceiveCall){
                showToast(LocaleController.getString("OtherCancelEndCall",R.string.OtherCancelEndCall));
            }

            stopAlarm();
            voiceSDKProvider.leaveChannel();
            cancelNotify();
            stopSelf();
        } else if (event.getActionType() == VoiceChatEvent.EVENT_REJECT) {  //拒绝
            showToast(LocaleController.getString("OtherAlreadyReject",R.string.OtherAlreadyReject));
            stopAlarm();
            voiceSDKProvider.leaveChannel();
            cancelNotify();
            stopSelf();
        } else if (event.getActionType() == VoiceChatEvent.EVENT_END_CALL) { //接听超时
            // An end-call event logs the talk length or DidNotAnswer and then closes.
            endAudioCall();
        } else if(event.getActionType() == VoiceChatEvent.EVENT_TIMEOUT) { //正忙
            // A timeout event stops the ring, clears notifications and closes.
            stopAlarm();
            cancelNotify();
            closeCall();
        }
    }

    public void showToast(String msg){
        // Shown centred, 100 px below the centre, using the application context so it does not
        // depend on the service's context.
        Toast toast = Toast.makeText(SGApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 100);
        toast.show();
    }

    /**
     * Elapsed wall-clock milliseconds since startCallTime, formatted by LocaleController. For
     * example, a call that started 65 000 ms ago passes 65000.
     */
    public String getCallTime() {
        long current = System.currentTimeMillis();
        long consume = current - startCallTime;
        return LocaleController.formatTime(consume);
    }

    public int getVoiceAudioRoute(){
        if (voiceSDKProvider != null) {
            return voiceSDKProvider.getAudioRoute();
        }
        // Returns -1 when no provider exists.
        return -1;
    }

    private void joinChannel() {
        voiceSDKProvider.joinChannel(channelKey, channelName, encryptionSecret, 0);
    }

    private void notifyCloseActivity(Object object) {
        // Tells the call screen to close, passing an optional payload.
        EventBus.getDefault().post(new VoiceChatEvent(uin, VoiceChatEvent.EVENT_STOP_CALL, object));
    }

    private void insertVoiceChatMsg(long destUin, boolean isReceived, String consumeTime, CallType callType) {
        // The first caller wins. For example, a peer cancel arriving after the user's own hang-up
        // logs nothing more.
        if (!mAlreadySendMsg) {
            mAlreadySendMsg = true;
            DistributionCenter.getInstance().insertVoiceChatMsg(destUin, isReceived, consumeTime, callType);
        }
    }

    private void meJoin() {
        second = 0;
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
        handler.sendEmptyMessage(TYPE_CALL_COUNT_DOWN);
        EventBus.getDefault().post(new VoiceChatEvent(uin, VoiceChatEvent.EVENT_SELF_JOIN_CHANNEL));
    }

    /**
     * stopSelf only requests the stop, and onDestroy does the cleanup.
     */
    public void closeCall() {
        notifyCloseActivity(null);
        stopSelf();
        callType = TYPE_CALL_BEEN_OPREATION;
    }

    private void answerTimeOut(){
        insertVoiceChatMsg(uin, isReceiveCall, "", CallType.DidNotAnswer);
    }

    /**
     * Reports the timeout, logs OtherNoAnswer and leaves the channel; this method does not stop
     * the service itself.
     */
    private void callTimeout() {
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
        VoiceCallModel.reportCallTimeOut(channelKey, channelName,  uin);
        insertVoiceChatMsg(uin, false, "", CallType.OtherNoAnswer);
        voiceSDKProvider.leaveChannel();
    }

    /**
     * Marks the call connected, records the start time, cancels the countdown and starts the talk
     * timer.
     */
    private void userJoin() {
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
        isConnection = true;
        startCallTime = System.currentTimeMillis();
        EventBus.getDefault().post(new VoiceChatEvent(uin, VoiceChatEvent.EVENT_OTHER_JOIN_CHANNEL));
        handler.sendEmptyMessageDelayed(VoiceCallService.TYPE_VOICE_CALL_TIME, 1000);
    }

    private void userLeave() {
        // Shows the peer-ended toast and leaves the channel; this method does not stop the
        // service.
        showToast(LocaleController.getString("OtherEndCall",R.string.OtherEndCall));
        voiceSDKProvider.leaveChannel();
    }

    private void endAudioCall() {
        stopAlarm();
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
        if (isConnection) {
            insertVoiceChatMsg(uin, isReceiveCall, getCallTime(), CallType.ChatLength);
        } else {
            insertVoiceChatMsg(uin, true, "", CallType.DidNotAnswer);
        }
        closeCall();
    }

    /**
     * Hang-up from this side: it logs AlreadyCancel before connection or the talk length after it,
     * reports the cancel and leaves the channel.
     */
    private void selfCloseCall() {
        handler.removeMessages(TYPE_CALL_COUNT_DOWN);
        //还未被接通
        if(!isConnection) {
            insertVoiceChatMsg(uin, false, "", CallType.AlreadyCancel);
        }else{
            insertVoiceChatMsg(uin, isReceiveCall, getCallTime(), CallType.ChatLength);
        }

        reportCancelCall();

        voiceSDKProvider.leaveChannel();
    }

    private void reportCancelCall() {
        // Nothing is reported when no credentials were received yet, as when hanging up before the
        // channel request replied.
        if(TextUtils.isEmpty(channelKey)||TextUtils.isEmpty(channelName)) {
            return;
        }
        VoiceCallModel.reportCancelVoiceCall(channelKey, channelName, uin);
    }

    private void closeVoiceCall() {
        // The reject is always logged, but it is reported only when credentials exist.
        insertVoiceChatMsg(uin, true, "", CallType.AlreadyReject);

        if(TextUtils.isEmpty(channelKey)||TextUtils.isEmpty(channelName)) {
            return;
        }
        VoiceCallModel.reportReject(channelKey, channelName,  uin);
    }

    public void startVoiceActivity() {
        LogUtil.e("rd96", "startVoiceActivity");
        startActivity(createActivityIntent());
        // The ongoing-call notification is dropped once the screen is launched.
        notificationManager.cancel(CALL_NOTIFY_ID);
    }

    private Intent createActivityIntent(){
        Intent intent = new Intent(this, VoiceCallActivity.class);
        // NEW_TASK allows starting from a service context, and SINGLE_TOP reuses an activity that
        // is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("userId", uin);
        intent.putExtra(KEY_IS_ON_CALL, isConnection || !isReceiveCall);
        return intent;
    }

    private void createNotify() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

        String notifyTitle;
        // Adds the elapsed time to the title once the talk timer has ticked at least once.
        if (onCallTime > 0) {
            notifyTitle = LocaleController.getString(R.string.on_call) + " " + getCallTime();
        } else {
            notifyTitle = LocaleController.getString(R.string.on_call);
        }

        notifyBuilder.setContentText(notifyTitle).setContentTitle(destName).setSmallIcon(R.drawable.logo)
                .setOnlyAlertOnce(true).setContentIntent(pendingIntent);

        notificationManager.notify(CALL_NOTIFY_ID, notifyBuilder.build());
    }

    private void createVoiceNotify() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                createActivityIntent(), PendingIntent.FLAG_UPDATE_CURRENT);

        String userName = DistributionCenter.getInstance().getUserName(0, uin, false);
        // No invitation notification is posted when the peer's name is empty.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        String notifyText =userName + " 邀请你语音聊天";

        // The invitation is dismissible and auto-cancels when tapped, unlike the ongoing-call
        // notification.
        notifyBuilder.setContentText(notifyText).setContentTitle(LocaleController.getString("AppName", R.string.AppName))
                .setSmallIcon(R.drawable.logo).setAutoCancel(true).setOngoing(false)
                .setContentIntent(pendingIntent);

        notificationManager.notify(VOICE_CALL_NOTIFY_ID, notifyBuilder.build());
    }

    /**
     * Gives bound clients direct access to this instance.
     */
    public class ServiceBinder extends Binder {

        public VoiceCallService getService() {
            return VoiceCallService.this;
        }
    }




    /**
     * Marks the activity visible, which stops the refresh loop, then removes both notifications
     * and the floating window.
     */
    public void cancelNotify() {
        isActivityVisible = true;
        if (handler != null) {
            handler.removeMessages(VoiceCallService.TYPE_UPDATE_NOTIFY);
        }
        if (notificationManager != null) {
            notificationManager.cancel(CALL_NOTIFY_ID);
            notificationManager.cancel(VOICE_CALL_NOTIFY_ID);
        }

        if (floatWindowController != null) {
            floatWindowController.removeFloatView();
        }
    }

    /**
     * The inverse of cancelNotify: it shows the floating window and starts the 5 s notification
     * refresh immediately.
     */
    public void startFloatViewAndNotiBar() {
        isActivityVisible = false;
        handler.sendEmptyMessage(TYPE_UPDATE_NOTIFY);
        floatWindowController.addFloatView();
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void startAlarm() {
        // Ringing is suppressed once the call is connected.
        if (!isConnection()) {
            if (mCallRingPlayer != null) {
                mCallRingPlayer.playAlarm(this, isReceiveCall);
            }
        }
    }

    public void stopAlarm() {
        if (mCallRingPlayer != null) {
            mCallRingPlayer.stopAlarm();
        }
    }

    @Override
    public void onBecameForeground(Activity activity) {
        // Reopens the call screen once, when an incoming call is still ringing and the earlier
        // launch failed.
        if (showActivityType == TYPE_SHOW_ACTIVITY_FAILURE && callType == TYPE_CALL_ING) {
            showActivityType = TYPE_SHOW_ACTIVITY_NORMAL;
            startVoiceActivity();
        }
    }
    @Override
    public void onBecameBackground(Activity activity) {

    }


    /**
     * Outcomes written to the call log through DistributionCenter, each with an id and a string
     * resource.
     */
    public enum CallType {
        OtherNoAnswer(0, R.string.OtherNoAnswer),//对方没接
        AlreadyReject(1, R.string.AlreadyReject),//自己拒绝了
        AlreadyCancel(2, R.string.AlreadyCancel), //自己取消
        ChatLength(3, R.string.ChatLength),
        OtherAlreadyReject(4, R.string.OtherAlreadyReject), //对方拒绝了
        OtherAlreadyCancel(5, R.string.OtherAlreadyCancel),  //对方取消了
        DidNotAnswer(6, R.string.DidNotAnswer); //未接听

        public int id;
        public int stringId;

        CallType(int id, int stringId) {
            this.id = id;
            this.stringId = stringId;
        }
    }

}
