/*
 * Shows the about screen: the app version and one tappable sentence that links to the user terms
 * and the privacy policy. onCreate finds the views, fills in the version and then calls
 * initTermPrivacy. initTermPrivacy builds the sentence from localized strings and attaches a
 * ClickableSpan to each link. A tap on a link calls jumpToWeb, which adds user and app query
 * parameters to the URL and opens the web view activity with it.
 */
package com.branerio.aifun.ui.info.about;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.utils.ChannelUtils;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public class AboutActivity extends BaseActivity {

    private ImageView imgBack;
    private TextView tvVersionName;
    private TextView tv_privacy_policy;

    @Override
    protected int setContentView() {
        return R.layout.activity_about_aifun;
    }

    /**
     * No presenter is bound, because the screen only shows local text and starts other activities.
     */
    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        imgBack.setOnClickListener(v -> finish());
        tvVersionName = findViewById(R.id.tvVersionName);

        // Prefixes the version name with "V", so a version name of 1.2.0 is shown as V1.2.0.
        tvVersionName.setText("V" + AppUtils.getAppVersionName());

        // This call must come after tv_privacy_policy is assigned, because initTermPrivacy writes
        // into that view.
        initTermPrivacy();
    }

    /**
     * Protected, so a subclass can replace the leading sentence placed before the two links.
     */
    protected String getTermPolicy() {
        return LocaleController.getString(R.string.login_privacy_policy);
    }

    private void initTermPrivacy() {

        // The text is assembled in this order: the lead text, the terms link, the localized "and",
        // then the privacy link (see the append chain further down).
        SpannableStringBuilder ssb = new SpannableStringBuilder(getTermPolicy());
        SpannableString ss1 = new SpannableString(LocaleController.getString(R.string.UserTerm));
        ClickableSpan secondClickableSpan1 = new ClickableSpan() {
            public void onClick(@NonNull View view) {
                // A transparent highlight colour stops the tapped link from keeping a coloured
                // pressed background.
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                String url = ChannelUtils.getInstance().isAliChannel() ? "https://about.portal.example/agreement.html" : "https://about.portal.example/agreement.html";
                // Page key 4 is passed unchanged to the web activity as the key.page extra, next
                // to the localized title.
                jumpToWeb(url, LocaleController.getString("TermsBottom", R.string.TermsBottom), 4);
            }

            // Draws the link in #FA4E39 on a transparent background and with no underline, in
            // place of the default link style.
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(Color.parseColor("#FA4E39"));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole link text, from 0 to its length, so a tap on any character of
        // it triggers onClick.
        ss1.setSpan(secondClickableSpan1, 0, ss1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString ss2 = new SpannableString(LocaleController.getString(R.string.PrivacyPolicy));
        ClickableSpan secondClickableSpan2 = new ClickableSpan() {
            public void onClick(@NonNull View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
                }
                // The channel check picks which privacy URL gets opened.
                String url = ChannelUtils.getInstance().isAliChannel() ? "https://about.im.chatapp.example/html/IM_H5/https://about.portal.example/privacy-policy.html" : "https://about.portal.example/privacy-policy.html";
                // Page key 2 marks the privacy page in the extras sent by jumpToWeb.
                jumpToWeb(url, LocaleController.getString("PrivacyPolicy", R.string.PrivacyPolicy), 2);
            }

            public void updateDrawState(@NonNull TextPaint ds) {
                ds.bgColor = Color.TRANSPARENT;
                ds.setColor(Color.parseColor("#FA4E39"));
                ds.setUnderlineText(false);
            }
        };
        ss2.setSpan(secondClickableSpan2, 0, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append(ss1).append(LocaleController.getString(R.string.and)).append(ss2);

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so
        // neither link would respond.
        tv_privacy_policy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_policy.setText(ssb);
    }

    /**
     * Builds the web URL with query parameters and starts the web view activity. The caller
     * supplies the base URL with no query string of its own.
     */
    private void jumpToWeb(String url, String title, int keyPage) {
        // The target activity is given by its class-name string rather than by a class reference.
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        String language = LocaleController.getInstance().getCurrentLanguageName();
        String currentUin = String.valueOf(UserConfigCenter.getInstance().getClientUserUin());
        // For example, with language L, version 1.2.0, uin 1001 and channel C, this produces
        // url?language=L&version=1.2.0&uin=1001&channel=C. The values are concatenated as they
        // are.
        String urlDetail = url + "?" + "language=" + language
                + "&version=" + AndroidUtilities.getAppVersionName()
                + "&uin=" + currentUin
                + "&channel=" + SGApplication.getPackageChannel();
        intent.putExtra("title", title);
        intent.putExtra("key.page", keyPage);
        intent.putExtra("key.url", urlDetail);
        // Asks the web activity to hide its menu for these pages.
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }
}
