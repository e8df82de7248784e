/*
 * Shows one account money flow. onCreate sets the toolbar with a back icon and sends a
 * GetAccountDetailReq for the "flowId" extra while a loading dialog shows. The delegate hides the
 * dialog, then shows a network-error toast for a null response, calls showDetail when errorCode is
 * 0, and shows a busy toast otherwise. showDetail sets the title. It parses the content with
 * fastjson for the amount, then parses the notification's inner content with org.json to build the
 * rows.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;

/**
 * One money flow, fetched by the long "flowId" extra. Its content is the payment notification's
 * JSON: the amount on top, then one key/value row per object of the notification's content array.
 */
public class DetailMoneyFlowActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife; onCreate finds it by id.
     */
    Toolbar mToolbar;
    @BindView(R.id.tv_money_detail_category)
    TextView topDes;
    @BindView(R.id.tv_money_detail_price)
    TextView tvTopPrice;
    @BindView(R.id.lv_content)
    LinearLayout lvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_flow_detail);
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.header_bar);
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A missing extra gives 0, which is still sent as the detail id.
        sendRequest(getIntent().getLongExtra("flowId", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar navigation icon arrives as home and acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendRequest(long flowId) {
        SGOpayNetworkRequest.GetAccountDetailReq req = new SGOpayNetworkRequest.GetAccountDetailReq();
        req.detailId = flowId;
        showLoadingProgressDialog("");
        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                // The dialog is hidden before the outcome is checked, so every branch clears it.
                hideLoadingProgressDialog();
                if (response == null) {
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                } else if (response.errorCode == 0) {
                    // The cast expects the reply to a GetAccountDetailReq to be a
                    // GetAccountDetailResp.
                    showDetail((SGOpayNetworkResponse.GetAccountDetailResp) response);
                } else {
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString("NetworkBusy", R.string.NetworkBusy), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showDetail(SGOpayNetworkResponse.GetAccountDetailResp resp) {
        ((TextView) mToolbar.findViewById(R.id.tv_header_title)).setText(resp.title);
        if (TextUtils.isEmpty(resp.content)) {
            return;
        }
        try {
            XLNotificationObject.OPayTemplateOneNotification notification = JSON.parseObject(resp.content, XLNotificationObject.OPayTemplateOneNotification.class);
            topDes.setText(notification.amountDesc);
            // The localized RMB string followed by the long cashAmount formatted by
            // LocaleController.
            tvTopPrice.setText(LocaleController.getString(R.string.RMB) + LocaleController.formatPriceWithLong(notification.cashAmount));
            // With no inner content the amount stays shown and no rows are built.
            if (TextUtils.isEmpty(notification.content)) {
                return;
            }
            JSONArray array = new JSONArray(notification.content);
            // Old rows are removed before rebuilding, so a repeated showDetail doesn't duplicate
            // them.
            lvContent.removeAllViews();
            for (int i = 0; i < array.length(); i++) {
                View childView = LayoutInflater.from(this).inflate(R.layout.item_order_temp_notify, lvContent, false);
                JSONObject obj = (JSONObject) array.opt(i);
                Iterator<String> keys = obj.keys();
                // Only the first key of each object becomes a row, e.g. {"Order":"A12"} shows key
                // "Order" and value "A12".
                String key = keys.next();
                ((TextView) childView.findViewById(R.id.item_notify_order_tv_key)).setText(key);
                ((TextView) childView.findViewById(R.id.item_notify_order_tv_value)).setText(obj.getString(key));
                lvContent.addView(childView);
            }
        } catch (Exception e) {
            // Any parse, cast or lookup failure is printed. Views filled before it keep their
            // values.
            e.printStackTrace();
        }
    }
}
