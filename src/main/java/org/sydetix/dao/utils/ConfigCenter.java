/*
 * Runs the app's daily server syncs and some system-settings prompts. loadConfig starts
 * getHttpEntryUrl and getAlertConfig at once, then a delayed chain that runs the password check,
 * the block list and the group contact list one second apart. Most syncs are gated by checkEnable,
 * which compares today's yyyy-MM-dd string with one stored in SharedPreferences under a per-task
 * key. Once a task writes today's date, later calls that day skip it until a reset method removes
 * the key. Server replies arrive through NettyEndpoint callbacks that feed RxJava emitters, and
 * results land in SharedPreferences, UserConfigCenter or EventBus events.
 */
package org.sydetix.dao.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AndroidException;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.SettingEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.view.NotificationDialog;
import org.sydetix.dao.common.view.UpgradeDialog;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.sydetix.notification.NotificationHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class ConfigCenter {

    /**
     * Every step is asynchronous, so this returns before any request has completed.
     */
    public static void loadConfig() {
        getPbConfigInterval();
    }

    /**
     * Fetches the eight listed config keys, but only if they have not been fetched today;
     * otherwise it emits true without sending anything. A non-zero errorCode turns into an error,
     * which the retry below resubscribes. The final outcome only reaches ConsumerObserver, so
     * callers get no result.
     */
    private static void getHttpEntryUrl() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (checkEnable("OtherConfig.KEY_GET_USER_CONFIG_TIEM")) {
                    SGUserRpc.GetUserConfigReq.Builder req = SGUserRpc.GetUserConfigReq.newBuilder();
                    ArrayList<String> configList = new ArrayList<>();
                    configList.add("game.id");
                    configList.add("game.url");
                    configList.add("redpacket.url");
                    configList.add("oauth2.url");
                    configList.add("config.url");
                    configList.add("config.url.https");
                    configList.add("plaza.url");
                    configList.add("opay.url");
                    req.addAllKeys(configList);
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            // Values are stored before the error check; getHttpEntryUrlInternal
                            // itself ignores failed responses.
                            getHttpEntryUrlInternal(response);
                            if (response.errorCode == 0) {
                                e.onNext(true);
                            } else {
                                e.onError(new AndroidException("connect fail"));
                            }
                        }
                    });
                } else {
                    e.onNext(true);
                }
            }
        }).retry(2, new Predicate<Throwable>() {

            // Retries on every error type; with a count of 2 the request goes out at most three
            // times before the error reaches ConsumerObserver.
            @Override
            public boolean test(Throwable throwable) throws Exception {
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>());
    }

    /**
     * Stamps today's date only on errorCode 0, then copies each returned key/value pair into
     * SharedPreferences under the server's own key, which is where getUrl reads them from. A
     * successful reply with an empty item list still counts as fetched for the day.
     */
    private static void getHttpEntryUrlInternal(Response<SGUserRpc.GetUserConfigResp> response) {
        if (response.errorCode == 0) {
            SharedpreferencesUtil.putString(SGApplication.applicationContext,
                    "OtherConfig.KEY_GET_USER_CONFIG_TIEM", getCurrentDate());
            SGUserRpc.GetUserConfigResp resp = response.getResp();
            if (resp.getConfigItemListList() == null || resp.getConfigItemListList().isEmpty()) {
                return;
            }
            int size = resp.getConfigItemListList().size();
            for (int i = 0; i < size; i++) {
                SGRpcStructure.ConfigItem item = resp.getConfigItemListList().get(i);
                SharedpreferencesUtil.putString(SGApplication.applicationContext, item.getKey(), item.getValue());
            }
        }
    }

    /**
     * Asks the server about the login password only when a current user exists, that user has
     * loginPwd false, and the check has not succeeded today. The reply is handled on the main
     * thread after a 500 ms delay.
     */
    private static void queryPsdStatus() {
        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        //没设置登录密码,再去拿一下
        if (userConfig != null && !userConfig.loginPwd) {
            if (checkEnable("OtherConfig.KEY_IS_PASSWD_SET_TIME")) {
                SettingModel.getInstance().queryPsdStatus()
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Exception {
                                queryPsdStatusInternal(response);
                            }
                        });
            }
        }
    }

    /**
     * On success it records today's date, then either marks the password as set in
     * UserConfigCenter or posts SettingEvent(1, true). A failed reply leaves the date unset, so a
     * later call the same day asks again.
     */
    private static void queryPsdStatusInternal(Response response) {
        if (response.errorCode == 0) {
            SharedpreferencesUtil.putString(SGApplication.applicationContext,
                    "OtherConfig.KEY_IS_PASSWD_SET_TIME", getCurrentDate());
            SGUserRpc.IsPasswdSetResp resp = (SGUserRpc.IsPasswdSetResp) response.resp;
            if (resp.getPasswdSetFlag()) {
                UserConfigCenter.getInstance().updateLoginPwd(true);
            } else {
                //没有设置密码
                EventBus.getDefault().post(new SettingEvent(1, true));
            }
        }
    }

    /**
     * Checks for a new version at most once per stamped day. The request is bound to the
     * activity's lifecycle, so a result that arrives after DESTROY is dropped. A null or failed
     * response completes without an item, so no dialog is shown and the date is not stamped.
     */
    public static void checkUpgrade(BaseActivity activity) {
        if (checkEnable("CheckVersion_Time")) {
            Observable.create(new ObservableOnSubscribe<SGLoginRpc.CheckForNewVersionResp>() {
                @Override
                public void subscribe(ObservableEmitter<SGLoginRpc.CheckForNewVersionResp> e) throws Exception {
                    SGLoginRpc.CheckForNewVersionReq.Builder req = SGLoginRpc.CheckForNewVersionReq.newBuilder();
                    req.setOperatingSystem(1);
                    req.setVersionCode(AndroidUtilities.getAppVersion());
                    req.setVersionName(AndroidUtilities.getAppVersionName());
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            if (response == null || response.errorCode != 0) {
                                e.onComplete();
                                return;
                            }
                            SGLoginRpc.CheckForNewVersionResp resp = (SGLoginRpc.CheckForNewVersionResp) response.resp;
                            // Update type 9 is never stamped, so it is asked for again on every
                            // call. Every other type, including replies with no update, marks
                            // today as checked.
                            if (resp.getUpdateType() != 9) {
                                SharedpreferencesUtil.putString(SGApplication.applicationContext, "CheckVersion_Time", getCurrentDate());
                            }
                            e.onNext(resp);
                        }
                    });
                }

            }).compose(activity.<SGLoginRpc.CheckForNewVersionResp>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver<SGLoginRpc.CheckForNewVersionResp>() {
                        @Override
                        public void onNext(SGLoginRpc.CheckForNewVersionResp checkForNewVersionResp) {
                            checkUpgradeInternal(activity, checkForNewVersionResp);
                        }
                    });
        }
    }

    /**
     * Only update types 3 and 9 show the dialog. Either one also saves Has_Upgrade as true and
     * posts SettingEvent(2, true); every other type is ignored.
     */
    private static void checkUpgradeInternal(BaseActivity activity, SGLoginRpc.CheckForNewVersionResp checkForNewVersionResp) {

        List<String> features = checkForNewVersionResp.getNewVersionFeatureList();
        byte updateType = (byte) checkForNewVersionResp.getUpdateType();
        String apkUrl = checkForNewVersionResp.getNewVersionUrl();
        String versionName = checkForNewVersionResp.getNewVersionName();
        if (updateType == 3 || updateType == 9) {
            showUpgradeDialog(activity, updateType, apkUrl, versionName, features);
            SharedpreferencesUtil.putBoolean(SGApplication.applicationContext, "Has_Upgrade", true);
            EventBus.getDefault().post(new SettingEvent(2, true));
        }

    }

    /**
     * Does nothing when the activity is null or finishing. The message joins the features, each
     * prefixed with "-" and separated by newlines with none after the last, so [a, b] becomes
     * "-a\n-b". A null or empty list falls back to the localized NewVersion string.
     */
    private static void showUpgradeDialog(final BaseActivity activity, byte updateType, final String apkUrl, final String newVersionName, List<String> featureList) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message;
        if (featureList == null || featureList.isEmpty()) {
            message = LocaleController.getString("NewVersion", org.sydetix.R.string.NewVersion);
        } else {
            StringBuilder sb = new StringBuilder();
            int size = featureList.size();
            for (int i = 0; i < size; i++) {
                sb.append("-").append(featureList.get(i));
                if (i != size - 1) {
                    sb.append("\n");
                }
            }
            message = sb.toString();
        }
        UpgradeDialog upgradeDialog = new UpgradeDialog(activity, message, new UpgradeDialog.OnConfirmClickListener() {
            @Override
            public void doConfirm() {
                // On the Google Play channel it first tries the store page through
                // com.android.vending. It falls back to opening apkUrl with ACTION_VIEW only when
                // that launch reports failure, and on every other channel.
                if (ChannelUtils.getInstance().isGooglePlayChannel()) {
                    if (CommonUtil.launchAppStoreDetail(activity, activity.getPackageName(), "com.android.vending")) {
                        return;
                    }
                }
                Uri uri = Uri.parse(apkUrl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            }
        }, null);
        // Type 9 makes the dialog forced; type 3 leaves it unforced.
        upgradeDialog.setForce(updateType == 9);
        upgradeDialog.show();
    }


    /**
     * Returns a cold Observable, so nothing is sent until someone subscribes. The date is stamped
     * before sending, so even a failed request is not repeated that day. The emitted value is the
     * server errorCode, or 0 when skipped; a null response completes with no item. On success all
     * four add-me flags go to UserConfigCenter.
     */
    public static Observable<Integer> getFindMeByPhoneNumberConfig() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (checkEnable("OtherConfig.KEY_GET_FIND_ME_BY_PHONENUMBER_CONFIG")) {
                    SharedpreferencesUtil.putString(SGApplication.applicationContext, "OtherConfig.KEY_GET_FIND_ME_BY_PHONENUMBER_CONFIG", getCurrentDate());
                    SGUserRpc.GetFindMeByPhoneNumberConfigReq.Builder req = SGUserRpc.GetFindMeByPhoneNumberConfigReq.newBuilder();
                    NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            if (response != null && response.errorCode == 0) {
                                SGUserRpc.GetFindMeByPhoneNumberConfigResp resp = (SGUserRpc.GetFindMeByPhoneNumberConfigResp) response.resp;
                                UserConfigCenter.getInstance().updateAddMeWayConfig(resp.getFindMeByPhoneNumberFlag(), resp.getAddMeByGroupFlag(), resp.getAddMeByQrcodeFlag(), resp.getAddMeByContactCardFlag());
                            }
                            if (response != null) {
                                e.onNext(response.errorCode);
                            } else {
                                e.onComplete();
                            }
                        }
                    });
                } else {
                    e.onNext(0);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches alert settings on every call, with no daily gate. Mute flags are inverted before
     * storing: global mute off means notices on, and audio-call mute off means voice-chat notice
     * on. The errorCode goes only to ConsumerObserver.
     */
    public static void getAlertConfig() {
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.GetAlertConfigReq.Builder req = SGUserRpc.GetAlertConfigReq.newBuilder();
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Ending the stream here keeps a null response from reaching the map
                        // below, which reads response.errorCode.
                        if (response == null) {
                            e.onComplete();
                            return;
                        }
                        e.onNext(response);

                    }
                });
            }
        }).subscribeOn(Schedulers.io()).map(new Function<Response, Integer>() {
            @Override
            public Integer apply(Response response) throws Exception {
                if (response != null && response.errorCode == 0) {
                    SGUserRpc.GetAlertConfigResp resp = (SGUserRpc.GetAlertConfigResp) response.resp;
                    UserConfigCenter.getInstance().updateNotice(!resp.getGlobalMuteFlag(),
                            resp.getSoundAlertFlag(),
                            resp.getVibrationAlertFlag());
                    UserConfigCenter.getInstance().updateVoiceChatNotice(!resp.getAudioCallMuteFlag());
                    UserConfigCenter.getInstance().updateSenderName(resp.getPreviewFlag());
                }
                return response.errorCode;
            }
        }).subscribe(new ConsumerObserver<>());
    }

    /**
     * Cold Observable that fetches the privacy and security page on each subscription, with no
     * daily gate or retry, and maps the reply to its errorCode. On success it copies five flags
     * into UserConfigCenter. The caller picks the thread it observes on.
     */
    public static Observable<Integer> getPrivacyConfig() {
        return Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.GetPrivacyAndSecurityPageConfigReq.Builder req = SGUserRpc.GetPrivacyAndSecurityPageConfigReq.newBuilder();
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).map(new Function<Response, Integer>() {
            @Override
            public Integer apply(Response response) throws Exception {
                if (response.errorCode == 0) {
                    SGUserRpc.GetPrivacyAndSecurityPageConfigResp resp =
                            (SGUserRpc.GetPrivacyAndSecurityPageConfigResp) response.resp;
                    LogUtil.e("jdoe", resp.toString());
                    if (resp != null) {
                        UserConfigCenter.getInstance().updateFindByPhoneState(resp.getFindMeByPhoneNumberFlag());
                        UserConfigCenter.getInstance().updateLoginPwd(resp.getPasswdSetFlag());
                        UserConfigCenter.getInstance().updateUserReceiptState(resp.getReadReceiptFlag());
                        UserConfigCenter.getInstance().updateOnlineStatusState(resp.getOnlineStatusFlag());
                        UserConfigCenter.getInstance().updateRestrictionLoginByPasscodeConfig(resp.getRestrictionLoginByPasscodeFlag());
                    }
                }
                return response.errorCode;
            }
        });
    }

    /**
     * Loads blocked users through DialogsModel. The date is stamped only when the load emits true,
     * so a false result lets a later call try again the same day.
     */
    public static void getBlockUserList() {
        if (checkEnable("OtherConfig.KEY_GET_BLOCK_TIME")) {
            DialogsModel.loadBlockedUsers().subscribe(new ConsumerObserver<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    if (isSuccess) {
                        SharedpreferencesUtil.putString(SGApplication.applicationContext, "OtherConfig.KEY_GET_BLOCK_TIME", getCurrentDate());
                    }
                }
            });
        }
    }

    /**
     * Follows the same daily pattern as getBlockUserList, but loads the group contact list through
     * DistributionCenter.
     */
    public static void getGroupContactList() {
        if (checkEnable("OtherConfig.KEY_GET_GROUP_CONTACT_LIST_TIME")) {
            DistributionCenter.getInstance().loadGroupContactList().subscribe(new ConsumerObserver<Boolean>() {
                @Override
                public void onNext(Boolean isSuccess) {
                    if (isSuccess) {
                        SharedpreferencesUtil.putString(SGApplication.applicationContext, "OtherConfig.KEY_GET_GROUP_CONTACT_LIST_TIME", getCurrentDate());
                    }
                }
            });
        }
    }

    /**
     * Prompts the user to turn on system notifications when NotificationHelper reports them off.
     * Cancelling sets the disable flag, which none of the reset methods here clear, so the prompt
     * stops for good. Otherwise it shows at most once a day, because the date is stamped before
     * the dialog appears, whatever the user then picks.
     */
    public static void checkSystemNotificationSwitch(final BaseActivity activity) {
        if (NotificationHelper.checkNotifySetting(activity)) {
            return;
        }
        boolean disableNotify = SharedpreferencesUtil.getBoolean(SGApplication.applicationContext,
                "OtherConfig.KEY_DISABLE_SYSTEM_NOTIFICATION_NOTIFY", false);
        if (disableNotify) {
            return;
        }
        if (checkEnable("OtherConfig.KEY_NOTIFY_SYSTEM_NOTIFICATION_SWITCH_TIME")) {
            SharedpreferencesUtil.putString(SGApplication.applicationContext,
                    "OtherConfig.KEY_NOTIFY_SYSTEM_NOTIFICATION_SWITCH_TIME", getCurrentDate());
            new NotificationDialog(activity, new NotificationDialog.OnConfirmClickListener() {
                @Override
                public void doConfirm() {
                    goToSetSystemNotification(activity);
                }
            }, new NotificationDialog.OnCancelClickListener() {
                @Override
                public void doCancel() {
                    SharedpreferencesUtil.putBoolean(SGApplication.applicationContext,
                            "OtherConfig.KEY_DISABLE_SYSTEM_NOTIFICATION_NOTIFY", true);
                }
            }).show();
        }
    }

    /**
     * Reads AppOpsManager's OP_POST_NOTIFICATION constant and calls checkOpNoThrow through
     * reflection for this app's uid and package; a result of 0 (MODE_ALLOWED) means notifications
     * may post. Any reflection failure, or an API level below 19, yields false.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Tries up to three settings screens from most to least specific: app notification settings on
     * API 26+, the app details page on API 23+, then general Settings. handleEvent is set before
     * each launch and cleared in the catch, so a screen that fails to open falls through to the
     * next one.
     */
    public static void goToSetSystemNotification(Activity context) {
        boolean handleEvent = false;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                handleEvent = true;
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                handleEvent = false;
            }
        }
        if (!handleEvent && Build.VERSION.SDK_INT > 22) {
            try {
                handleEvent = true;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                handleEvent = false;
            }
        }
        // This last launch has no catch, so a failure here propagates to the caller.
        if (!handleEvent) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }

    /**
     * Returns false when the PowerManager service is unavailable.
     */
    private static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 忽略电池优化
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        // 3 * 24 * 60 * 60 * 1000 is three days in milliseconds, 259200000. The method returns
        // early only when checkEnable passes and the app is already exempt. In every other case it
        // requests the exemption screen and logs any launch failure.
        if (checkEnable("REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", 3 * 24 * 60 * 60 * 1000)) {
            if (isIgnoringBatteryOptimizations(context)) {
                return;
            }
        }
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a stored millisecond timestamp, 0 if absent, and returns true when it is no more than
     * time milliseconds ahead of now. For example, an absent key gives 0 minus now, which is
     * negative, so the result is true.
     */
    public static boolean checkEnable(String key, long time) {
        long localTime = SharedpreferencesUtil.getLong(SGApplication.applicationContext, key, 0);
        return localTime - System.currentTimeMillis() <= time;
    }

    /**
     * The daily gate: true unless the key holds today's date string, so a missing key or any other
     * stored date enables the task. Dates come from getCurrentDate in the device's default time
     * zone, so a new day starts at local midnight.
     */
    public static boolean checkEnable(String key) {
        String today = getCurrentDate();
        String localTime = SharedpreferencesUtil.getString(SGApplication.applicationContext, key, "");
        return !today.equals(localTime);
    }

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between the
     * io and main threads that call this.
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Removes the daily stamp first so that checkEnable passes and getHttpEntryUrl really sends
     * the request today.
     */
    public static void regetHttpEntryUrl() {
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_GET_USER_CONFIG_TIEM");
        ConfigCenter.getHttpEntryUrl();
    }

    /**
     * Once this stamp is removed, the next loadConfig refetches the entry URLs even on the same
     * day.
     */
    public static void resetCommonConfig() {
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_GET_USER_CONFIG_TIEM");
    }

    /**
     * Removes the four per-user daily stamps so the next run fetches password status, block list,
     * group contacts and find-me config again. The upgrade, notification-prompt and entry-URL
     * stamps are kept.
     */
    public static void resetUserConfig() {
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_IS_PASSWD_SET_TIME");
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_GET_BLOCK_TIME");
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_GET_GROUP_CONTACT_LIST_TIME");
        SharedpreferencesUtil.remove(SGApplication.applicationContext, "OtherConfig.KEY_GET_FIND_ME_BY_PHONENUMBER_CONFIG");

    }

    /**
     * Returns a constant and does not read the oauth2.url value stored by getHttpEntryUrlInternal.
     */
    public static String getOAuth2Url() {
        return "http://203.0.113.14:22266/";
    }

    public static String getGameUrl() {
        return "http://game.chat-service.example:16686/";
    }

    /**
     * Prefers the value under httpKey. If that is empty and httpsKey is non-empty, it returns the
     * value under httpsKey, which may itself be empty; otherwise it returns the empty httpKey
     * value.
     */
    private static String getUrl(String httpKey, String httpsKey) {
        String http = SharedpreferencesUtil.getString(SGApplication.applicationContext, httpKey, "");
        if (!TextUtils.isEmpty(http)) {
            return http;
        }
        if (!TextUtils.isEmpty(httpsKey)) {
            return SharedpreferencesUtil.getString(SGApplication.applicationContext, httpsKey, "");
        }
        return http;
    }


    /**
     * The first two calls subscribe on io threads and run in parallel; the third only schedules
     * its delayed chain.
     */
    private static void getPbConfigInterval() {
        getHttpEntryUrl();
        getAlertConfig();
        getLowPriorityPbConfigSequence();
    }

    /**
     * Sends one dummy item through three delays so the three tasks start about 1 s, 2 s and 3 s
     * after the call instead of alongside the first two fetches. The maps run on the computation
     * scheduler that delay uses, and each task applies its own checkEnable gate.
     */
    private static void getLowPriorityPbConfigSequence() {
        Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        queryPsdStatus();
                        return s;
                    }
                }).delay(1, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        getBlockUserList();
                        return s;
                    }
                }).delay(1, TimeUnit.SECONDS)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        getGroupContactList();
                        return s;
                    }
                }).subscribe();
    }

}
