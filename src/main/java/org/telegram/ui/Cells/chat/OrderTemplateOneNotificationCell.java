/*
 * Order-notice cell built on the same layout as the payment notice. onCreateView inflates it,
 * caches the views, turns on long press and widens the cap to the full screen width. onBindView
 * decodes the stored notice, fills the title, time, amount and key-value rows from its JSON
 * content, and makes the detail link open an order-detail screen for the notice's order number. If
 * decoding fails, the views keep the values from an earlier bind.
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
import org.sydetix.dao.mall.OrderDetailActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class OrderTemplateOneNotificationCell extends NotificationBaseCellImpl {
    TextView tvTitle;
    TextView tvTime;
    TextView tvTip;
    TextView tvMoney;
    LinearLayout lvContent;
    View line;
    TextView tvToDetail;

    private Context mContext;
    private XLNotificationObject.OrderTemplateOneNotification notification;

    public OrderTemplateOneNotificationCell(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        enableContentLongClicked();

        int cellMaxWidth = CommonUtil.getScreenWidth(context);
        // This runs after the base class applies its 80% cap, so this full-width value is the one
        // that holds.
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
        this.notification = (XLNotificationObject.OrderTemplateOneNotification) XLNotificationStore.Instance()
                .SGdeserialize(currentMessage.mediaConstructor, currentMessage.msgPreContent);

        if (notification == null)
            return;

        tvTitle.setText(notification.title);
        if (0L == notification.time) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(LocaleController.formatAllTime(notification.time));
        }

        tvTip.setText(notification.amountDesc);
        // amountType 1 shows the formatted number alone, and any other type gets the RMB prefix,
        // so types 1 and 2 with the same amount differ only by that prefix.
        if (1 == notification.amountType) {
            tvMoney.setText(LocaleController.formatPriceWithLong(notification.amount));
        } else {
            tvMoney.setText(LocaleController.getString(R.string.RMB) + LocaleController.formatPriceWithLong(notification.amount));
        }

        if (!TextUtils.isEmpty(notification.content)) {
            try {
                JSONArray array = new JSONArray(notification.content);
                // Old rows are cleared only once the array has parsed; if parsing throws, the rows
                // from the previous bind remain.
                lvContent.removeAllViews();
                for (int i = 0; i < array.length(); i++) {
                    View childView = LayoutInflater.from(mContext).inflate(R.layout.item_order_temp_notify, lvContent, false);
                    TextView tvKey = childView.findViewById(R.id.item_notify_order_tv_key);
                    TextView tvValue = childView.findViewById(R.id.item_notify_order_tv_value);
                    // Each entry must be a JSON object with at least one key, and only its first
                    // key and value become a row; for example {"Status":"Paid"} shows Status
                    // beside Paid.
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
        } else {
            // No content means no rows, so rows left from a recycled bind are removed.
            lvContent.removeAllViews();
        }

        line.setVisibility(View.VISIBLE);
        tvToDetail.setVisibility(View.VISIBLE);
        // notification is read when the link is clicked, so the order number comes from the latest
        // bind.
        tvToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // paySuccess is passed as false alongside the order number for the detail screen.
                intent.putExtra("paySuccess", false);
                intent.putExtra("orderNo", notification.orderNo);
                mContext.startActivity(intent);
            }
        });
    }

}
