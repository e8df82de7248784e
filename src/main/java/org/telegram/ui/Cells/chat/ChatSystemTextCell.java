/*
 * Renders system notices in a chat as linkified text and gives them a reduced long-click menu.
 * onBindView picks the text by notification type. For friend and unregistered-mobile notices it
 * decodes the JSON in msgPreContent and turns the phone number into a link to the user's profile
 * or a request screen. For template-two notices it rebuilds the text with an optional URL line,
 * and any other notice uses the common system text. Long clicks build a new menu at the press
 * position, and its handler dispatches by action name to reply, forward, copy, delete or
 * multi-select.
 */
package org.telegram.ui.Cells.chat;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.common.view.ChatActionWindow;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

/**
 * 系统消息
 */
public class ChatSystemTextCell extends ChatSpanClickCell {
    private EmojiTextView tvContent;
    /**
     * Context given at construction. It is used for resources, starting activities and building
     * menus, and is cast to SGChatActivity for reply.
     */
    private Context context;
    private int mMaxWidth;

    public ChatSystemTextCell(Context context, boolean isGroup) {
        super(context, isGroup);
        this.context = context;
        // 65% of the screen width computed once, e.g. 702 px on a 1080 px screen, and applied as
        // the bubble's maximum width on each bind.
        mMaxWidth = (int) (CommonUtil.getScreenWidth(context) * 0.65F);
    }

