/*
 * Application subclass that starts process-wide services when the app process launches and keeps
 * static handles that other code reaches without a Context. onCreate first stores the instance,
 * context and handlers, then initialises storage, logging, HTTP interceptors, maps, routing, the
 * socket endpoint, language and the image picker; postInitApplication depends on the instance
 * stored earlier. Static getters read channel strings from manifest meta-data and cache them. A
 * ForegroundDetector listener refreshes user status, messaging, the socket connection and the lock
 * screen when the app enters the foreground, and settles pending SDK share, auth or pay screens on
 * either transition.
 */
package org.sydetix.base.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import org.sydetix.tbs.FilePreviewerManager;
import org.sydetix.BuildConfig;
import org.sydetix.base.LaunchActivity;
import org.sydetix.business.receivemsg.ReceiveMsgFactory;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.CrashHandler;
import org.sydetix.dao.common.ForwardActivity;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.browsepic.ImageActivity;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.location.service.LocationService;
import org.sydetix.dao.dialogs.voice.VoiceManager;
import org.sydetix.dao.pay.PaymentActivity;
import org.sydetix.dao.setting.PersonalIconActivity;
import org.sydetix.dao.shareauth.AuthLoginActivity;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.dao.utils.SafePsdUtil;
import org.sydetix.dao.videocall.manager.VoiceCallTimer;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.keyboard.input.Utils;
import org.sydetix.foundation.language.LanguageHelper;
import org.sydetix.foundation.monitor.BlockDetectPrinter;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.base.BaseInterceptor;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.ui.imagepicker.ImagePicker;
import org.sydetix.foundation.ui.imagepicker.view.CropImageView;
import org.sydetix.foundation.utils.AppUpdateHelper;
import org.sydetix.foundation.utils.EventDispatcher;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.ResolveDnsAsyncTask;
import org.sydetix.im.sdk.SDKManager;
import org.sydetix.notification.NotificationHelper;
import org.telegram.tgnet.NettyEndpoint;
import com.branerio.aifun.ui.scriptkillinggame.groupwork.BaseUtils;
import org.telegram.ui.Components.ForegroundDetector;

public class SGApplication extends MultiDexApplication {
    /**
     * Set to this object in onCreate; the static channel getters and postInitApplication reach the
     * package manager and endpoint through it.
     */
    private static SGApplication mInstance = null;
    /**
     * Empty means "not read yet", so the matching getter queries the manifest again on every call
     * until a non-empty value is cached.
     */
    private static String mAppChannel = "";
    private static String mPackageChannel = "";

    /**
     * Volatile so a value written on one thread is visible to readers on others without locking;
     * it stays 0 until setCurrentDialogId is called.
     */
    private volatile long currentDialogId;
    /**
     * 百度地图
     */
    public LocationService locationService;

    public static SGApplication getInstance() {
        if (mInstance == null) {
            mInstance = new SGApplication();
        }
        return mInstance;
    }

    public void setCurrentDialogId(long dialogId) {
        currentDialogId = dialogId;
    }

