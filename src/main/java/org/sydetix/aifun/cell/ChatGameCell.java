/*
 * Incoming chat cell for a shared game. onCreateView inflates the layout and caps the bubble
 * width, and onBindView deserializes the message media into a game packet and shows its name,
 * description and icon. A tap then starts the game detail screen with that packet's id, so a click
 * relies on a prior bind.
 */
package org.sydetix.aifun.cell;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;

public class ChatGameCell extends ChatMsgCellWrapper {
    private TextView tvGameName;
    private TextView tvGameSummary;
    private ImageView imgGameIcon;

    private SGMediaObject.GamePacket game;
    /**
     * Kept from the constructor; nothing in this class reads it.
     */
    private long groupId;

    public ChatGameCell(Context context, boolean needAvatar, long groupId) {
        super(context, needAvatar);
        this.groupId = groupId;
    }

    @Override
    public View onCreateView(Context context, ViewGroup targetView) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_game, null);

        // 253 points become pixels through the display's xdpi (1 pt = 1/72 inch): at 320 xdpi that
        // is 253 × 320 / 72 ≈ 1124 px, truncated by the int cast.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 253, getResources().getDisplayMetrics());
        setMaxWidth(width);

        tvGameName =  view.findViewById(R.id.tvGameName);
        tvGameSummary =  view.findViewById(R.id.tvGameSummary);
        imgGameIcon = view.findViewById(R.id.imgGameIcon);

        return view;
    }

    @Override
    public void onBindView(int position, LMessage messageItem) {
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);

        // The cast assumes the media decodes to a GamePacket; another packet type throws
        // ClassCastException.
        game = (SGMediaObject.GamePacket) SGMediaStore.Instance().SGdeserialize(messageItem.mediaConstructor, messageItem.mediaAttribute, false);

        // Serializes the whole packet to JSON on every bind, only for the debug log.
        Log.d("ChatGameCell", "onBindView:" + new Gson().toJson(game));
        tvGameName.setText(game.name);
        tvGameSummary.setText(game.desc);
        Glide.with(getContext()).load(game.iconUrl).into(imgGameIcon);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage messageItem) {
        super.onContentClicked(context, position, messageItem);

        // The target activity is named by a path relative to the app package, and the game id
        // travels as the "gameId" extra.
        Intent intent = new SGIntent(".ui.discovery.GameDetailActivity");
        intent.putExtra("gameId", game.id_p);
        context.startActivity(intent);
    }
}
