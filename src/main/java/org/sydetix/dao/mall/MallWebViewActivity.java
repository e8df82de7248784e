/*
 * Shows a web page in a WebView, with extra behaviour when the launch Intent marks it as a goods
 * detail page. onCreate binds the views, sets up the header, configures the WebView (settings, the
 * "MallJs" bridge, progress, title and error tracking), and only then reads the Intent extras and
 * loads the URL, so every client is in place before the first load. The mLoadPageError flag is set
 * by the chrome and view clients and read in onPageFinished to switch between the WebView and a
 * lazily inflated error view. On goods detail pages each finished load signals the page through
 * JavaScript, and the page calls back through MallJsInteraction to get the detail token, start an
 * order or open images.
 */
package org.sydetix.dao.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.common.browsepic.game.GameImageActivity;
import org.sydetix.dao.mall.bean.ImageH5;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.foundation.photoViewer.ImageInfo;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGMediaObject;

public class MallWebViewActivity extends BaseActivity {
    /**
     * Stays null until the first failed page finishes; it is then inflated from the ViewStub,
     * which can be inflated only once, so later failures reuse it.
     */
    View mErrorView;
    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.wv_webview)
    WebView mWebView;
    @BindView(R.id.webview_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.viewstub_webview_error)
    ViewStub mErrorViewStub;
    @BindView(R.id.tv_header_title)
    TextView tvTitle;

    /**
     * Page type from the "key.page" extra; only PAGE_GOODS_DETAIL changes behaviour (share menu,
     * goods extras, JavaScript ready signal).
     */
    private byte mPage;
    /**
     * Starting URL, also the reference host for isLoadedHost; it is null when the Intent carries
     * no "key.url".
     */
    private String url;
    /**
     * Set by an error title or a main-frame load error, and cleared only by the reload button, so
     * every finished load shows the error view until reload is pressed.
     */
    private boolean mLoadPageError = false;
    private SGXmallNetworkResponse.GoodsDetail goodsDetail;
    private SGMediaObject.SGStoreGoods groupGoods;
    /**
     * Read only on goods detail pages, default 0; zero or below sends just the token to the page,
     * 1 adds goodsIsAdd true, and any other positive value adds goodsIsAdd false.
     */
    private byte addState;
    /**
     * Replaced by the "goodsDetailToken" extra on goods detail pages, so it becomes null if that
     * extra is absent.
     */
    private String goodsDetailToken = "";
    private boolean hideShare;

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.toolbar_right_icon) {
            if (goodsDetail != null) {
                SGMediaObject.SGStoreGoods goods = new SGMediaObject.SGStoreGoods();
                goods.goodsNo = goodsDetail.goodsNo;
                goods.goodsName = goodsDetail.goodsName;
                goods.descPhotoUrlList = goodsDetail.descPhotoUrlList;
                goods.displayType = goodsDetail.displayType;
                goods.expressFlag = goodsDetail.expressFlag;
                goods.goodsBigPhotoUrl = goodsDetail.goodsBigPhotoUrl;
                goods.goodsSmallPhotoUrl = goodsDetail.goodsSmallPhotoUrl;
                goods.goodsDescription = goodsDetail.goodsDescription;
                // The token comes from goodsDetail itself, not from the goodsDetailToken field
                // read from the Intent.
                goods.goodsDetailToken = goodsDetail.goodsDetailToken;
                goods.h5Url = goodsDetail.h5Url;
                goods.price = goodsDetail.price;
                goods.soldNumber = goodsDetail.soldNumber;
                goods.supportH5Url = goodsDetail.supportH5Url;
                goods.validFlag = goodsDetail.validFlag;
                goods.virtualFlag = goodsDetail.virtualFlag;
                showForwardConfirmDialog(goods);
            } else {
                if (groupGoods != null) {
                    showForwardConfirmDialog(groupGoods);
                }
            }
        }
        // Also reached for handled items, so the base class still sees every selection.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts whatever activity answers the action string, passing mode 2 and the goods as the
     * serializable "data" extra; no dialog is built here.
     */
    private void showForwardConfirmDialog(SGMediaObject.SGStoreGoods goods) {
        Intent intent = new Intent("org.sydetix.dao.common.ForwardActivity");
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 2);
        bundle.putSerializable("data", goods);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Binding must come before setupHeaderView and initConfig, which use the bound fields;
        // initConfig runs before readParam so the clients and bridge exist before loadUrl.
        ButterKnife.bind(this);
        setupHeaderView();
        initConfig();
        readParam();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Relies on readParam having set mPage and hideShare during onCreate.
        if (mPage == Consts.WebViewActivity.PAGE_GOODS_DETAIL) {
            // 显示转发按钮
            if (!hideShare){
                getMenuInflater().inflate(R.menu.header_right_btn, menu);
                MenuItem shareItem = menu.findItem(R.id.toolbar_right_icon);
                shareItem.setIcon(R.drawable.store_ic_share_white);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setupHeaderView() {
        // The close icon maps to android.R.id.home, which finishes the activity in
        // onOptionsItemSelected.
        mToolbar.setNavigationIcon(R.drawable.ic_close_white);
        setSupportActionBar(mToolbar);
        // The action bar title is hidden because tvTitle shows the page title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void readParam() {
        Intent intent = getIntent();
        // Falls back to PAGE_ABOUT when the extra is missing.
        mPage = intent.getByteExtra("key.page", Consts.WebViewActivity.PAGE_ABOUT);
        url = intent.getStringExtra("key.url");
        if (mPage == Consts.WebViewActivity.PAGE_GOODS_DETAIL) {
            goodsDetailToken = intent.getStringExtra("goodsDetailToken");
            addState = intent.getByteExtra("addState", (byte) 0);
            hideShare = intent.getBooleanExtra("hideShare", false);
            Object obj = intent.getSerializableExtra("goodsDetail");
            // The instanceof checks leave the field null when the extra is absent or of another
            // type.
            if (obj instanceof SGXmallNetworkResponse.GoodsDetail) {
                goodsDetail = (SGXmallNetworkResponse.GoodsDetail) obj;
            }

            obj = intent.getSerializableExtra("groupGoods");
            if (obj instanceof SGMediaObject.SGStoreGoods) {
                groupGoods = (SGMediaObject.SGStoreGoods) obj;
            }
        }
        mWebView.loadUrl(url);
    }

    private void initConfig() {
        WebSettings settings = mWebView.getSettings();
        settings.setUserAgentString(LocaleController.getWholeUserAgent());
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true); // 开启 JavaScript支持
        settings.setDefaultTextEncodingName("UTF-8");

        // Exposes the @JavascriptInterface methods of MallJsInteraction to page scripts as
        // window.MallJs; WebView calls them off the main thread, which is why each one moves to
        // the UI thread before touching views.
        mWebView.addJavascriptInterface(new MallJsInteraction(), "MallJs");

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 percent.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title or one without "error" in any case leaves the flag alone; a title
                // such as "404 Error" marks the page as failed.
                if (TextUtils.isEmpty(title) || !title.toLowerCase().contains("error")) {
                } else {
                    mLoadPageError = true;
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag decides which view is shown, and the title becomes the page title or
                // the fixed "cannot open page" text.
                if (!mLoadPageError) {
                    if (mErrorView != null) {
                        mErrorView.setVisibility(View.GONE);
                    }
                    mWebView.setVisibility(View.VISIBLE);
                    tvTitle.setText(view.getTitle());
                } else {
                    if (mErrorView == null) {
                        setupErrorView();
                    }
                    mWebView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    tvTitle.setText(R.string.cannot_open_page);
                }
                // Runs after every finish, including failed ones: it calls window.jxlready if the
                // page defined it, and sets __isJxlready so scripts that load later can see the
                // ready state.
                if (mPage == Consts.WebViewActivity.PAGE_GOODS_DETAIL) {
                    callJs("javascript:window.jxlready && window.jxlready()");
                    callJs("javascript:window.__isJxlready = true");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failing image or script inside an otherwise
                // loaded page does not show the error view.
                if (request.isForMainFrame()) {
                    mLoadPageError = true;
                }
            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key only when there is history to go back to; otherwise
                // returning false lets the activity handle it through onBackPressed.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {  //表示按返回键
                        mWebView.goBack();//后退
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setupErrorView() {
        mErrorView = mErrorViewStub.inflate();
        Button btnReload = (Button) mErrorView.findViewById(R.id.btn_webview_error_reload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before reloading lets the next onPageFinished show the WebView
                // again unless a new error arrives.
                mLoadPageError = false;
                mWebView.reload();
            }
        });
    }

    /**
     * Methods callable from page JavaScript; each moves its work to the main thread, where the
     * WebView and activity views must be used.
     */
    public class MallJsInteraction {

        @JavascriptInterface
        public void readyToGetGoodsDetailToken (String callBack) {
            // callBack is the name of a page function; the result is delivered by running a
            // "javascript:callBack(...)" string through callJs.
            Observable.just(callBack)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver<>(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Does nothing once the WebView has moved to a host different from the
                            // starting URL's host, so the token is sent only to the original site.
                            if (!isLoadedHost(mWebView.getUrl())) {
                                return;
                            }
                            LogUtil.e("rd96", "编码前token:::" + goodsDetailToken);
                            String result = "";
                            if (addState <= 0) {
                                // With callback "onToken" and token abc this yields
                                // javascript:onToken("abc").
                                result = "javascript:" + s + "(" + JSON.toJSONString(goodsDetailToken) + ")";
                            } else {
                                String goodsIsAddJson = "";
                                if (addState == 1) {
                                    goodsIsAddJson = "{" + "\"goodsIsAdd\": true" + "}";
                                } else {
                                    goodsIsAddJson = "{" + "\"goodsIsAdd\": false" + "}";
                                }

                                // The object text is serialized again, so the page gets a JSON
                                // string rather than an object: with addState 1 this yields
                                // javascript:onToken("abc", "{\"goodsIsAdd\": true}").
                                result = "javascript:" + s + "(" + JSON.toJSONString(goodsDetailToken)
                                        + ", " + JSON.toJSONString(goodsIsAddJson) + ")";
                            }
                            LogUtil.e("rd96", "结果：：" + result);
                            callJs(result);
                        }
                    }));

        }

        @JavascriptInterface
        public void prepareToBuyGoods() {
            // Prefers goodsDetail when present; otherwise fetches the details for
            // groupGoods.goodsNo, copies them into a GoodsDetail and opens OrderConfirmActivity
            // with it.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (goodsDetail == null && groupGoods == null) {
                        Toast.makeText(MallWebViewActivity.this, "抱歉，未能获得商品信息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (goodsDetail != null) {
                        Intent intent = new Intent(MallWebViewActivity.this, OrderConfirmActivity.class);
                        intent.putExtra("data", goodsDetail);
                        startActivity(intent);
                        return;
                    }
                    showLoadingProgressDialog();
                    SGXmallNetworkRequest.GetGoodsDetailReq req = new SGXmallNetworkRequest.GetGoodsDetailReq();
                    req.goodsNo = groupGoods.goodsNo;
                    SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                        @Override
                        public void run(SGXmallNetworkResponse response) {
                            // The loading dialog is hidden before the result is checked, so
                            // success and failure both close it.
                            hideLoadingProgressDialog();
                            if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                                // The cast relies on a GetGoodsDetailReq being answered with a
                                // GetGoodsDetailResp.
                                SGXmallNetworkResponse.GetGoodsDetailResp info = (SGXmallNetworkResponse.GetGoodsDetailResp) response;
                                // The token is not among the copied fields, so a detail built here
                                // carries no goodsDetailToken.
                                SGXmallNetworkResponse.GoodsDetail detail = new SGXmallNetworkResponse.GoodsDetail();
                                detail.goodsNo = info.goodsNo;
                                detail.goodsName = info.goodsName;
                                detail.goodsSmallPhotoUrl = info.goodsSmallPhotoUrl;
                                detail.price = info.price;
                                detail.soldNumber = info.soldNumber;
                                detail.displayType = info.displayType;
                                detail.h5Url = info.h5Url;
                                detail.goodsBigPhotoUrl = info.goodsBigPhotoUrl;
                                detail.descPhotoUrlList = info.descPhotoUrlList;
                                detail.goodsDescription = info.goodsDescription;
                                detail.validFlag = info.validFlag;
                                detail.virtualFlag = info.virtualFlag;
                                detail.expressFlag = info.expressFlag;
                                detail.supportH5Url = info.supportH5Url;

                                Intent intent = new Intent(MallWebViewActivity.this, OrderConfirmActivity.class);
                                intent.putExtra("data", detail);
                                startActivity(intent);
                            } else {
                                Toast.makeText(MallWebViewActivity.this, response.errorMessage,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void showPic(String data) {
            // The JSON text is parsed on an io thread; a parse failure reaches the error consumer,
            // which shows a toast.
            Observable.just(data)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<String, ImageH5>() {
                        @Override
                        public ImageH5 apply(String s) throws Exception {
                            LogUtil.e("rd96", "---------------s:::" + s);
                            ImageH5 imageH5 = JSON.parseObject(s, new TypeReference<ImageH5>(){});
                            return imageH5;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ConsumerObserver<>(new Consumer<ImageH5>() {
                        @Override
                        public void accept(ImageH5 imageH5) throws Exception {
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            // On a 1080x1920 screen this gives (540, 960), so every image's bounds
                            // is the same empty rectangle at the screen centre.
                            int toRight = CommonUtil.getScreenWidth(SGApplication.getInstance()) / 2;
                            int toTop = CommonUtil.getScreenHeight(SGApplication.getInstance()) / 2;
                            Rect bounds = new Rect(toRight, toTop, toRight, toTop);
                            for (String url : imageH5.list) {
                                ImageInfo info = new ImageInfo();
                                info.setImageUrl(url);
                                info.setBounds(bounds);
                                imageInfo.add(info);
                            }

                            Intent intent = new Intent(MallWebViewActivity.this, GameImageActivity.class);
                            // current picks which of the list's images the viewer opens on.
                            intent.putExtra("currentIndex", imageH5.current);
                            intent.putParcelableArrayListExtra("imageInfo", imageInfo);
                            startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Toast.makeText(SGApplication.getInstance(), "抱歉，获取图片信息失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    /**
     * Compares hosts ignoring case, so hosts differing only in letter case match; a null page URL,
     * null starting URL or URL without a host gives false.
     */
    private boolean isLoadedHost(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String baseHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }

    /**
     * Uses evaluateJavascript on API 19 and later and ignores its result; older versions load the
     * string as a URL, which is why every caller adds the "javascript:" prefix.
     */
    private void callJs(String funcName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(funcName, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            mWebView.loadUrl(funcName);
        }
    }
}
