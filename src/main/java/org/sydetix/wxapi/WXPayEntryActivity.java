/*
 * Shows the outcome screen for a WeChat payment. onCreate builds the SDK API and hands it the
 * launching intent, and the SDK calls back onReq or onResp with the request or response that
 * intent carries. Pay responses are logged, and the screen closes through the toolbar's home item
 * or the acknowledgement button.
 */
package org.sydetix.wxapi;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.LogUtil;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;
    @BindView(R.id.btn_wxpay_entry_known)
    Button mBtnKnown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        ButterKnife.bind(this);
        initTitle(getString(R.string.RechargeResult), true);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The activity itself is the event handler, so the SDK's callbacks arrive on this
        // instance.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the home event as handled, so super is not consulted.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_wxpay_entry_known)
    protected void clickKnownBtn() {
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.d("Sydetix-DEBUG", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("Sydetix-DEBUG", "WXPay --- baseResp=" + baseResp);
        // type 5: pay response
        if (baseResp.getType() == 5) {
            LogUtil.d("Sydetix-DEBUG", "WXPay --- baseResp.errorCode=" + baseResp.errCode + "   errorStr=" + baseResp.errStr);
            // Result codes 0 and -1 return here right after logging.
            if (baseResp.errCode == 0 || baseResp.errCode == -1) {
                return;
            }
            int errCode = baseResp.errCode;
        }
    }
}
