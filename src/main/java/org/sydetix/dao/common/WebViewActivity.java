/*
 * Hosts a WebView that shows either a web address or inline HTML passed in the launching intent,
 * and layers app features on top of it. onCreate binds the views, then runs setupHeaderView,
 * setupConfig (reads the page kind and installs every WebView callback) and setupData (reads the
 * address, menu flag and dialog id, then starts the load), so all callbacks are in place before
 * the first page loads. A matching OAuth authorize address that ends with the redirect marker is
 * replaced by a POST carrying the user id and a hashed device/session string, both on the first
 * load and on every later navigation. Long-pressing an image decodes it as a QR code and can open
 * the result in a new instance of this activity, and the toolbar menu forwards, copies, opens
 * externally or collects the current page.
 */
package org.sydetix.dao.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.R2;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.user.model.UserModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.support.util.BitmapUtil;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.ui.Components.ActionBottomDialog;
import org.telegram.xlnet.XLNotificationObject;

/**
 * Screen state is split between these fields and the anonymous WebView callbacks set up in
 * setupConfig, all running on the main thread except the JavaScript bridge methods.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    /**
     * Not bound by annotation; setupHeaderView looks it up inside the toolbar, so it is null until
     * then.
     */
    TextView tvTitle;
    @BindView(R2.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R2.id.webview)
    WebView mWebView;
    @BindView(R2.id.errorViewStub)
    ViewStub mErrorViewStub;
    /**
     * Stays null until the first failed load inflates the stub in onPageFinished, which is why
     * every use checks for null first.
     */
    View mErrorView;
    /**
     * Set only by onReceivedError for host lookup, connect and timeout errors, and cleared only by
     * the reload button, so once set every later page in this screen is treated as failed until a
     * reload.
     */
    private boolean mLoadPageError = false; //url是否 load 失败
    /**
     * Taken from the "key.page" extra; PAGE_HTML_TEXT makes url hold markup instead of an address,
     * and PAGE_REPORT enables the JavaScript bridge.
     */
    private byte mPage = Consts.WebViewActivity.PAGE_ABOUT;
    private String url = "";
    private boolean showMenu = true;
    /**
     * Zero means the page was not opened from a chat; handleEvent only shows collection results in
     * that case.
     */
    private long dialogId = 0;
    /**
     * Last long-pressed image as loaded by Glide; reset to null at the start of every long press,
     * and the QR dialog action does nothing while it is null.
     */
    private Bitmap htmlBitmap;
    /**
     * Set just before goBack by both back handlers and consumed and cleared by the next
     * onPageStarted.
     */
    private boolean isGoBackEvent = false;
    /**
     * Set by webLogin and never cleared for the life of the activity.
     */
    private boolean hasWebLogin = false;        //是否已发起web登录，返回到登录页时直接finish
    /**
     * Built on the first menu tap and reused afterwards, keeping its callback.
     */
    private WebViewSelectDialog webViewSelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // The guard avoids the exception EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupHeaderView();
        setupConfig();
        setupData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Relies on showMenu having been read from the intent in setupData; when false no settings
        // icon is added.
        if (showMenu) {
            getMenuInflater().inflate(R.menu.header_right_btn, menu);
            MenuItem item = menu.findItem(R.id.toolbar_right_icon);
            item.setIcon(R.drawable.icon_settings_spot_dark);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setupHeaderView() {
        // The navigation icon is a close icon; onOptionsItemSelected finishes the activity on it
        // instead of going back in web history.
        mToolbar.setNavigationIcon(R.drawable.ic_close_dark);
        String title = "";
        if (getIntent() != null) {
            // A missing extra yields null, which the TextView shows as empty text.
            title = getIntent().getStringExtra("title");
        }
        tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(title);
        setSupportActionBar(mToolbar);
        // Hides the default action bar title so only the custom title view is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupConfig() {
        Intent data = getIntent();
        if (data != null) {
            // Falls back to PAGE_ABOUT when the extra is absent.
            mPage = data.getByteExtra("key.page", Consts.WebViewActivity.PAGE_ABOUT);
        }
        WebSettings settings = mWebView.getSettings();
        //5.0开始 mixed content(http与https内容混合)的模式，默认情况下webviews都不会允许此种混合模式，否则网页可能会出现部分功能失效
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setUserAgentString(LocaleController.getWholeUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its full width and scales
        // it to fit the screen.
        settings.setUseWideViewPort(true);
        //调整网页适应手机的屏幕大小
        settings.setSupportZoom(true);
        // Pinch zoom stays on through the built-in controls while their on-screen buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes the element under the last touch, e.g. an image and its
                // source address.
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                LogUtil.e("czhen", "hitTestResult : " + hitTestResult);
                if (hitTestResult != null) {
                    handlerLongClick(hitTestResult);
                }
                // Returning false lets the WebView run its own long-press handling as well.
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // A non-null mCustomView means a fullscreen video view is showing; the holder and
            // callback are kept so onHideCustomView can undo it.
            private View mCustomView;
            private WebViewVideoHolder mWebVideoHolder;
            private CustomViewCallback mCustomViewCallback;


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Orientation is flipped before the duplicate check, so it happens even when the
                // new view is rejected.
                fullScreen();
                // if a view already exists the w3 specification requires that
                // the old view be dismissed
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // The video holder is laid over the whole window through the decor view, and the
                // WebView is hidden beneath it.
                FrameLayout mContentView = (FrameLayout) getWindow().getDecorView();
                mWebVideoHolder = new WebViewVideoHolder(WebViewActivity.this);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mWebVideoHolder.addView(view, lp);
                mContentView.addView(mWebVideoHolder, lp);
                mCustomView = view;
                mCustomViewCallback = callback;
                mWebView.setVisibility(View.GONE);
                setStatusBarVisibility(false);
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                LogUtil.e("czhen", "title : " + title);
                // Empty and about:blank titles are ignored so the intent title stays, and the
                // shown text comes from view.getTitle.
                if (!TextUtils.isEmpty(title) &&
                        !TextUtils.equals("about:blank", title) &&
                        !mLoadPageError) {
                    tvTitle.setText(view.getTitle());
                }

                // Runs after the branch above so the error text wins whenever a load has failed.
                if (mLoadPageError) {
                    tvTitle.setText(LocaleController.getString(R.string.webpage_not_available));
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // The flip here is followed by a fixed portrait request below, so a real exit from
                // fullscreen always ends in portrait.
                fullScreen();
                if (mCustomView == null)// 不是全屏播放状态
                    return;

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                FrameLayout mContentView = (FrameLayout) getWindow().getDecorView();
                mContentView.removeView(mWebVideoHolder);
                mWebVideoHolder = null;
                mCustomView = null;
                mWebView.setVisibility(View.VISIBLE);

                // Called only after the views are restored, telling the WebView its custom view is
                // gone.
                mCustomViewCallback.onCustomViewHidden();
                setStatusBarVisibility(true);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again by shouldOverrideUrlLoading for http(s)
                // links or by the reload button.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only report pages, and not while the error view is showing: the bridge named
                // IMReport is added when the new page has the same host as the address this screen
                // was opened with, and removed for any other host, so pages reached from other
                // hosts cannot call it.
                if (mPage == Consts.WebViewActivity.PAGE_REPORT && (mErrorView == null || mErrorView.getVisibility() != View.VISIBLE)) {
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost())) {
                        mWebView.addJavascriptInterface(new ReportJsInteraction(), "IMReport");
                    } else {
                        mWebView.removeJavascriptInterface("IMReport");
                    }
                }

                // After a web login, a back navigation that lands on either OAuth authorize
                // address closes the screen instead of showing the login page again.
                if (isGoBackEvent && hasWebLogin && (url.contains("open.app.example:448/connect/oauth2/authorize?") || url.contains("http://203.0.113.10:22266/connect/oauth2/authorize?"))) {
                    WebViewActivity.this.finish();
                }
                // Cleared on every page start so that a later forward navigation to the authorize
                // page does not close the screen.
                isGoBackEvent = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Login addresses are replaced by a POST inside webLogin, so the WebView must not
                // load them itself.
                if (webLogin(view, url)) {
                    return true;
                }
                // Non-http schemes go to the system as a VIEW intent; a missing handler is
                // ignored, and returning true keeps the WebView from trying to load them.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Returning false below lets the WebView load the http(s) link itself while
                    // the bar shows progress.
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // On success the error view, if ever inflated, is hidden; on failure it is
                // inflated once and replaces the WebView.
                if (!mLoadPageError) {
                    if (mErrorView != null) {
                        mErrorView.setVisibility(View.GONE);
                    }
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    if (mErrorView == null) {
                        setupErrorView();
                    }
                    mWebView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.cannot_open_page);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these three network errors mark the page as failed; other error codes leave
                // the page visible.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT
                        || errorCode == WebViewClient.ERROR_TIMEOUT) {
                    mLoadPageError = true;
                }
            }
        });

        // Handles back while the WebView has key focus; onBackPressed covers the other case, and
        // both mark isGoBackEvent.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (mWebView.canGoBack()) {
                                isGoBackEvent = true;
                                mWebView.goBack(); // goBack()表示返回WebView的上一页面
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Downloads are handed to the system as a VIEW intent in a new task; an empty address is
        // ignored and a missing handler is swallowed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only image hits do anything: Glide loads the image address from the hit test asynchronously,
     * and the dialog is shown only if ZXing finds QR text in the bitmap.
     */
    private void handlerLongClick(WebView.HitTestResult hitTestResult) {
        htmlBitmap = null;
        int type = hitTestResult.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String imgUrl = hitTestResult.getExtra();
            Glide.with(WebViewActivity.this).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    htmlBitmap = resource;
                    // When no QR code is found the method returns, but htmlBitmap still keeps the
                    // loaded image.
                    String qrCodeTxt = QrCodeUtils.decodeBitmapZxing(resource);
                    if (TextUtils.isEmpty(qrCodeTxt)) {
                        return;
                    }

                    // The dialog has a single action, so index 0 is the only choice that acts.
                    List<CharSequence> actionList = new ArrayList<>();
                    actionList.add(LocaleController.getString("ScanPicQrCode", R.string.ScanPicQrCode));
                    final ActionBottomDialog actionDialog = new ActionBottomDialog(WebViewActivity.this);
                    actionDialog.show();
                    actionDialog.setActionList(actionList);
                    actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
                        @Override
                        public void onActionClick(int which) {
                            // A later long press resets htmlBitmap to null, which turns this stale
                            // action into a no-op.
                            if (htmlBitmap == null) return;
                            if (which == 0) {
                                toWebView(qrCodeTxt);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Inflates the stub once; its reload button clears the failure flag, resets and shows the
     * progress bar and reloads, so onPageFinished can show the page again.
     */
    private void setupErrorView() {
        mErrorView = mErrorViewStub.inflate();
        Button btn = mErrorView.findViewById(R.id.btn_webview_error_reload);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadPageError = false;
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Web history comes first; the activity only closes once the WebView cannot go back.
        if (mWebView.canGoBack()) {
            isGoBackEvent = true;
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void setupData() {
        Intent data = getIntent();
        if (data != null) {
            url = data.getStringExtra("key.url");
            showMenu = data.getBooleanExtra("showMenu", true);
            dialogId = data.getLongExtra("dialogId", 0);
        }
        // A login address skips the normal load because webLogin has already posted it.
        if (webLogin(mWebView, url)) {
            return;
        }
        if (mPage == Consts.WebViewActivity.PAGE_HTML_TEXT) {
            // In HTML mode url holds the markup itself, loaded with no base address.
            mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Returns true after posting the login form for a matching address, false otherwise; in the
     * debug environment only one http prefix matches, elsewhere the https or http form of the
     * other prefix, and every match must end with the redirect marker.
     */
    private boolean webLogin(WebView view, String url) {
        boolean isWebLogin = false;
        if (SocketAddressManager.getInstance(WebViewActivity.this).isDebugEnv()) {
            if (url.startsWith("http://203.0.113.10:22266/connect/oauth2/authorize?") && url.endsWith("#sydetix_redirect")) {
                isWebLogin = true;
            }
        } else {
            if ((url.startsWith("https://open.app.example:448/connect/oauth2/authorize?") || url.startsWith("http://open.app.example:448/connect/oauth2/authorize?")) && url.endsWith("#sydetix_redirect")) {
                isWebLogin = true;
            }
        }

        if (isWebLogin) {
            // Cuts at the last marker, so "...authorize?a=1" plus the marker becomes
            // "...authorize?a=1".
            int index = url.lastIndexOf("#sydetix_redirect");
            String s = url.substring(0, index);
            // Form body: user id, a SHA-256 hash of "deviceId|sessionId", and a fixed source tag.
            String paramArgs = "userId=" + UserConfigCenter.getInstance().getClientUserUin() + "&" + "authString="
                    + CryptUtils.EncryptBySHA256(NettyEndpoint.getInstance().getDeviceId() + "|" + NettyEndpoint.getInstance().getSessionId()) + "&" + "from=sgapp";
            hasWebLogin = true;
            try {
                // UTF-8 is always supported on Android, so the fallback to the default charset is
                // not normally reached.
                view.postUrl(s, paramArgs.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                view.postUrl(s, paramArgs.getBytes());
            }
            // Tells both callers that the load is already handled.
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.toolbar_right_icon) {
            if (webViewSelectDialog == null) {
                webViewSelectDialog = new WebViewSelectDialog(WebViewActivity.this);
                webViewSelectDialog.setCallBack(new WebViewSelectDialog.CallBack() {
                    @Override
                    public void callBack(int type) {
                        // Dialog choice 1 forwards the page as a link, 2 copies it, 3 opens it
                        // externally, 4 collects it; any other value does nothing.
                        if (type == 1) {
                            SGMediaObject.Link link = new SGMediaObject.Link();
                            link.title = mWebView.getTitle();
                            // Link content is the page title too, since the page has no separate
                            // summary.
                            link.content = mWebView.getTitle();
                            link.url = mWebView.getUrl();

                            Bundle bundle = new Bundle();
                            bundle.putInt("mode", 2);
                            bundle.putBoolean("key.lockScreen", false);
                            bundle.putSerializable("data", link);
                            Intent intent = new Intent(WebViewActivity.this, ForwardActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (type == 2) {
                            ClipboardManager clipboard = (ClipboardManager) WebViewActivity.this.getSystemService(CLIPBOARD_SERVICE);
                            // Copied text is the page title, a newline, then the page address.
                            ClipData clip = ClipData.newPlainText("label", mWebView.getTitle() + "\n" + mWebView.getUrl());
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(SGApplication.getInstance(), LocaleController.getString("AlreadyCopy", R.string.AlreadyCopy), Toast.LENGTH_SHORT).show();
                            }
                        } else if (type == 3) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(mWebView.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } else if (type == 4) {
                            // Builds a link message and passes it to collection; its outcome comes
                            // back as an SGChatEvent handled in handleEvent.
                            SGMediaObject.Link link = new SGMediaObject.Link();
                            link.title = mWebView.getTitle();
                            link.url = mWebView.getUrl();
                            LMessage msg = new LMessage();
                            msg.mediaFlag = true;
                            msg.mediaConstructor = SGMediaObject.Link.constructor;
                            msg.mediaAttribute = JSON.toJSONString(link);
                            // localId and send time both take the same server-clock reading.
                            msg.localId = NettyEndpoint.getInstance().getCurServerTimeMillis();
                            msg.dialogId = dialogId;
                            msg.srcUin = UserConfigCenter.getInstance().getClientUserUin();
                            msg.msgSendTime = NettyEndpoint.getInstance().getCurServerTimeMillis();
                            CollectionModel.processCollection(WebViewActivity.this, msg);
                        }
                    }
                });
            }
            webViewSelectDialog.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Child views are removed before destroy, and the field is nulled so later callbacks
            // see no WebView.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        // Matches the registration in onCreate so this activity is no longer delivered events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeResult(XLNotificationObject.DepositSuccessNotification resultEntity) {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar and portrait forces it visible; other orientations leave
        // the flags alone.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * Opaque black container for fullscreen video that consumes all touches so they never reach
     * the views beneath.
     */
    class WebViewVideoHolder extends FrameLayout {
        public WebViewVideoHolder(Context context) {
            super(context);
            setBackgroundColor(0xff000000);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as mask changes only that bit: false sets it, true clears
        // it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (visible) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    private void fullScreen() {
        // Toggles the requested orientation: portrait requests landscape and anything else
        // requests portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 横向：
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(SGChatEvent event) {
        // Only reacts when no chat dialog id was given and the event is a collection result
        // holding an Integer: 0 shows success, 2 shows a copy-failure toast, 1 asks to download
        // first, and other values are ignored.
        if (dialogId == 0 && SGChatEvent.EVENT_SGCHAT_COLLECTION == event.getActionType() && event.getObj() instanceof Integer) {
            int result = (int) event.getObj();
            Toast toast;
            switch (result) {
                case 0:
                    toast = Toast.makeText(SGApplication.getInstance(), getString(R.string.collection_success), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                case 2:
                    toast = Toast.makeText(SGApplication.getInstance(), LocaleController.getString(R.string.file_copy_fail_try_later), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                case 1:
                    showAlertDialog(LocaleController.getString(R.string.download_before_collection));
                    break;
            }
        }
    }

    /**
     * http addresses are passed through unchanged with page code 3; other text is wrapped in a
     * small HTML page with page code 6, as a link when it looks like an address and as plain text
     * otherwise.
     */
    private void toWebView(String qrCodeString) {
        String link;
        byte page = 3;  //3:含有链接，6:不含链接
        if (CommonUtil.isHttpUrl(qrCodeString)) {
            link = qrCodeString;
        } else {
            page = 6;
            String scanResultText = LocaleController.getString(R.string.scan_results);
            // The viewport meta tag fixes the scale to device width and disables zooming for the
            // result page.
            String html = "<html><head>" +
                    "<meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=no,maximum-scale=1,width=device-width,viewport-fit" +
                    "=cover\">" +
                    "<title>" + scanResultText + "</title>" +
                    "</head>" +
                    "<body>";
            if (CommonUtil.isPossibleUrl(qrCodeString)) {
                String pageUrl = qrCodeString;
                if (!qrCodeString.toLowerCase().startsWith("www")) {
                    pageUrl = "www." + pageUrl;
                }
                // Both the href and the visible text are HTML-escaped so the QR text shows
                // literally and cannot add markup.
                link = html + "<a href=\"http://" + TextUtils.htmlEncode(pageUrl) + "\">" + TextUtils.htmlEncode(qrCodeString) + "</a>" + "</body></html>";
            } else {
                link = html + TextUtils.htmlEncode(qrCodeString) + "</body></html>";
            }
        }

        // Opens another instance of this screen; the page code goes in "key.page" and the address
        // or markup in "key.url".
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("key.page", page);
        intent.putExtra("key.url", link);
        intent.putExtra("showMenu", true);
        startActivity(intent);
    }

    private void send2Friend() {
        SGMediaObject.ShareImage shareImage = new SGMediaObject.ShareImage();
        // Writes htmlBitmap to the cache directory with a suffix chosen from the bitmap, and
        // forwards only when that save succeeds.
        String tmpFilePath = SGFileLoader.getInstance().getCacheDirectoryPath() + "shareImage" + BitmapUtil.getBitmapSuffix(htmlBitmap);
        boolean result = BitmapUtil.saveBitmapToFile(htmlBitmap, tmpFilePath);
        if (result) {
            shareImage.imageUrl = tmpFilePath;
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 5);
            bundle.putBoolean("key.lockScreen", true);
            bundle.putSerializable("data", shareImage);
            Intent intent = new Intent(WebViewActivity.this, ForwardActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Methods exposed to page JavaScript as IMReport, attached only on report pages whose host
     * matches the opening address.
     */
    private class ReportJsInteraction {

        @JavascriptInterface
        public void blockUser(String uin) {
            // The id is trimmed and parsed as a long; text that is not a number is logged and
            // dropped, and the block result is ignored.
            uin = uin.trim();
            final long belleId;
            try {
                belleId = Long.valueOf(uin);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            UserModel.blockUser(belleId).subscribe(errorCode -> {
            }, Throwable::printStackTrace);
        }

        @JavascriptInterface
        public void back() {
            // Bridge methods run on a WebView background thread, so finish is moved to the main
            // thread first.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void alert(final String msg) {
            // Shows a confirm-only dialog on the main thread; confirming dismisses it and goes
            // back through web history or closes the screen.
            Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    showDialogOnlyConfirm("", msg, LocaleController.getString("OK", R.string.OK), new ConfirmDialog.ConfirmClickListener() {
                        @Override
                        public void doConfirm() {
                            //退出界面
                            dismissDialog();
                            onBackPressed();
                        }
                    });
                }
            });
        }
    }
}
