/*
 * Renders a chat message that carries a link (its URL, an optional title and optional body text)
 * and handles taps and long presses on it. onCreateView inflates the bubble body and keeps its
 * views. onBindView deserializes the message's media attribute into mLink and fills those views. A
 * tap then opens a web page on mLink.url, so it relies on a bind having run first. A long press
 * builds a menu whose items depend on the send or receive state and the burn-after-reading flag.
 */
package org.telegram.ui.Cells.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatLinkCell extends ChatMsgCellWrapper {
    private TextView tvUrl;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView imgMsgState;
    private SGMediaObject.Link mLink;
    private View mLayoutTitle;

    public ChatLinkCell(Context context, boolean isGroup) {
        super(context, isGroup);
    }

    @Override
    public View onCreateView(Context context, ViewGroup rootView) {
        // Inflated with no parent; the wrapper attaches the returned view through
        // baseCell.addContentView.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_link_text, null);
        tvUrl = (TextView) contentView.findViewById(R.id.tv_chat_link_url);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_chat_link_title);
        tvContent = (TextView) contentView.findViewById(R.id.tv_chat_link_content);
        tvUrl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        imgMsgState = (ImageView) contentView.findViewById(R.id.img_msg_state);
        mLayoutTitle = contentView.findViewById(R.id.layout_link_title);
        return contentView;
    }

    @Override
    public void onBindView(int position, LMessage currentMessage) {
        // The cast assumes mediaConstructor identifies a Link payload; mLink is kept because
        // onContentClicked reads its url later.
        mLink = (SGMediaObject.Link) SGMediaStore.Instance().SGdeserialize(currentMessage.mediaConstructor, currentMessage.mediaAttribute, false);
        tvUrl.setText(mLink.url);
        // A null or empty title hides the whole title layout, not only the text, so no blank row
        // is left.
        if (TextUtils.isEmpty(mLink.title)) {
            mLayoutTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(mLink.title);
            mLayoutTitle.setVisibility(VISIBLE);
        }
        // The content line is hidden the same way when it is null or empty.
        if (TextUtils.isEmpty(mLink.content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(mLink.content);
            tvContent.setVisibility(VISIBLE);
        }
        // The text-message icon helper is used here; the location cell uses the media variant.
        UIUtils.updateMsgStateIcon(currentMessage, imgMsgState);
        updateMsgState(currentMessage);
        // The incoming bubble background is applied whatever the message direction.
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage currentMessage) {
        // Starts the web view through an action string; "showMenu" is true only when the message
        // is not burn-after-reading.
        Intent intent = new SGIntent("org.sydetix.dao.common.WebViewActivity");
        intent.putExtra("title", "网页");
        intent.putExtra("key.page", (byte) 3);
        intent.putExtra("key.url", mLink.url);
        intent.putExtra("dialogId", currentMessage.dialogId);
        intent.putExtra("showMenu", !currentMessage.burnAfterReadingFlag);
        context.startActivity(intent);
    }

    @Override
    public boolean onContentLongClicked(final Context context, int position, LMessage currentMessage, ChatDiaLogBuilder diaLogBuilder) {
        // Reply and forward need a fully sent or fully received message (state 1) that is not
        // burn-after-reading.
        if (currentMessage.sendState == 1 || currentMessage.receiveState == 1) {
            if (!currentMessage.burnAfterReadingFlag) {
                diaLogBuilder.addReplay();
                diaLogBuilder.addForward();
            }
        }
        if (!currentMessage.burnAfterReadingFlag) {
            // Copy reparses the stored mediaAttribute JSON instead of using mLink; a parse error
            // or missing "url" key is caught and printed, and the clipboard stays unchanged.
            diaLogBuilder.addCopy(new ChatDiaLogBuilder.OnItemClick() {
                @Override
                public void onClick(Context context, int position, LMessage currentMessage) {
                    try {
                        String mediaAttribute = currentMessage.mediaAttribute;
                        JSONObject obj = new JSONObject(mediaAttribute);
                        String url = obj.getString("url");
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", url);
                        clipboard.setPrimaryClip(clip);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Collection needs only the burn flag to be off, unlike the location cell, where it
            // also needs state 1.
            diaLogBuilder.addCollection(null);
        }
        // Recall and details are offered only for your own messages that finished sending.
        if (currentMessage.isOut && currentMessage.sendState == 1) {
            diaLogBuilder.addRecall();
            if (isEnableCheckMsgDetail()) {
                diaLogBuilder.addDetail();
            }
        }
        // Delete is offered in every state.
        diaLogBuilder.addDelete();
        if (!currentMessage.burnAfterReadingFlag && (currentMessage.sendState == 1 || currentMessage.receiveState == 1)) {
            diaLogBuilder.addMore();
        }
        // The menu is anchored to the bubble content; returning true consumes the long press.
        diaLogBuilder.build(getCellContentRootView());
        return true;
    }
}
