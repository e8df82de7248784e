/*
 * Registers the app with the Heytap push service and passes the resulting registration id to
 * PushUtil.updatePushToken. register must run first: it initialises the SDK, sets the flag that
 * isSupportPush checks, and registers with the app credentials. When given a FragmentActivity,
 * register also observes its lifecycle, asking for notification permission on each resume and
 * detaching on destroy. unRegister, pausePush and resumePush do nothing before register has run or
 * when the SDK reports the device unsupported; setPushTime is passed through without that check.
 */
package org.sydetix.base.push;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

public class OppoPushManager implements LifecycleObserver {

    private static final String APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String APP_SECRET = "YOUR_OPPO_APP_SECRET";
    private static final String APP_ID = "YOUR_OPPO_APP_ID";

    private static final String TAG = "OppoPushManager";

    private static OppoPushManager INSTANCE;
    /**
     * Held weakly so the singleton does not keep an Activity alive. onLifecycleDestroy reads it
     * again to remove the observer.
     */
    private WeakReference<Context> contextWeak;
    /**
     * Set by register right after HeytapPushManager.init and never cleared. It guards unRegister,
     * pausePush and resumePush through isSupportPush.
     */
    private boolean initialized = false;

    private OppoPushManager() {
    }

    public static OppoPushManager getInstance() {
        if (INSTANCE == null) {
            synchronized (OppoPushManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OppoPushManager();
                }
            }
        }
        return INSTANCE;
    }

    public void register(Context context) {
        LogUtil.e(TAG, "开始注册 ---- OPPO push");
        this.contextWeak = new WeakReference<>(context);

        // init runs before the support check because isSupportPush returns false until initialized
        // is set just below.
        HeytapPushManager.init(context.getApplicationContext(), true);
        initialized = true;

        if (!isSupportPush()) {
            //判断当前设备是否支持oppo推送,非oppo返回false
            return;
        }
        HeytapPushManager.register(
                context.getApplicationContext(), APP_KEY, APP_SECRET, new PushCallback());

        // Only a FragmentActivity is observed. Passing any other context registers for push but
        // gets no permission request on resume.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResume() {
       // Runs on every resume of the observed Activity, not just the first one.
       HeytapPushManager.requestNotificationPermission();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifecycleDestroy() {
        // register sets contextWeak before adding the observer, so the reference exists when this
        // fires. If its referent has already been cleared, the instanceof test is false and
        // nothing is removed.
        Context context = contextWeak.get();
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().removeObserver(this);
        }
    }

    private boolean isSupportPush() {
        return initialized && HeytapPushManager.isSupportPush();
    }

    public void unRegister() {
        if (!isSupportPush()) {
            return;
        }
        HeytapPushManager.unRegister();
    }

    public void pausePush() {
        if (!isSupportPush()) {
            return;
        }
        HeytapPushManager.pausePush();
    }

    public void resumePush() {
        if (!isSupportPush()) {
            return;
        }
        HeytapPushManager.resumePush();
    }

    public void setPushTime(List<Integer> weekDays, int startHour, int startMin, int endHour, int endMin) {
        HeytapPushManager.setPushTime(weekDays, startHour, startMin, endHour, endMin);
    }

    public static boolean isOppo() {
        String man = CommonUtil.getMobileManufacturer().toLowerCase();
        String brand = CommonUtil.getMobileBrand().toLowerCase();
        LogUtil.e(TAG, "isOppo : man = " + man + " / brand = " + brand);
        // Only the manufacturer decides the result; the brand is read just for the log line.
        return man.equals("oppo");
    }

    /**
     * Receives results from the SDK. Only onRegister acts on them; the other callbacks ignore
     * their results.
     */
    private static class PushCallback implements ICallBackResultService {

        @Override
        public void onRegister(int responseCode, String registerID) {
            System.err.println("OppoPushManager : responseCode = " + (responseCode) + " / resgisterID = " + registerID);
            LogUtil.e(TAG, "responseCode = " + (responseCode) + " / resgisterID = " + registerID);
            // Response code 0 counts as success. Any other code leaves the saved token untouched.
            if (responseCode == 0) {
                PushUtil.updatePushToken(registerID);
            }
        }

        @Override
        public void onUnRegister(int responseCode) {

        }

        @Override
        public void onSetPushTime(int responseCode, String s) {

        }

        @Override
        public void onGetPushStatus(final int responseCode, int status) {

        }

        @Override
        public void onGetNotificationStatus(final int responseCode, int status) {

        }
    }
}
