/*
 * Shows a web game inside the app: onCreate reads the game URL from the launching intent's
 * "h5GameUrl" extra and loads it into a Tencent X5 WebView with JavaScript enabled. The back image
 * closes the screen. The WebView is looked up in onCreate and destroyed in onDestroy, so its
 * lifetime matches the activity's.
 */
package com.branerio.aifun.ui.chat.game.play;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PlayGameActivity extends BaseActivity{

    private WebView webView;

    /**
     * Replaced in onCreate by the intent extra; if the extra is absent, getStringExtra gives null
     * and that null is what reaches loadUrl.
     */
    private String h5GameUrl = "";

    private ImageView imgBack;

    @Override
    protected int setContentView() {
        return R.layout.activity_play_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h5GameUrl = getIntent().getStringExtra("h5GameUrl");
        Log.d("PlayGameActivity", "onCreate: "+h5GameUrl);
        webView = findViewById(R.id.webView);
        webView.loadUrl(h5GameUrl);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 如果网页使用 JavaScript，则必须启用此功能
        // Returning false from shouldOverrideUrlLoading makes the WebView load each navigated URL
        // itself, so links inside the game stay on this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest) {
                return false;
            }
        });
        // Returning false from onJsAlert leaves JavaScript alerts to the WebView's default
        // handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String url, String message, JsResult jsResult) {
                return false;
            }
        });

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView after the base teardown; webView is always assigned in onCreate, so it
        // is non-null here.
        webView.destroy();
    }
}
