/*
 * Shows a file message as a card with a title, a formatted size and an icon picked from the file
 * extension. onBindView rebuilds the file from the message's stored media into mFile. The click
 * handler then passes mFile to a file info screen together with the dialog id. The 'from' row is
 * shown unless the file is flagged as coming from another app. A long click builds the action menu
 * from the message's burn-after-reading flag and send/receive states.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatFileCell extends ChatMsgCellWrapper {
    private ImageView mIvIcon;
    private TextView mTvTitle, mTvSize;
    private View mLayoutFrom;
    /**
     * Null when deserialization returns null; it is still sent as the 'result' extra on click.
     */
    private SGMediaObject.File mFile;
    private ImageView imgMsgState;

    public ChatFileCell(Context context, boolean isGroupChat) {
        super(context, isGroupChat);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_file, null);
        mIvIcon = (ImageView) rootView.findViewById(R.id.iv_chat_file_icon);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_chat_file_title);
        mTvSize = (TextView) rootView.findViewById(R.id.tv_chat_file_size);
        mLayoutFrom = rootView.findViewById(R.id.layout_chat_file_from);
        imgMsgState = (ImageView) rootView.findViewById(R.id.img_msg_state);
        return rootView;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        mFile = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        // On a null media object, the title, size and icon are cleared.
        if (mFile != null) {
            mTvTitle.setText(mFile.title);
            // The byte size is turned into display text by SGFileLoader, and the icon resource is
            // looked up from the extension.
            mTvSize.setText(SGFileLoader.getInstance().formatFileSize(mFile.size));
            int iconRes = ChatWidgetColorUtil.getFileIconByExtension(mFile.extension);
            mIvIcon.setImageResource(iconRes);
        } else {
            mTvTitle.setText("");
            mTvSize.setText("");
            mIvIcon.setImageDrawable(null);
        }
        // A null file counts as not from another app, so the row stays visible.
        if (mFile != null && mFile.fromOtherApp) {
            mLayoutFrom.setVisibility(View.GONE);
        } else {
            mLayoutFrom.setVisibility(View.VISIBLE);
        }
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);
        // Uses the media variant of the state-icon update, as the image cell does.
        UIUtils.updateMediaMsgStateIcon(message, imgMsgState);
        updateMsgState(message);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        super.onContentClicked(context, position, message);
        // The info screen is started by its class name through SGIntent, with the dialog id and
        // the bound file as extras.
        SGIntent intent = new SGIntent("org.sydetix.dao.common.FileInfoActivity");
        intent.putExtra("dialogId", message.dialogId);
        intent.putExtra("result", mFile);
        context.startActivity(intent);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // File messages can also be collected besides being replied to and forwarded; all three
        // need a message that is not burn-after-reading and is in send or receive state 1.
        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addReplay();
                builder.addForward();
                builder.addCollection(null);
            }
        }

        // Recall, and detail when the wrapper enables it, are added only for outgoing messages
        // that were sent.
        if (message.isOut && message.sendState == 1) {
            builder.addRecall();

            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is offered in every state; more follows it under the same rule as reply.
        builder.addDelete();
        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addMore();
            }
        }
        builder.build(getCellContentRootView());
        return true;
    }
}
