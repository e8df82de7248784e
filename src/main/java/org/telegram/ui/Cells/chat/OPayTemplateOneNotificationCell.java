/*
 * Payment-notice cell. onCreateView inflates the notice layout, caches its text views and the row
 * container, and lifts the width cap to the full screen width. onBindView decodes the message's
 * stored notice, fills the title, time, amount and key-value rows, and wires the detail link to
 * open a money-flow screen for the notice's flow id. A long press opens the base delete dialog.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sydetix.R;
import org.sydetix.dao.mall.DetailMoneyFlowActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class OPayTemplateOneNotificationCell extends NotificationBaseCellImpl {
    TextView tvTitle;
    TextView tvTime;
    TextView tvTip;
    TextView tvMoney;
    LinearLayout lvContent;
    View line;
    TextView tvToDetail;

    private Context mContext;
    private XLNotificationObject.OPayTemplateOneNotification notification;

    public OPayTemplateOneNotificationCell(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        // Long-press support must be turned on here, because the base class registers its listener
        // only in this call.
        enableContentLongClicked();

        int cellMaxWidth = CommonUtil.getScreenWidth(context);
        setMaxWidth(cellMaxWidth);

        LayoutInflater lk = LayoutInflater.from(context);
        View cellView = lk.inflate(R.layout.notification_store_rpy_template, parentView, false);

        tvTitle = cellView.findViewById(R.id.notify_order_tv_title);
        tvTime = cellView.findViewById(R.id.notify_order_tv_time);
        tvTip = cellView.findViewById(R.id.notify_order_tv_top_tip);
        tvMoney = cellView.findViewById(R.id.notify_order_tv_money);
        lvContent = cellView.findViewById(R.id.notify_order_lv_content);
        line = cellView.findViewById(R.id.notify_order_line);
        tvToDetail = cellView.findViewById(R.id.notify_order_tv_to_order_detail);
        return cellView;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        this.notification = (XLNotificationObject.OPayTemplateOneNotification) XLNotificationStore.Instance()
                .SGdeserialize(currentMessage.mediaConstructor, currentMessage.msgPreContent);

        // When decoding yields nothing, the views keep whatever an earlier bind set.
        if (notification == null)
            return;

        tvTitle.setText(notification.title);
        // A zero time counts as no timestamp, so the line is hidden rather than formatted.
        if (0L == notification.time) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setText(LocaleController.formatAllTime(notification.time));
            tvTime.setVisibility(View.VISIBLE);
        }

        tvTip.setText(notification.amountDesc);
        // The amount always gets the RMB prefix; the order cell drops that prefix for one amount
        // type.
        tvMoney.setText(LocaleController.getString(R.string.RMB) + LocaleController.formatPriceWithLong(notification.cashAmount));

        // Clears rows from an earlier bind.
        lvContent.removeAllViews();
        if (!TextUtils.isEmpty(notification.content)) {
            try {
                // content is a JSON array of one-key objects; for example
                // [{"Order":"A1"},{"Paid":"5"}] gives two rows, Order beside A1 and Paid beside 5.
                // Only the first key of each object is read.
                JSONArray array = new JSONArray(notification.content);
                for (int i = 0; i < array.length(); i++) {
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.item_order_temp_notify, lvContent, false);
                    TextView tvKey = childView.findViewById(R.id.item_notify_order_tv_key);
                    TextView tvValue = childView.findViewById(R.id.item_notify_order_tv_value);
                    JSONObject obj = (JSONObject) array.opt(i);
                    Iterator<String> keys = obj.keys();
                    String key = keys.next();
                    tvKey.setText(key);
                    tvValue.setText(obj.getString(key));
                    lvContent.addView(childView);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        line.setVisibility(View.VISIBLE);
        tvToDetail.setVisibility(View.VISIBLE);
        // The listener reads the notification field at click time, so after a rebind it opens the
        // flow of the newest notice.
        tvToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailMoneyFlowActivity.class);
                intent.putExtra("flowId",notification.userFlowId);
                mContext.startActivity(intent);
            }
        });
    }

}
