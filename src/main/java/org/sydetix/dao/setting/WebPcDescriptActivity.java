/*
 * ButterKnife.bind wires the two @OnClick methods to their views, and both methods start their
 * screens through SGIntent with a class name given as a string.
 */
package org.sydetix.dao.setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.SGIntent;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

/**
 * Explains logging in on the web or PC: scan the code shown there, or open the feedback page.
 */
public class WebPcDescriptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pcdesc);
        // This must follow setContentView, because binding looks the clicked views up in the
        // layout that is already set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_web_pcdesc_scan)
    public void clickScan() {
        startActivity(new SGIntent("org.sydetix.dao.common.ScanCodeActivity"));
        // finish removes this guide from the back stack, so going back from the scanner does not
        // return here, while clickFeedback keeps the guide open.
        finish();
    }

    @OnClick(R.id.tv_web_pcdesc_feedback)
    public void clickFeedback() {
        // The extras give the web view screen a localized title, the report page constant, the
        // page address and a showMenu flag of false.
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("title", LocaleController.getString("Feedback", R.string.Feedback));
        intent.putExtra("key.page", Consts.WebViewActivity.PAGE_REPORT);
        intent.putExtra("key.url", "https://help.chatapp.example/html/IM_H5/report.html");
        intent.putExtra("showMenu", false);
        startActivity(intent);
    }
}
