/*
 * Renders a text chat message with clickable links and builds its long-press menu. onCreateView
 * inflates the layout and caches the text and state views, and onBindView fills them from an
 * LMessage. The link-click base class reaches the text view through getSpanClickView. A long press
 * builds a fresh menu at the same press point, chooses its entries from the burn-after-reading,
 * send and receive state, and dispatches the chosen entry by comparing its localized name. Recall
 * runs asynchronously and reports its result on the main thread.
 */
package org.telegram.ui.Cells.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.common.view.ChatActionWindow;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

/**
 * The ChatSpanClickCell parent handles taps on link spans in the TextView that getSpanClickView
 * returns, and that view exists only after onCreateView.
 */
public class ChatTextCell extends ChatSpanClickCell {
    private EmojiTextView tvContent;
    private ImageView imgMsgState;
    private boolean isOut;
    /**
     * Bubble width cap in pixels, computed once at construction as 70% of screen width: a 1080 px
     * wide screen gives (int)(1080 * 0.7f) = 756.
     */
    private int mMaxWidth;
    /**
     * Kept so the menu callbacks can cast it to SGChatActivity and BaseActivity, which requires
     * the cell to be created with such an activity as its context.
     */
    private Context context;

    public ChatTextCell(Context context, boolean isGroup) {
        super(context, isGroup);
        this.context = context;
        mMaxWidth = (int) (CommonUtil.getScreenWidth(context) * 0.7f);
    }