    public long getCurrentDialogId() {
        return currentDialogId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any other step because postInitApplication, called further down, passes
        // mInstance to NettyEndpoint.
        mInstance = this;
        applicationContext = getApplicationContext();
        // Posts to the main looper, so runnables sent here run on the UI thread.
        applicationHandler = new Handler(applicationContext.getMainLooper());
        // Despite its name this is a separate background thread; it is started and never quit, so
        // voiceCallHandler runs off the UI thread for the life of the process.
        HandlerThread mainThread = new HandlerThread("mainThread");
        mainThread.start();
        voiceCallHandler = new Handler(mainThread.getLooper());
        // The database is opened for the client uin already stored in UserConfigCenter.
        DBOperationCenter.getInstance().init(this, UserConfigCenter.getInstance().getClientUserUin());
        Utils.init(this);
        BlockDetectPrinter.start();
        CrashHandler.getInstance().init(this);
        initXLog();

        NotificationHelper.getInstance().init(this);
        // Both interceptors are registered before the update check and other HTTP calls below, so
        // those requests already carry them.
        HttpFactory.addOkhttpInterceptor(BaseInterceptor.UserAgentInterceptor(applicationContext));
        HttpFactory.addOkhttpInterceptor(BaseInterceptor.HttpRecordInterceptor());
        //检测APP是否有版本更新
        AppUpdateHelper.checkAppUpdate(this, new AppUpdateHelper.AppUpdateCallback() {
            @Override
            public void update() {
                ConfigCenter.resetCommonConfig();
            }
        });
        //阿里云
        EventDispatcher.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                AliyunManager.getInstance().init(applicationContext);
            }
        });
        //init logToFile
        if (BuildConfig.LogToFile) {
            // Only builds with LogToFile enabled do this; the argument is an ampersand-separated
            // list of class and tag names handed to LogUtil.
            LogUtil.initLogToFile(this, "MigrationDB&BaseActivity&BaseFragment&ForegroundDetector&NetworkUtil&SysMsgHandler&CrashHandler&AbstractAddressManager.java&ReleaseAddressManager.java&GetNewMsgRunnable&SocketLayerImpl&NettyClient.java&SocketLayerImpl.java&SecureLayer&ReconnectHandler.java&SecureLayer.java&exceptionCaught&MsgDispatcherImpl.java");
        }
        //BaiDuMap
        SDKInitializer.initialize(getApplicationContext());
        // X5 core for in-app document preview (FileInfoActivity asks FilePreviewerManager whether it can open a file).
        FilePreviewerManager.getInstance().init(getApplicationContext());
        ARouter.init(this);
        BaseUtils.INSTANCE.initialize(this);
        // Created after SDKInitializer.initialize so the map SDK is ready when the location
        // service is built.
        locationService = new LocationService(getApplicationContext());
        postInitApplication();
        LanguageHelper.setApplicationLanguage(this);
        addForegroundDetectorListener();
        // DNS resolution is started as an async task and does not block onCreate.
        ResolveDnsAsyncTask.getInstance().init(this).execute();
        //图片选择
        initImagePicker();
    }

    /**
     * Configures the shared picker: no camera tile, multi-select of up to 9 images, and a 600x600
     * rectangular crop box whose result is saved at 800x800.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setMultiMode(true);            //多选
        imagePicker.setSelectLimit(9);             //最多选择
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setSaveRectangle(false);       //是否按矩形区域保存
        imagePicker.setFocusHeight(600);          //裁剪框的高度
        imagePicker.setFocusWidth(600);           //裁剪框的宽度
        imagePicker.setOutPutX(800);               //保存文件的宽度
        imagePicker.setOutPutY(800);               //保存文件的高度
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the chosen app language after a system configuration change, such as a locale
        // change, would otherwise replace it.
        LanguageHelper.onConfigurationChanged(getApplicationContext());
    }

    /*
     * 初始化后台服务
     * */
    public static void postInitApplication() {
        // Relies on mInstance having been set in onCreate; the endpoint is initialised before it
        // is asked to connect.
        NettyEndpoint.getInstance().init(mInstance);
        NettyEndpoint.getInstance().startConnectServer();
        // The returned value is discarded, so this call matters only for what getInstance does
        // when first run.
        VoiceManager.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the app locale before the framework stores it;
        // MultiDex.install then loads secondary dex files before onCreate touches classes in them.
        super.attachBaseContext(LanguageHelper.applyLocal(base));
        MultiDex.install(this);
    }

    /**
     * All three are null until onCreate assigns them and volatile so other threads see the
     * assignment.
     */
    public static volatile Context applicationContext = null;
    public static volatile Handler applicationHandler = null;
    public static volatile Handler voiceCallHandler = null;

    /**
     * Reads APP_CHANNEL from manifest meta-data; if the key is absent the default "" is cached, so
     * the lookup is repeated on the next call, and a NameNotFoundException likewise leaves "" in
     * place.
     */
    public static String getAppChannelPackageName() {
        if (TextUtils.isEmpty(mAppChannel)) {
            try {
                ApplicationInfo appInfo = getInstance().getPackageManager()
                        .getApplicationInfo(getInstance().getPackageName(), PackageManager.GET_META_DATA);
                mAppChannel = appInfo.metaData.getString("APP_CHANNEL", "");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return mAppChannel;
    }

    public static String getPackageChannel() {
        if (TextUtils.isEmpty(mPackageChannel)) {
            try {
                ApplicationInfo appInfo = getInstance().getPackageManager()
                        .getApplicationInfo(getInstance().getPackageName(), PackageManager.GET_META_DATA);
                // Uses get and a cast rather than getString; a missing key yields null, which
                // TextUtils.isEmpty treats as empty, so the next call retries and this call
                // returns null.
                mPackageChannel = (String) appInfo.metaData.get("packageChannel");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return mPackageChannel;
    }

    /**
     * Case-insensitive: "ORG.SYDETIX" returns true, while an empty or unread channel returns
     * false.
     */
    public static boolean isSydetix() {
        return getAppChannelPackageName().equalsIgnoreCase("org.sydetix");
    }

    private void addForegroundDetectorListener() {
        ForegroundDetector.getInstance().addListener(new ForegroundDetector.Listener() {
            @Override
            public void onBecameForeground(Activity foregroundActivity) {
                // Logged-in users are marked online and contacts are told the app resumed.
                if (UserConfigCenter.isLogin()) {
                    UserConfigCenter.getInstance().updateUserStatus(true);
                    ContactsManager.getInstance().appOnResume();
                }
                // Runs the voice-call timer only when a current user exists, that user's voice
                // chat notice is off, and the timer reports itself enabled.
                if (UserConfigCenter.getInstance().getCurrentUser() != null && !UserConfigCenter.getInstance().getCurrentUser().getVoiceChatNotice() && VoiceCallTimer.getInstance().isEnable()) {
                    VoiceCallTimer.getInstance().run();
                }
                // A stored non-zero uin with no loaded current user sends the app to
                // LaunchActivity with the task cleared, unless LaunchActivity is already the
                // foreground activity.
                if (!(foregroundActivity instanceof LaunchActivity) && 0 != UserConfigCenter.getInstance().getClientUserUin() && UserConfigCenter.getInstance().getCurrentUser() == null) {
                    Intent intent = new SGIntent();
                    intent.setClassName(SGApplication.this, "org.sydetix.base.LaunchActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    foregroundActivity.startActivity(intent);
                }
                LogUtil.e("rd96", "跳入前台：：：" + foregroundActivity.getClass().getSimpleName() + "---SafePsdUtil.HIDE_LOCK_SCREEN::" + SafePsdUtil.HIDE_LOCK_SCREEN);
                // HIDE_LOCK_SCREEN suppresses the lock screen for one foreground transition only,
                // because it is reset to false right after this check.
                if (!SafePsdUtil.HIDE_LOCK_SCREEN && SafePsdUtil.isOpenSafLock()) {
                    processToLockScreenActivity(foregroundActivity);
                }
                SafePsdUtil.HIDE_LOCK_SCREEN = false;
                DispatcherCommand.postDispatcherLoginCheck(10);
                // With a live connection the network is tested and logged-in users fetch new and
                // sharing-group messages; otherwise a socket reconnect is posted with the tag
                // "onBecameForeground".
                if (NettyEndpoint.getInstance().isConnectionOk()) {
                    NettyEndpoint.getInstance().testNetwork();
                    if (UserConfigCenter.isLogin()) {
                        ReceiveMsgFactory.getInstance().addGetNewMsgTask(null);
                        ReceiveMsgFactory.getInstance().addCheckSharingGroupMsgTask();
                    }
                } else {
                    DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 1, false, TaskId.Socket, "onBecameForeground");
                }
                // At most one branch runs: a share, auth or pay activity is finished and its
                // pending SDK object cleared when the SDK manager reports it should be closed.
                if (foregroundActivity instanceof ForwardActivity && SDKManager.getInstance().getShareObj() != null && SDKManager.getInstance().needCloseShareActivity()) {
                    SDKManager.getInstance().clearShareObj();
                    foregroundActivity.finish();
                } else if (foregroundActivity instanceof AuthLoginActivity && SDKManager.getInstance().isSDKAuthEvent() && SDKManager.getInstance().needCloseShareActivity()) {
                    SDKManager.getInstance().clearAuthObj();
                    foregroundActivity.finish();
                } else if (foregroundActivity instanceof PaymentActivity && SDKManager.getInstance().isSDKPayEvent() && SDKManager.getInstance().needCloseShareActivity()) {
                    SDKManager.getInstance().clearPayObj();
                    foregroundActivity.finish();
                }
            }

            @Override
            public void onBecameBackground(Activity foregroundActivity) {
                // Contacts are told the app stopped whether or not a user is logged in; only
                // logged-in users are marked offline.
                if (UserConfigCenter.isLogin()) {
                    UserConfigCenter.getInstance().updateUserStatus(false);
                }
                ContactsManager.getInstance().appOnStop();
                // SDKManager is notified only when the activity being left is one of the three SDK
                // screens with a pending share, auth or pay event.
                if (foregroundActivity instanceof ForwardActivity && SDKManager.getInstance().getShareObj() != null) {
                    SDKManager.getInstance().onBecameBackground();
                } else if (foregroundActivity instanceof AuthLoginActivity && SDKManager.getInstance().isSDKAuthEvent()) {
                    SDKManager.getInstance().onBecameBackground();
                } else if (foregroundActivity instanceof PaymentActivity && SDKManager.getInstance().isSDKPayEvent()) {
                    SDKManager.getInstance().onBecameBackground();
                }
            }
        });
    }

    //进入app跳转至解锁界面
    private void processToLockScreenActivity(Activity foregroundActivity) {
        // Returns without showing the lock when the activity's simple class name is in
        // ACTIVITY_FILTER, when a PersonalIconActivity has couldLock false, or when SGChatActivity
        // is in front while ImageActivity.isOnCreat is true.
        String activityClassName = foregroundActivity.getClass().getSimpleName();
        for (String s : SafePsdUtil.ACTIVITY_FILTER) {
            if (s.equals(activityClassName)) {
                return;
            }
        }
        if (foregroundActivity instanceof PersonalIconActivity && !((PersonalIconActivity) foregroundActivity).couldLock) {
            return;
        }
        //如果跳转至图片详情界面，则不弹出锁屏界面
        if (foregroundActivity instanceof SGChatActivity) {
            if (ImageActivity.isOnCreat) {
                return;
            }
        }
        LogUtil.e("rd96", "进入前台，去触发一次打开锁屏界面");
        SafePsdUtil.showLockScreenDialog();
    }

    /**
     * The native libraries load before the permission check, so they are loaded even when logging
     * is not set up.
     */
    void initXLog() {
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
        int permissionStorage = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without WRITE_EXTERNAL_STORAGE the method returns here, so the appender is not opened
        // and Log keeps whatever implementation it had.
        if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Cache directory under the app's internal files dir; LogUtil.XLogPath is passed as the
        // log directory and "XL" as the file name prefix.
        String logPath = getFilesDir() + "/xlog";
        //1.init
        Xlog.appenderOpen(2, 0, logPath, LogUtil.XLogPath, "XL", "190b447161287936db8a329e63a541ab561d95411330d359b1c97c011005c1a7e9f3a68460479dd4c7794fc7cea7787b63a208a323ae006287b8b651e67368b5");
        //2.setConsoleLogOpen
        Xlog.setConsoleLogOpen(false);
        //3.setLogImp
        Log.setLogImp(new Xlog());
    }
}
