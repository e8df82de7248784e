/*
 * Shows a bubble for a forwarded chat record: a title plus one preview line for each message it
 * contains. onBindView decodes the record, resolves each sender's current name, and builds the
 * lines. It picks the title from the dialog type and the distinct sender names. When the record's
 * data file is missing locally, it downloads it and updates the message state. A tap opens the
 * record detail screen, and a long press fills the context menu.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatChatRecordCell extends ChatMsgCellWrapper {
    private ImageView imgMsgState;
    private SGMediaObject.ChatRecord mChatRecord;
    /**
     * Compared by reference in the download callbacks, so the state icon is refreshed only if the
     * cell still shows the same message.
     */
    private LMessage mBoundMessage;

    private TextView mTvTitle;
    private TextView mTvDesc;
    /**
     * Distinct sender names in order of first appearance. Cleared and refilled on every bind.
     */
    private List<String> senderNickNameList = new ArrayList<>(2);

    public ChatChatRecordCell(Context context, boolean groupFlag) {
        super(context, groupFlag);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_chatrecord, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_chatrecord_title);
        mTvDesc = (TextView) view.findViewById(R.id.tv_chatrecord_desc);
        imgMsgState = (ImageView) view.findViewById(R.id.img_msg_state);
        return view;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        // Stored before decoding, so even a cell whose record fails to decode counts as bound to
        // this message.
        mBoundMessage = message;
        mChatRecord = (SGMediaObject.ChatRecord) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        if (mChatRecord == null) {
            mTvTitle.setText("");
            mTvDesc.setText("");
            return;
        }

        // Dialog ids above this value belong to groups
        boolean isGroupChat = false;
        if (message.dialogId > DistributionCenter.MIN_GROUP_UIN) {
            isGroupChat = true;
        }

        senderNickNameList.clear();
        StringBuilder msgStr = new StringBuilder();
        // Lines are joined by newlines, each in the form name＼uff1a content. Example: two items
        // give "A：hi\nB：[type label]".
        if (mChatRecord.msgList != null && mChatRecord.msgList.size() > 0) {
            int size = mChatRecord.msgList.size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    msgStr.append("\n");
                }

                SGMediaObject.BriefChatMsgItem item = mChatRecord.msgList.get(i);
                // A resolved name overwrites the nickname stored in the decoded item. An empty
                // lookup keeps the stored one.
                String senderName = DistributionCenter.getInstance().getUserName(message.dialogId, item.srcId, false);
                if (!TextUtils.isEmpty(senderName)) {
                    item.senderNickname = senderName;
                }
                msgStr.append(item.senderNickname);
                msgStr.append("\uff1a");

                // Media items show a type label built from their constructor instead of text.
                if (item.mediaConstructor != 0) {
                    int type = ChatUtils.getMessageDisplayType(item.mediaConstructor);
                    String mediaText = ChatUtils.getMediaMsgTypeText(type, item.mediaConstructor, "");
                    msgStr.append(mediaText);
                } else {
                    msgStr.append(item.msgPostContent);
                }

                // Removes duplicate names. Senders A, B, A give the list [A, B].
                if (!senderNickNameList.contains(item.senderNickname)) {
                    senderNickNameList.add(item.senderNickname);
                }
            }

        }

        // Groups always get the fixed group title. Private chats use one name or the first two
        // names. With no messages, the decoded chatTitle is shown unchanged.
        if (isGroupChat) {
            mChatRecord.chatTitle = LocaleController.getString(R.string.someone_chatrecord_group_tip);
        } else {
            if (senderNickNameList.size() == 1) {
                mChatRecord.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip1), senderNickNameList.get(0));
            } else if (senderNickNameList.size() >= 2) {
                mChatRecord.chatTitle = String.format(LocaleController.getString(R.string.someone_chatrecord_private_tip2), senderNickNameList.get(0), senderNickNameList.get(1));
            }
        }

        mTvTitle.setText(mChatRecord.chatTitle);
        mTvDesc.setText(msgStr.toString());

        UIUtils.updateMsgStateIcon(message, imgMsgState);
        updateMsgState(message);

        // The incoming bubble background is used for both directions.
        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);

        // The record data file is stored under media type 12. Both download outcomes set the
        // receive and send state alike (1 on success, 2 on error) and save it in the background.
        final String path = SGFileLoader.getInstance().getMediaFilePath(message.dialogId, 12, mChatRecord.msgDataFileKey);
        // Download the record data file when it is not stored locally yet
        if (!FileUtil.isFileExist(path)) {
            AliyunManager.getInstance().asyncDownloadFile(mChatRecord.msgDataFileKey, (byte) 2, path, new AliyunManager.OSSCallback() {
                @Override
                public void onComplete() {
                    message.receiveState = 1;
                    message.sendState = 1;
                    if (mBoundMessage == message) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 1);
                }

                @Override
                public void onError(Throwable e) {
                    message.receiveState = 2;
                    message.sendState = 2;
                    if (mBoundMessage == message) {
                        updateMsgState(message.receiveState);
                    }
                    DBOperationCenter.getInstance().asyncUpdateMessageReceiveState(message.localId, 2);
                }
            });
        }
    }

    /**
     * Runs the base click handling first, then opens the detail screen, passing the dialog id and
     * the whole message.
     */
    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        super.onContentClicked(context, position, message);

        Intent intent = new SGIntent(".dao.dialogs.view.ChatRecordDetailActivity");
        intent.putExtra("dialogId", message.dialogId);
        intent.putExtra("extra", message);
        context.startActivity(intent);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, final LMessage message, ChatDiaLogBuilder builder) {
        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addReplay();
                builder.addForward();
            }
        }

        if (message.isOut && message.sendState == 1) {
            builder.addRecall();
            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }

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