    @Override
    protected TextView getSpanClickView() {
        return tvContent;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.cell_chat_system_text, parent, false);
        tvContent = root.findViewById(R.id.tv_chat_text_content);
        return root;
    }

    @Override
    public void onBindView(int position, final LMessage model) {
        setMaxWidth(mMaxWidth);
        if (model.isOut) {
            tvContent.setLinkTextColor(context.getResources().getColor(R.color.text_link));
        } else {
            tvContent.setLinkTextColor(context.getResources().getColor(R.color.text_link_in));
        }

        String json = model.msgPreContent;
        int constructor = model.mediaConstructor;

        // Default text for the notice; the template-two branch replaces it and the other branches
        // use it as is.
        String content = ChatUtils.getSystemTextContent(model);

        if (constructor == XLNotificationObject.AddFriendNotification.constructor ||
                constructor == XLNotificationObject.ThoseUserWithUnregisteredMobileNotification.constructor) {

            // The notice is decoded from the JSON in msgPreContent using the constructor id.
            XLNotificationObject xlNotificationObject = XLNotificationStore.Instance().SGdeserialize(constructor, json);
            // These defaults stay in place for an add-friend notice, since only the
            // unregistered-mobile type fills them below.
            long userId = 0;
            String phone = "";
            if (xlNotificationObject instanceof XLNotificationObject.ThoseUserWithUnregisteredMobileNotification) {
                XLNotificationObject.ThoseUserWithUnregisteredMobileNotification userWithUnregisteredMobileNotification =
                        (XLNotificationObject.ThoseUserWithUnregisteredMobileNotification) xlNotificationObject;
                // The first template parameter is taken as the phone number, and that is the text
                // made clickable inside content.
                phone = userWithUnregisteredMobileNotification.params.get(0);
                userId = userWithUnregisteredMobileNotification.userId;
            }

            // Copied into a final local so the click callback can capture it.
            final long finalUserId = userId;
            CharSequence cs = ClickableUtil.getClickableText(content, phone, new ClickableUtil.ClickCallback() {
                @Override
                public void onClick(String text, long textId) {
                    // Looks the user up among contacts or blocked users. With no match the link
                    // opens the request screen with from_where 1; otherwise it opens the profile
                    // screen.
                    User user = ContactsManager.getInstance().getUserFormUsersOrBlock(finalUserId);
                    SGIntent intent = new SGIntent();
                    if (user == null) {
                        intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                        intent.putExtra("userId", finalUserId);
                        intent.putExtra("from_where", (byte) 1);
                    } else {
                        intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                        intent.putExtra("userId", finalUserId);
                    }
                    context.startActivity(intent);
                }
            });

            tvContent.setText(cs);
        } else if (constructor == XLNotificationObject.SystemTemplateTwoNotification.constructor) {
            XLNotificationObject xlNotificationObject = XLNotificationStore.Instance().SGdeserialize(constructor, json);
            XLNotificationObject.SystemTemplateTwoNotification systemTemplateTwoNotification = (XLNotificationObject.SystemTemplateTwoNotification) xlNotificationObject;
            // When urlFlag is set, the URL goes on its own line after the content, e.g.
            // "content\nurl", and that combined text is what getLinkText receives.
            if (systemTemplateTwoNotification.urlFlag) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(systemTemplateTwoNotification.getContent());
                buffer.append("\n");
                buffer.append(systemTemplateTwoNotification.url);
                content = buffer.toString();
            } else {
                content = systemTemplateTwoNotification.getContent();
            }
            CharSequence cs = content;
            // The rebuilt text goes through getLinkText with the burn-after-reading flag, as in
            // the default branch.
            tvContent.setText(ClickableUtil.getLinkText(context, content, model.burnAfterReadingFlag));
        } else {
            CharSequence cs = content;
            tvContent.setText(ClickableUtil.getLinkText(context, content, model.burnAfterReadingFlag));
        }
    }

    private void longClickEvent(final LMessage message, ChatDiaLogBuilder oldBuilder) {
        // A fresh builder reuses only the press coordinates of the incoming one, so nothing the
        // caller already added carries over.
        ChatDiaLogBuilder builder =
                new ChatDiaLogBuilder(context, oldBuilder.getPressX(), oldBuilder.getPressY());

        builder.addDiaLogItemClick(new ChatActionWindow.DiaLogItemClick() {
            @Override
            public void onItemClick(int which, ChatAction chatAction) {
                // Dispatch compares the action name with localized labels, so a branch fires only
                // when its item was created with the same label.
                String itemStr = chatAction.actionName;
                // Reply turns the system notice into an ordinary text message and hands it to the
                // chat screen as the quoted message.
                if (itemStr.equals(LocaleController.getString("Reply", R.string.Reply))) { //回复
                    ((SGChatActivity) context).referView(SendMsgBean.createTextMsgBySystemTextMsg(message));
                } else if (itemStr.equals(LocaleController.getString("Forward", R.string.Forward))) {//转发
                    Bundle bundle = new Bundle();
                    // Forward passes mode 1 and a one-item list holding the converted text message
                    // to the forward screen.
                    bundle.putInt("mode", 1);
                    ArrayList<LMessage> msgList = new ArrayList<>();
                    msgList.add(SendMsgBean.createTextMsgBySystemTextMsg(message));
                    bundle.putParcelableArrayList("data", msgList);
                    Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (itemStr.equals(LocaleController.getString("Copy", R.string.Copy))) {//复制
                    // Copies the common system text for the notice, not the template-rebuilt text
                    // shown in the view.
                    String content = ChatUtils.getSystemTextContent(message);
                    // Below API level 11 the legacy text clipboard is used; otherwise the text is
                    // set as a plain-text ClipData labelled "label".
                    if (Build.VERSION.SDK_INT < 11) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) SGApplication.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(content);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) SGApplication.applicationContext
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = android.content.ClipData.newPlainText("label", content);
                        clipboard.setPrimaryClip(clip);
                    }
                } else if (itemStr.equals(LocaleController.getString("Delete", R.string.Delete))) {//删除
                    // Deletion is handed to the central message handler.
                    DistributionCenter.getInstance().deleteMessage(message);
                } else if (itemStr.equals(LocaleController.getString("Multiple", R.string.Multiple))) {//多选
                    // Multi-select is requested by posting a ChatMoreAction event carrying this
                    // message on the default EventBus.
                    EventBus.getDefault().post(new ChatMoreAction(true, message));
                }
            }
        });

        // Delete is the only item this method adds before showing the menu over the content view.
        builder.addDelete();
        builder.build(getCellContentRootView());
    }

    @Override
    public void onAvatarClicked(Context context, int position, LMessage model) {
        // An avatar tap on any system notice opens the assistant info screen, whatever the
        // message.
        context.startActivity(new SGIntent("org.sydetix.dao.user.AssistantInfoActivity"));
    }

    @Override
    public boolean onContentLongClicked(final Context context, int position, LMessage model, ChatDiaLogBuilder builder) {
        // The passed builder supplies only its press position; returning true marks the long click
        // as handled.
        longClickEvent(model, builder);
        return true;
    }
}
