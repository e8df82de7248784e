/*
 * Shows a system notification with a title, time, body and an optional check-detail row. Tapping
 * it opens a web page when the notification carries a URL flag. onBindView deserializes the
 * message into mData, and onContentClicked reuses that object. Only SystemTemplateOneNotification
 * is rendered or handled; other results leave the views as they were and make taps do nothing
 * beyond the base handling.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

public class SystemMsgNotificationCell extends NotificationBaseCellImpl {

    private TextView mTvTitle, mTvTime, mTvContent;

    private View mLayoutCheckDetail;

    /**
     * Last deserialized notification. It may be null or another subtype, so both methods check the
     * type before casting.
     */
    private XLNotificationObject mData;

    public SystemMsgNotificationCell(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_systemmsg_notification, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_systemmsg_notification_title);
        mTvTime = (TextView) view.findViewById(R.id.tv_systemmsg_notification_time);
        mTvContent = (TextView) view.findViewById(R.id.tv_systemmsg_notification_content);
        mLayoutCheckDetail = view.findViewById(R.id.layout_systemmsg_notification_checkdetail);
        // The cell may take up the full screen width.
        setMaxWidth(CommonUtil.getScreenWidth(context));
        return view;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        // Click and long click are turned on again each time the cell is bound.
        enableContentLongClicked();
        enableContentClicked();
        // The serialized notification is read from msgPreContent rather than from mediaAttribute.
        String mediaAttribute = currentMessage.msgPreContent;
        int mediaConstructor = currentMessage.mediaConstructor;
        XLNotificationObject msg = XLNotificationStore.Instance().SGdeserialize(mediaConstructor, mediaAttribute);
        mData = msg;
        if (mData instanceof XLNotificationObject.SystemTemplateOneNotification) {
            XLNotificationObject.SystemTemplateOneNotification data = (XLNotificationObject.SystemTemplateOneNotification) msg;

            mTvTitle.setText(data.getTitle());
            mTvTime.setText(LocaleController.formatAllTimeToMinute(data.time));
            mTvContent.setText(data.getContent());
            // The detail row is shown under the same URL flag that decides whether a tap opens the
            // page.
            if (data.isUrlFlag()) {
                mLayoutCheckDetail.setVisibility(View.VISIBLE);
            } else {
                mLayoutCheckDetail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {
        super.onContentClicked(context, position, currentMessage);
        if (mData instanceof XLNotificationObject.SystemTemplateOneNotification) {
            XLNotificationObject.SystemTemplateOneNotification data = (XLNotificationObject.SystemTemplateOneNotification) mData;
            if (data.isUrlFlag()) {
                // Targets the activity by class name through SGIntent with page code 3. The menu
                // is hidden for burn-after-reading messages.
                Intent intents = new SGIntent("org.sydetix.dao.common.WebViewActivity");
                intents.putExtra("title", data.title);
                intents.putExtra("key.page", (byte) 3);
                intents.putExtra("key.url", data.url);
                intents.putExtra("showMenu", !currentMessage.burnAfterReadingFlag);
                context.startActivity(intents);
            }
        }
    }
}
