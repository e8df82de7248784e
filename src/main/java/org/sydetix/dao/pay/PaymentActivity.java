/*
 * Screen opened by an SDK pay request that hosts a trade-confirmation fragment. onCreate and
 * onNewIntent both clear the shared SDK object and run handlerIntent. handlerIntent registers the
 * pay request with SDKManager when none is active, finishes for an intent that is not an SDK pay
 * intent, and sends a logged-out user to LaunchActivity. Leaving through back or the toolbar's
 * navigation starts an intent built from the pay object with code -2, clears that object, and
 * finishes.
 */
package org.sydetix.dao.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.pay.fragment.TradeConfirmFragment;
import org.sydetix.im.sdk.SDKManager;
import org.sydetix.im.sdk.SDKObjectFactory;
import org.sydetix.im.sdk.SDKUtils;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.content)
    FrameLayout contentLayout;
    TextView mHeadTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.getInstance().clearShareObj();
        // Any exception during intent handling ends the screen before a layout is set.
        try {
            Intent data = getIntent();
            handlerIntent(data);
        } catch (Exception e) {
            finish();
            return;
        }
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        setupHeaderView();
        // Checked again after handlerIntent, which may have just registered the pay event; without
        // an event, the fragment is never added.
        if (!SDKManager.getInstance().isSDKPayEvent()) {
            finish();
            return;
        }
        // 初始化Fragment
        initializeWithFragment(R.id.content, TradeConfirmFragment.newInstance(), TradeConfirmFragment.class.getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest request.
        setIntent(intent);
        SDKManager.getInstance().clearShareObj();
        handlerIntent(intent);
    }


    private void handlerIntent(Intent intent) {
        if (!SDKManager.getInstance().isSDKPayEvent()) {
            if (intent == null || !SDKUtils.isFromSDKPay(intent)) {
                finish();
                return;
            } else {
                SDKManager.getInstance().handlerSDKPay(intent);
            }
        }

        // The login check runs even when a pay event was already active.
        if (!UserConfigCenter.getInstance().isLogin()) {
            Intent startMain = new Intent(this, LaunchActivity.class);
            startActivity(startMain);
            finish();
        }
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        mHeadTitleView = (TextView) mToolbar.findViewById(R.id.tv_header_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mHeadTitleView.setText("确认交易");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpBackThirdApp();
            }
        });
    }

    private void jumpBackThirdApp() {
        // The intent is built from the current pay object before clearPayObj drops it, so this
        // order is required.
        Intent intent = SDKObjectFactory.createPayIntent(SDKManager.getInstance().getPayObj(), -2, "");
        startActivity(intent);
        SDKManager.getInstance().clearPayObj();
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this takes the same return path as the toolbar button.
        super.onBackPressed();
        jumpBackThirdApp();
    }
}
