/*
 * Renders a chat message carrying a store goods item as a card with its name, price and small
 * photo, and opens either a web page or a native detail screen when tapped. onBindView
 * deserializes the message media into an SGStoreGoods and keeps it in the data field, and
 * onContentClicked reads that same field, so a tap acts on the message bound most recently. A long
 * press fills the shared dialog builder with recall, forward and delete entries, depending on the
 * message's direction and state.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.mall.GoodsDetailActivity;
import org.sydetix.dao.mall.MallWebViewActivity;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

/**
 * 团购商品展示所用Cell
 */
public class StoreGoodsCell extends ChatMsgCellWrapper {
    private TextView mTitle;
    private TextView mPrice;
    private ImageView mIcon;

    /**
     * Replaced on every bind and may be null when deserialization yields nothing; the click
     * handlers return early in that case.
     */
    private SGMediaObject.SGStoreGoods data;

    public StoreGoodsCell(Context context) {
        super(context);
    }

    public StoreGoodsCell(Context context, boolean isGroupChat) {
        super(context, isGroupChat);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cell_store_goods, parent, false);
        mTitle = (TextView) root.findViewById(R.id.cell_group_goods_title);
        mPrice = (TextView) root.findViewById(R.id.cell_group_goods_price);
        mIcon = (ImageView) root.findViewById(R.id.cell_group_goods_icon);
        return root;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        data = (SGMediaObject.SGStoreGoods) SGMediaStore.Instance().SGdeserialize(currentMessage.mediaConstructor, currentMessage.mediaAttribute, false);
        if (data != null) {
            mTitle.setText(data.goodsName);
            // Puts the fullwidth currency sign U+FFE5 in front of the price string produced by
            // LocaleController.formatPriceWithLong.
            mPrice.setText("\uffe5" + LocaleController.formatPriceWithLong(data.price));
            ImageLoader.getInstance().displayImage(mIcon.getContext(), data.goodsSmallPhotoUrl, mIcon, 0);
        }
        // The bubble background is chosen even when data is null, from the message direction
        // alone.
        if (currentMessage.isOut) {
            setContentBackgroundResource(R.drawable.selector_bg_chat_out_special);
        } else {
            setContentBackgroundResource(R.drawable.selector_bg_chat_in);
        }
    }


    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {
        super.onContentClicked(context, position, currentMessage);
        if (data == null) {
            return;
        }

        // A displayType of 1 goes to the web view; every other value opens GoodsDetailActivity
        // with a GoodsDetail copied field by field below.
        if (data.displayType == 1) {
            //拼团商品，跳到H5页面
            toMallWebView(context, data.goodsDetailToken);
            return;
        }
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Builds the detail object locally from the chat payload and passes it under the "data"
        // extra, so the detail screen starts from these values.
        SGXmallNetworkResponse.GoodsDetail goodsDetail = new SGXmallNetworkResponse.GoodsDetail();
        goodsDetail.goodsNo = data.goodsNo;
        goodsDetail.goodsName = data.goodsName;
        goodsDetail.virtualFlag = data.virtualFlag;
        goodsDetail.descPhotoUrlList = data.descPhotoUrlList;
        goodsDetail.price = data.price;
        goodsDetail.displayType = data.displayType;
        goodsDetail.expressFlag = data.expressFlag;
        goodsDetail.goodsBigPhotoUrl = data.goodsBigPhotoUrl;
        goodsDetail.goodsSmallPhotoUrl = data.goodsSmallPhotoUrl;
        goodsDetail.goodsDescription = data.goodsDescription;
        goodsDetail.goodsDetailToken = data.goodsDetailToken;
        goodsDetail.soldNumber = data.soldNumber;
        goodsDetail.h5Url = data.h5Url;
        goodsDetail.supportH5Url = data.supportH5Url;
        goodsDetail.validFlag = data.validFlag;
        intent.putExtra("data", goodsDetail);
        context.startActivity(intent);
    }

    private void toMallWebView(Context context, String goodsDetailToken) {
        Intent intent = new Intent(context, MallWebViewActivity.class);
        // Page code 5 is sent as a byte together with the bound item's h5Url, the whole goods
        // object and the token passed in by the caller.
        intent.putExtra("key.page", (byte) 5);
        intent.putExtra("key.url", data.h5Url);
        intent.putExtra("groupGoods", data);
        intent.putExtra("goodsDetailToken", goodsDetailToken);
        context.startActivity(intent);
    }


    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage currentMessage, ChatDiaLogBuilder builder) {
        // Recall is offered only for outgoing messages whose sendState is 1, and only when
        // isRevokeEnable allows it.
        if (currentMessage.isOut && isRevokeEnable() && currentMessage.sendState == 1) {
            builder.addRecall();
        }
        // Forward requires sendState or receiveState to be 1, and is withheld for
        // burn-after-reading messages.
        if ((currentMessage.sendState == 1 || currentMessage.receiveState == 1) && !currentMessage.burnAfterReadingFlag) {
            builder.addForward();
        }

        // Delete is always offered. The menu is anchored to the content root, and returning true
        // marks the long press as handled.
        builder.addDelete();
        builder.build(getCellContentRootView());
        return true;
    }
}
