/*
 * Chat cell for a group gift pack. onBindView deserializes the message media into a pack packet,
 * shows the game icon, name and description, and labels the action text either buy or claim from
 * the price. onContentClicked repeats the same price test to pick the mode code it sends with the
 * pack id and dialog id to the gift detail screen. The packet field links the two, so a click uses
 * the last bound message.
 */
package org.sydetix.aifun.cell;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;

public class ChatGiftCell extends ChatMsgCellWrapper {
    private TextView tvGameName;
    private TextView tvGiftContent;
    private TextView tvGiftTime;
    private ShapeableImageView imgGiftBg;

    private SGMediaObject.PackPacket packPacket;
    /**
     * Forwarded as the "groupId" extra when the gift detail screen is opened.
     */
    private long mDialogId;

    public ChatGiftCell(Context context, boolean needAvatar, long mDialogId) {
        super(context, needAvatar);
        this.mDialogId=mDialogId;
    }

    @Override
    public View onCreateView(Context context, ViewGroup targetView) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_gift_new, null);

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 253, getResources().getDisplayMetrics());
        setMaxWidth(width);

        // The gift image is looked up under the layout id named for a game icon.
        imgGiftBg =  view.findViewById(R.id.imgGameIcon);
        tvGameName =  view.findViewById(R.id.tvGameName);
        tvGiftContent =  view.findViewById(R.id.tvGiftContent);
        tvGiftTime =  view.findViewById(R.id.tvGiftTime);

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageItem) {
        // A transparent bubble background, so only the gift layout's own drawing shows.
        setContentBackgroundResource(R.drawable.transparent);
        packPacket = (SGMediaObject.PackPacket) SGMediaStore.Instance().SGdeserialize(messageItem.mediaConstructor, messageItem.mediaAttribute, false);

        Log.d("ChatGiftCell", "onBindView: "+new Gson().toJson(packPacket) );

        Glide.with(imgGiftBg.getContext()).load(packPacket.gameIconUrl).into(imgGiftBg);
        tvGameName.setText(packPacket.gameName);
        tvGiftContent.setText(packPacket.desc);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

        // Price is compared as text: only "0", "0.0" and "0.00" count as free and show "立即领取"
        // (claim now); anything else, such as "5", "0.000" or a null price, shows "立即购买" (buy
        // now).
        if(!"0".equals(packPacket.price)&&!"0.0".equals(packPacket.price)&&!"0.00".equals(packPacket.price) ){
            tvGiftTime.setText("立即购买");
        }else{
            tvGiftTime.setText("立即领取");
        }
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage messageItem) {
        super.onContentClicked(context, position, messageItem);

        LogUtils.e(packPacket.price);

        LogUtil.e("GiftDebug","packId = "+packPacket.PackId);
        // Extras carry the pack id and this cell's dialog id; the gift mode code is added below
        // from the same price test as in onBindView.
        Intent intent=new SGIntent(".ui.chat.gift.GroupGiftDetailActivity");
        intent.putExtra("packId", packPacket.PackId);
        intent.putExtra("groupId",mDialogId);

        // 1002: paid gift to buy, 1001: free gift to claim
        if(!"0".equals(packPacket.price)&&!"0.0".equals(packPacket.price)&&!"0.00".equals(packPacket.price) ){
            intent.putExtra("GroupGift",1002);
        }else{
            intent.putExtra("GroupGift",1001);
        }
        context.startActivity(intent);

    }
}