    @Override
    protected TextView getSpanClickView() {
        // Returns null until onCreateView has run.
        return this.tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_text, parent, false);
        tvContent = (EmojiTextView) view.findViewById(R.id.tv_chat_text_content);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);
        // The link color is set once at creation, while each bind sets only the text color through
        // ChatWidgetColorUtil.
        tvContent.setLinkTextColor(context.getResources().getColor(R.color.text_link_in));
        return view;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        // Reapplied on every bind because the same cell is rebound to different messages.
        setMaxWidth(mMaxWidth);
        isOut = message.isOut;
        String content;

        // ShareText messages keep their text in the serialized media attribute, not in
        // msgPostContent. The cast assumes the deserializer returns a ShareText for this
        // constructor. A null result falls back to msgPostContent.
        if (message.mediaConstructor == SGMediaObject.ShareText.constructor) {
            SGMediaObject.ShareText shareText = (SGMediaObject.ShareText) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
            content = shareText != null ? shareText.text : message.msgPostContent;
        } else {
            content = message.msgPostContent;
        }
        LogUtil.e("czhen", "text message : " + content);
        // The styled text is built by ClickableUtil from the chosen content and the
        // burn-after-reading flag, and it replaces whatever text the previous binding left.
        tvContent.setText(ClickableUtil.getLinkText(context, content, message.burnAfterReadingFlag));
        ChatWidgetColorUtil.setChatTextColor(message.isOut, tvContent);
        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
    }

    /**
     * Only the press coordinates of the passed builder are used. A new builder is opened at that
     * point, and this method supplies both its entries and its click handler.
     */
    private void longClickEvent(final LMessage message, final ChatDiaLogBuilder oldBuilder) {
        ChatDiaLogBuilder builder = new ChatDiaLogBuilder(context, oldBuilder.getPressX(), oldBuilder.getPressY());

        builder.addDiaLogItemClick(new ChatActionWindow.DiaLogItemClick() {
            @Override
            public void onItemClick(int position, ChatAction chatAction) {
                // Entries are matched by display text against LocaleController strings. A branch
                // works only if the builder labels its entry with the same localized string, and
                // an unmatched name does nothing.
                String item = chatAction.actionName;
                ((SGChatActivity) context).cancelReferView();

                // A recalled message allows no action: the user gets a confirm-only dialog and the
                // chosen entry is dropped.
                if (message.mRecallFlag) {
                    ((BaseActivity) context).showDialogOnlyConfirm("", LocaleController.getString("MsgWasRecalled", R.string.MsgWasRecalled),
                            LocaleController.getString("OK", R.string.OK), null);
                    return;
                }

                if (item.equals(LocaleController.getString("Reply", R.string.Reply))) {
                    ((SGChatActivity) context).referView(message);
                } else if (item.equals(LocaleController.getString("Delete", R.string.Delete))) {
                    // Delete is handed straight to DistributionCenter, with no confirmation step
                    // in this cell.
                    DistributionCenter.getInstance().deleteMessage(message);
                } else if (item.equals(LocaleController.getString("Copy", R.string.Copy))) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copy uses the same source as onBindView. ShareText messages copy the
                    // deserialized text, and msgPostContent is kept when deserialization yields
                    // null.
                    String copyText = message.msgPostContent;
                    if (message.mediaConstructor == SGMediaObject.ShareText.constructor) {
                        SGMediaObject.ShareText shareText = (SGMediaObject.ShareText) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
                        if (shareText != null) {
                            copyText = shareText.text;
                        }
                    }
                    ClipData clip = ClipData.newPlainText("label", copyText);
                    clipboard.setPrimaryClip(clip);
                } else if (item.equals(LocaleController.getString("Forward", R.string.Forward))) {
                    Bundle bundle = new Bundle();
                    // Forward opens the forward screen with mode 1 and a one-element list under
                    // "data". putParcelableArrayList requires LMessage to be Parcelable.
                    bundle.putInt("mode", 1);
                    ArrayList<LMessage> msgList = new ArrayList<LMessage>();
                    msgList.add(message);
                    bundle.putParcelableArrayList("data", msgList);
                    Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (item.equals(LocaleController.getString("Recall", R.string.Recall))) {
                    recallMessage(message);
                } else if (item.equals(LocaleController.getString("Multiple", R.string.Multiple))) {
                    // Multi-select is started by posting a ChatMoreAction carrying true and this
                    // message on the default EventBus.
                    EventBus.getDefault().post(new ChatMoreAction(true, message));
                } else if (item.equals(LocaleController.getString("collection", R.string.collection))) {
                    CollectionModel.processCollection((SGChatActivity) context, message);
                }else if (item.equals(LocaleController.getString(R.string.Detail))){
                    Intent i = new SGIntent(".dao.dialogs.MsgDetailActivity");
                    i.putExtra("extra", message);
                    context.startActivity(i);
                }
            }
        });
        // Reply and Forward need a message that is not burn-after-reading and has sendState or
        // receiveState equal to 1. For example, a message with sendState 0 and receiveState 2 gets
        // neither. The same test gates More below.
        if (!message.burnAfterReadingFlag && (message.sendState == 1 ||
                message.receiveState == 1)) {
            builder.addReplay();
            builder.addForward();
        }
        // Copy and Collection depend only on the burn flag, so a pending or failed message can
        // still be copied.
        if (!message.burnAfterReadingFlag) {
            builder.addCopy();
            builder.addCollection(null);
        }
        // Recall, and Detail when the base class enables it, are offered only for the user's own
        // messages with sendState 1.
        if (message.isOut && message.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is added unconditionally, so the menu always has at least one entry.
        builder.addDelete();
        if (!message.burnAfterReadingFlag && (message.sendState == 1 ||
                message.receiveState == 1)) {
            builder.addMore();
        }
        builder.build(getCellContentRootView());
    }

    /**
     * 撤回消息
     */
    private void recallMessage(final LMessage currentMessage) {
        ((BaseActivity) context).showLoadingProgressDialog(LocaleController.getString("Recalling", R.string.Recalling));
        // The recall result arrives on the main thread, where the loading dialog is hidden first.
        // An error code of 0 needs no further handling.
        DistributionCenter.getInstance().recallMessage(currentMessage.dialogId, currentMessage.msgId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer error) throws Exception {
                ((BaseActivity) context).hideLoadingProgressDialog();
                if (error != 0) {
                    // Non-zero codes go to ChatUtils.handleTimeoutException first, and the
                    // RecallFail toast is shown only when that returns false.
                    if (!ChatUtils.handleTimeoutException((BaseActivity) context, error)) {
                        if (ErrorCode.ERR_PERMISSION_DENY.getErrorCode() == error) {
                            Toast.makeText(context, LocaleController.getString("RecallFail", R.string.RecallFail), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, LocaleController.getString("RecallFail", R.string.RecallFail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage currentMessage, ChatDiaLogBuilder builder) {
        // The passed builder is used only for its press point, and true is returned after the menu
        // is shown.
        longClickEvent(currentMessage, builder);
        return true;
    }


}
