/*
 * LaunchActivity is the app's entry screen. It closes duplicate launcher instances and waits for
 * the user to accept the privacy terms, which are stored in preferences. It then sends logged-in
 * users through a permission request, background config loading, share-intent parsing and a
 * dialog-list load before opening the main screen. Logged-out users go to the login screen after
 * the country list loads. The shareObject field carries state between steps: initShare fills it,
 * goMain may rewrite it to a cached local copy or null it, and goMainInternal attaches it. So
 * setup must run initShare before goMain.
 */
package org.sydetix.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.nicky.libeasyemoji.emoji.EmojiHandler;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.view.PrivacyPolicyDialog;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.utils.ChannelUtils;
import org.sydetix.dao.utils.ShareFileUtils;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.emoji.peopleEmoji.PeopleEmojiInterceptor;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.sydetix.im.sdk.SDKManager;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.support.util.BitmapUtil;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;

/**
 * Implements CancelAdapt from the AutoSize library, which that library uses to skip its
 * screen-size adaptation for this activity.
 */
public class LaunchActivity extends AppCompatActivity implements CancelAdapt {
    private static final String TAG = "LaunchActivity";
    /**
     * The share payload built from the incoming intent. It is null when the intent is not a share
     * or when parsing or copying failed, and null means the main screen gets no "data" extra.
     */
    private SGMediaObject shareObject;
    /**
     * Holds the one confirm dialog this activity tracks; showDialog and checkMultPermission
     * replace it, so two tracked dialogs are never open at once.
     */
    private ConfirmDialog mConfirmDialog;
    private Runnable mDenyPermssionTask;
    /**
     * Kept so that a later onStart can see the dialog is already showing and not stack a second
     * one.
     */
    private PrivacyPolicyDialog mPrivacyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, " ---------------> onCreate " + getClass().getSimpleName() + hashCode());
        // When the app's task already exists, a second launcher tap can create another instance on
        // top. Finishing it returns the user to the existing task. Non-launcher intents such as
        // shares still go on even when this is not the task root.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    LogUtil.e(TAG, " LaunchActivity不是从桌面启动，关闭");
                    finish();
                    return;
                }
            }
        }
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible. Until consent is stored, the privacy
        // dialog shows on every start unless it is already showing.
        boolean isAgree = SharedpreferencesUtil.getBoolean(this, "privacyDialog", false);
        if (!isAgree) {
            showPrivacyDialog();
        } else {
            initData();
        }
    }

    /**
     * Builds the consent message with two tappable ranges and shows it. Accepting stores consent
     * and continues to initData; declining leaves the screen, so the dialog returns on the next
     * start.
     */
    private void showPrivacyDialog() {
        // onStart can run again while the dialog is up, for example after returning from the web
        // page opened by a link.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
            return;
        }
        final String message = LocaleController.getString("PrivacyDialogMessage", R.string.PrivacyDialogMessage);
        SpannableString spannableString = new SpannableString(message);
        ClickableSpan serviceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight stops the TextView painting a colored block over the
                // link while it is pressed.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                String url;
                if (ChannelUtils.getInstance().isAliChannel()) {
                    url = "https://about.appvendor.example/agreement.html";
                } else {
                    url = "https://about.appvendor.example/agreement.html";
                }
                jumpToWeb(url,
                        LocaleController.getString("TermsBottom", R.string.TermsBottom), 4);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the theme blue with no underline and no background;
                // privacyClickableSpan below uses the same style.
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.theme_color_blue_main));
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                String url;
                if (ChannelUtils.getInstance().isAliChannel()) {
                    url = "https://about.im.messenger.example/html/IM_H5/https://about.appvendor.example/privacy-policy.html";
                } else {
                    url = "https://about.appvendor.example/privacy-policy.html";
                }
                jumpToWeb(url,
                        LocaleController.getString("PrivacyPolicy", R.string.PrivacyPolicy), 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.theme_color_blue_main));
            }
        };
        // The first 《…》 pair becomes the terms link and the last pair the privacy link; the +1
        // makes the exclusive end include the closing bracket. For "Read 《Terms》 and 《Privacy》", 《
        // is at 5 and 》 at 11, so the terms span covers [5,12). If the text has no such brackets,
        // indexOf returns -1 and setSpan throws.
        spannableString.setSpan(serviceClickableSpan, message.indexOf("《"), message.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, message.lastIndexOf("《"), message.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mPrivacyDialog = new PrivacyPolicyDialog(this, spannableString, new PrivacyPolicyDialog.OnConfirmClickListener() {
            @Override
            public void doConfirm() {
                dismissDialog();
                // Consent is stored before initData, so the next onStart skips the dialog and goes
                // straight to initData.
                SharedpreferencesUtil.putBoolean(LaunchActivity.this, "privacyDialog", true);
                initData();
            }
        }, new PrivacyPolicyDialog.OnCancelClickListener() {
            @Override
            public void doCancel() {
                dismissDialog();
                // Consent is not stored on this path, so the next launch shows the dialog again.
                onBackPressed();
            }
        });
        mPrivacyDialog.show();
    }

    public void showDialog(String msg, CharSequence content, String positive, String negative,
                           ConfirmDialog.CancelClickListener cancellistener, ConfirmDialog.ConfirmClickListener confirmListener) {
        // Closes any earlier confirm dialog before the field is overwritten, so it does not stay
        // on screen untracked.
        dismissDialog();
        mConfirmDialog = new ConfirmDialog(this, msg, content, positive, negative,
                cancellistener, confirmListener);
        mConfirmDialog.setCanceledOnTouchOutside(false);//触摸dialog外面，dialog不会取消，默认是true
        mConfirmDialog.show();
    }

    public void dismissDialog() {
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    /**
     * Opens the in-app web page with the url plus language, app version, current uin and package
     * channel as query parameters. '?' is appended directly, so the url must not already carry a
     * query. keyPage is passed through unchanged.
     */
    private void jumpToWeb(String url, String title, int keyPage) {
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");

        String language = LocaleController.getInstance().getCurrentLanguageName();
        String currentUin = String.valueOf(UserConfigCenter.getInstance().getClientUserUin());
        String urlDetail = url + "?language=" + language + "&version=" +
                AndroidUtilities.getAppVersionName() + "&uin=" + currentUin + "&channel=" + SGApplication.getPackageChannel();

        intent.putExtra("title", title);
        intent.putExtra("key.page", keyPage);
        intent.putExtra("key.url", urlDetail);
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }

    /**
     * Logged-in users must pass the permission request before setup runs; logged-out users skip
     * it. Any exception is reported, and the user stays on this screen with no navigation.
     */
    private void initData() {
        try {
            if (UserConfigCenter.isLogin()) {
                checkPermission();
            } else {
                setup();
            }
        } catch (Exception e) {
            MonitorManager.getInstance().reportException("LaunchException", e);
        }
    }

    private void setup() {
        // readConfig returns at once when logged out. initShare must run before goMain because
        // goMain reads shareObject.
        readConfig();
        initShare();
        if (UserConfigCenter.isLogin()) {
            goMain();
        } else {
            // Network parameters are cleared before login, so the login flow starts without
            // settings from a previous session.
            NettyEndpoint.getInstance().clearNetParams();
            goLogin();
        }
    }

    /**
     * Turns the current intent into shareObject. An SDK share is handled by SDKManager and leaves
     * shareObject untouched. A login VIEW uri is handed to SDKManager. Any exception, such as
     * missing extras or a uri with no scheme or host, ends in the catch and nulls shareObject.
     */
    private void initShare() {
        try {
            Intent intent = getIntent();
            String type = intent.getType();
            Uri uri = intent.getData();
            boolean isShareEvent = SDKManager.getInstance().handlerSDKShare(intent);
            if (isShareEvent) {
                return;
            }
            if (Intent.ACTION_SEND.equals(intent.getAction()) && !TextUtils.isEmpty(type)) {
                if (type.startsWith("text/")) {
                    //处理从其他应用分享
                    String path = intent.getStringExtra(Intent.EXTRA_TEXT);
                    // For text shares, an empty EXTRA_TEXT means the content came as a stream, so
                    // it is treated as a file; otherwise the text is shared as a link with
                    // EXTRA_SUBJECT as its title.
                    if (TextUtils.isEmpty(path)) {
                        Uri shareFileUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                        shareObject = ShareFileUtils.createShareFile(shareFileUri, this,false);
                    } else {
                        String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                        shareObject = ShareFileUtils.createShareLink(path, title);
                    }

                } else if (type.startsWith("image/")) {
                    String path = intent.getStringExtra(Intent.EXTRA_TEXT);
                    // This branch tests only for null, so an empty EXTRA_TEXT on an image share
                    // still goes to createShareLink rather than the stream.
                    if (path == null) {
                        Uri shareImgUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                        shareObject = ShareFileUtils.createShareImg(shareImgUri, this);
                    } else {
                        String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                        shareObject = ShareFileUtils.createShareLink(path, title);
                    }
                } else {
                    //其他文件分享
                    Uri shareFileUri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                    shareObject = ShareFileUtils.createShareFile(shareFileUri, this,false);

                }
            } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null && uri.getScheme().equals("sugramlogin") && uri.getHost().equals("open.messenger.example")) {
                SDKManager.getInstance().setShareAuthUri(uri);
            }
        } catch (Exception e) {
            shareObject = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initShare and goMain, which call getIntent, see the
        // newest intent rather than the one that created the activity.
        setIntent(intent);
    }

    /**
     * Loads the logged-in user's data on the io scheduler. timer(0) only moves the work off the
     * caller's thread. The result is not awaited or disposed, so goMain proceeds while this runs.
     */
    private void readConfig() {
        if (!UserConfigCenter.isLogin()) {
            return;
        }
        Observable.timer(0, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SharedpreferencesUtil.putBoolean(SGApplication.applicationContext, "hadCrash", false);
                        // The database is opened for the current uin before getCurrentUser reads
                        // it. With no stored user config the current user is cleared; otherwise
                        // caches are reset and contacts, expressions and the emoji interceptor are
                        // set up.
                        DBOperationCenter.getInstance().init(SGApplication.applicationContext,
                                UserConfigCenter.getInstance().getClientUserUin());
                        UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
                        if (userConfig == null) {
                            UserConfigCenter.getInstance().clearCurUser();
                        } else {
                            DistributionCenter.getInstance().cleanUp();
                            DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().getUser());
                            ContactsManager.getInstance().registerContactsChangeObserver();
                            ContactsManager.getInstance().startSyncClientFriends();
                            ExpressionManager.getInstance().updateAllExpression(UserConfigCenter.getInstance().getClientUserUin());
                            EmojiHandler.getInstance().addInterceptor(new PeopleEmojiInterceptor());
                        }
                    }
                });
    }

    /**
     * Loads the dialog list and, in the map step, turns content-uri shares into files in the cache
     * directory, since the main screen gets a path. The success and error handlers both call
     * goMainInternal, so navigation happens even if loading or copying fails.
     */
    private void goMain() {
        DialogsModel.getDiaLogsList().map(new Function<List<LDialog>, List<LDialog>>() {
            @Override
            public List<LDialog> apply(List<LDialog> lDialogs) throws Exception {
                if (shareObject == null) {
                    return lDialogs;
                }
                //处理图片分享， 因为图片是content，所以要转为file
                if (shareObject instanceof SGMediaObject.ShareImage) {
                    SGMediaObject.ShareImage image = (SGMediaObject.ShareImage) shareObject;
                    // The image is read again from the current intent's EXTRA_STREAM, decoded, and
                    // saved under one fixed cache name plus a suffix from
                    // BitmapUtil.getBitmapSuffix, so each new image share overwrites the previous
                    // copy. A failed save or any exception drops the share.
                    if (!TextUtils.isEmpty(image.imageUrl) && image.imageUrl.startsWith("content")) {
                        try {
                            Uri uri = (Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM);
                            Bitmap bmp;
                            try (InputStream is = getContentResolver().openInputStream(uri)) {
                                bmp = BitmapFactory.decodeStream(is);
                            }
                            String tmpFilePath = SGFileLoader.getInstance().getCacheDirectoryPath() + "shareImage" + BitmapUtil.getBitmapSuffix(bmp);
                            boolean result = BitmapUtil.saveBitmapToFile(bmp, tmpFilePath);
                            if (!result) {
                                shareObject = null;
                            } else {
                                image.imageUrl = tmpFilePath;
                            }
                        } catch (Exception e) {
                            shareObject = null;
                        }
                    } else if (!TextUtils.isEmpty(image.imageUrl) && image.imageUrl.startsWith("file:")) {
                        image.imageUrl = Uri.parse(image.imageUrl).getPath();
                        if (image.imageUrl.startsWith("//")) {
                            image.imageUrl = image.imageUrl.replaceFirst("//", "/");
                        }
                    }
                } else if (shareObject instanceof SGMediaObject.File) {
                    SGMediaObject.File file = (SGMediaObject.File) shareObject;
                    // Only content-uri files up to 1024*1024*50 = 52,428,800 bytes are copied;
                    // larger ones keep their content key unchanged.
                    if (!TextUtils.isEmpty(file.fileKey) && file.fileKey.startsWith("content") && file.size <= 1024 * 1024 * 50) {
                        try {
                            Uri uri = (Uri) getIntent().getExtras().get(Intent.EXTRA_STREAM);
                            if (TextUtils.isEmpty(file.title)) {
                                file.title = "unknown";
                            }
                            // getName keeps only the last path element, so a title of
                            // "../../x.txt" becomes "x.txt" and the copy lands directly in the
                            // cache directory. Empty, "." and ".." fall back to "unknown".
                            String fileName = new File(file.title).getName();
                            if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                                fileName = "unknown";
                            }
                            String tmpFilePath = SGFileLoader.getInstance().getCacheDirectoryPath() + fileName;
                            boolean result = FileUtil.createFileByUri(SGApplication.applicationContext, uri, tmpFilePath);
                            if (!result) {
                                shareObject = null;
                            } else {
                                file.fileKey = tmpFilePath;
                            }
                        } catch (Exception e) {
                            shareObject = null;
                        }
                    }
                }
                return lDialogs;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(new Consumer<List<LDialog>>() {
                    @Override
                    public void accept(List<LDialog> lDialogs) throws Exception {
                        goMainInternal();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        goMainInternal();
                    }
                }));
    }

    /**
     * Attaches the share payload and a nonzero dialogId to the main-screen intent. A dialogId of 0
     * is treated as absent. NEW_TASK|CLEAR_TOP reuses an existing main screen, and finish removes
     * this screen from the back stack.
     */
    private void goMainInternal() {
        Intent intent = new SGIntent(".main.MainAifunActivity");
        if (shareObject != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", shareObject);
            intent.putExtras(bundle);
        }
        if (getIntent().hasExtra("dialogId")) {
            long dialogId = getIntent().getLongExtra("dialogId", 0);
            if (dialogId != 0L) {
                intent.putExtra("dialogId", dialogId);
            }
        }

        intent.putExtra("key.lockScreen", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens login once the local country list has loaded. delay shifts the emission by 1200 ms, so
     * login appears at least that long after loading ends. The subscriber has no error handler.
     */
    private void goLogin() {
        CountryModel.getInstance().loadCountryListFromLocal()
                .delay(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Byte>() {
                    @Override
                    public void accept(Byte aByte) throws Exception {
                        goLoginInternal();
                    }
                });
    }

    private void goLoginInternal() {
        Intent intent = new SGIntent(".dao.login.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // "result" tells the login screen whether a previous login user is stored.
        if (UserConfigCenter.getLastLoginUser() == null) {
            intent.putExtra("result", false);
        } else {
            intent.putExtra("result", true);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Asks for storage and contacts permissions, with a settings prompt text supplied through
     * toSetting. setup runs only when the callback reports granted. Otherwise the screen stays,
     * and the next onStart calls initData and asks again.
     */
    private void checkPermission() {
        PermissionRequestManager
                .request(this, "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS")
                .toSetting(LocaleController.getString(R.string.PermissionStorage), LocaleController.getString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                        if (granted) {
                            setup();
                        }
                    }
                });

    }

    /**
     * Passes the two states to checkMultPermission with the login reason text and continues to
     * setup only when it returns true.
     */
    private void handleCheckResult(int writeState, int readState) {
        if (checkMultPermission(getString(R.string.PermissionLogin), new int[]{writeState, readState})) {
            setup();
        }
    }

    /**
     * 检查权限状态，有被拒绝的权限时弹窗引导去设置
     */
    public boolean checkMultPermission(String applyReason, int... permissionState) {
        return checkMultPermission(applyReason, null, permissionState);
    }

    /**
     * Scans the states in order. A 0 on API 23 or higher returns false at once with no dialog;
     * below 23 it is only noted. A 2 marks denial, and other values are ignored. Examples: {1,2}
     * on API 28 shows the dialog and returns false; {0,2} on API 28 returns false before the 2 is
     * seen; {0,1} on API 21 returns false with no dialog. An empty or null array returns true.
     */
    public boolean checkMultPermission(String applyReason, Runnable runnable, int... permissionState) {
        if (permissionState == null || permissionState.length == 0) {
            return true;
        }
        boolean denyState = false;
        boolean unknowState = false;
        boolean isUnderM = Build.VERSION.SDK_INT < 23; //6.0更低版本
        for (int state : permissionState) {
            if (state == 0) {
                if (isUnderM) {
                    unknowState = true;
                    continue;
                } else {
                    return false;
                }
            }
            if (state == 2) {
                denyState = true;
            }
        }
        if (denyState) {
            if (mConfirmDialog != null) {
                mConfirmDialog.dismiss();
                mConfirmDialog = null;
            }
            // The dialog has no negative button and cannot be cancelled by back or an outside tap,
            // so the user can only confirm.
            mConfirmDialog = new ConfirmDialog(this, getString(R.string.request_per), applyReason,
                    getString(R.string.GoSetting), null, null, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {

                    // Clearing the field lets later calls create a fresh dialog instead of
                    // dismissing this closed one. A supplied runnable replaces the default jump to
                    // settings.
                    mConfirmDialog.dismiss();
                    mConfirmDialog = null;
                    if (runnable == null) {
                        jump2PermissionSettings();
                    } else {
                        runnable.run();
                    }
                }
            });
            mConfirmDialog.setCanceledOnTouchOutside(false);
            mConfirmDialog.setCancelable(false);
            mConfirmDialog.show();
            return false;
        }
        return !unknowState;
    }

    public void jump2PermissionSettings() {
        // The "package:" uri opens the system details page for this app, where the user can grant
        // permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }
}
