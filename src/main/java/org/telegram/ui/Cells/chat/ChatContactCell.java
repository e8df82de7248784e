/*
 * Shows a contact-card message in a chat. onCreateView inflates the layout and caches its views.
 * onBindView rebuilds the contact from the message's stored media, fills in the name, avatar and
 * gender icon, and refreshes the state icons. It keeps the contact in mContact for the click
 * handler. A long click fills the given ChatDiaLogBuilder with actions chosen from the message's
 * burn-after-reading flag and send/receive states, then builds it against the content root view.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.model.ChatClickEventModel;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.utils.UIUtils;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.ChatUtils;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatContactCell extends ChatMsgCellWrapper {
    private TextView tvName;
    private ImageView ivAvatar, ivGender;
    private ImageView imgMsgState;

    /**
     * Replaced on every bind and read by onContentClicked, so a click acts on the card last bound
     * to this reused cell.
     */
    private SGMediaObject.Contact mContact;

    public ChatContactCell(Context context, boolean isGroupChat) {
        super(context, isGroupChat);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_contact, null);
        tvName = (TextView) rootView.findViewById(R.id.tv_chat_contact_name);
        ivAvatar = (ImageView) rootView.findViewById(R.id.iv_chat_contact_avatar);
        ivGender = (ImageView) rootView.findViewById(R.id.iv_chat_contact_gender);
        imgMsgState = (ImageView)rootView.findViewById(R.id.img_msg_state);
        return rootView;
    }

    @Override
    public void onBindView(int position, final LMessage message) {
        // The media is rebuilt from the constructor id and attribute data saved on the message and
        // cast to Contact, so this cell must be bound to contact messages.
        SGMediaObject.Contact contact = (SGMediaObject.Contact) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        mContact = contact;
        tvName.setText(contact.nickname);

        ChatUtils.setAvatarData(ivAvatar, contact.smallAvatarUrl, R.drawable.default_user_icon);

        // Gender 0 and 1 both show the boy icon and 2 shows the girl icon; any other value leaves
        // the icon as the view last had it.
        if (contact.gender == 1 || contact.gender == 0) {
            ivGender.setImageResource(R.drawable.icon_contact_boy);
        } else if (contact.gender == 2) {
            ivGender.setImageResource(R.drawable.icon_contact_girl);
        }

        UIUtils.updateMsgStateIcon(message,imgMsgState);
        updateMsgState(message);

        setContentBackgroundResource(R.drawable.background_chatbubble_message_in);
    }

    @Override
    public void onContentClicked(Context context, int position, LMessage message) {
        super.onContentClicked(context, position, message);
        // The context is cast to BaseActivity, so the cell must be hosted by one.
        ChatClickEventModel.getInstance().pressContactCard((BaseActivity) context, mContact);
    }

    @Override
    public boolean onContentLongClicked(Context context, int position, LMessage message, ChatDiaLogBuilder builder) {
        // Reply and forward need a message that is not burn-after-reading and was sent or received
        // successfully (state 1); an outgoing message with sendState 2, for example, gets neither.
        if (!message.burnAfterReadingFlag) {
            if (message.sendState == 1 || message.receiveState == 1) {
                builder.addReplay();
                builder.addForward();
            }
        }

        // Recall, and detail when the wrapper allows it, are added only for outgoing messages that
        // were sent.
        if (message.isOut && message.sendState == 1) {
            builder.addRecall();

            if (isEnableCheckMsgDetail()) {
                builder.addDetail();
            }
        }
        // Delete is added in every state, after recall and detail and before more.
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
