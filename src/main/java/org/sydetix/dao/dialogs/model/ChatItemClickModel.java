/*
 * Handles a tap on one entry of a message's action window and carries out that action for the
 * message it was built with. onItemClick first cancels any pending reply preview on the chat
 * screen. It then runs the handler registered for the action in the builder's click map, if there
 * is one. Otherwise it matches the action's display name against localized strings to copy,
 * forward, delete, reply, save as expression, switch audio output, recall, start multi-select,
 * collect or open details. The context is cast to SGChatActivity in most branches, so it must be
 * that activity.
 */
package org.sydetix.dao.dialogs.model;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.collection.model.CollectionModel;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.view.ChatActionWindow;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.dao.dialogs.model.bean.ChatMoreAction;
import org.sydetix.dao.expression.ExpressionManager;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatItemClickModel implements ChatActionWindow.DiaLogItemClick {

    /**
     * The message the window was opened for; every built-in action reads or acts on it.
     */
    LMessage currentMessage;
    /**
     * Source of the per-action handlers, which take priority over the built-in name matching
     * below.
     */
    ChatDiaLogBuilder builder;
    Context context;

    public ChatItemClickModel(Context context, LMessage lMessage, ChatDiaLogBuilder builder) {
        this.context = context;
        this.currentMessage = lMessage;
        this.builder = builder;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(int position, ChatAction action) {
        // A handler found here wins over every branch below, including the recalled-message
        // notice.
        ChatDiaLogBuilder.OnItemClick diaLogItemClick = builder.getItemClickMap().get(action);
        // Built-in actions are chosen by comparing this display name with localized strings, so a
        // name that matches none of them does nothing.
        String item = action.actionName;
        ((SGChatActivity) context).cancelReferView();
        // The recalled check comes before any name match, so an unhandled action on a recalled
        // message only shows the "was recalled" notice.
        if (diaLogItemClick != null) {
            diaLogItemClick.onClick(context, position, currentMessage);
        } else if (currentMessage.mRecallFlag) {
            ((SGChatActivity) context).showDialogOnlyConfirm("", LocaleController.getString("MsgWasRecalled", R.string.MsgWasRecalled), LocaleController.getString("OK", R.string.OK), null);
        } else if (item.equals(LocaleController.getString("Reply", R.string.Reply))) {
            ((SGChatActivity) context).referView(currentMessage);
        } else if (item.equals(LocaleController.getString("Delete", R.string.Delete))) {
            // Deletion is handed straight to DistributionCenter with no confirmation step here.
            DistributionCenter.getInstance().deleteMessage(currentMessage);
        } else if (item.equals(LocaleController.getString("Copy", R.string.Copy))) {
            String str;
            // display type 101: copy the text of the referenced message
            if (ChatUtils.getMessageDisplayType(currentMessage) == Consts.MsgType.TEXT_FORWARD) {
                str = currentMessage.referenceMsg.msgPostContent;
            } else {
                str = currentMessage.msgPostContent;
            }
            // Below API 11 only the text-only android.text.ClipboardManager exists, so the text is
            // set directly; from 11 on the ClipData API is used.
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboard = (ClipboardManager) SGApplication.applicationContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(str);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) SGApplication.applicationContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets a fixed label; only the text content matters to the paste.
                ClipData clip = ClipData.newPlainText("label", str);
                clipboard.setPrimaryClip(clip);
            }
        } else if (item.equals(LocaleController.getString("Forward", R.string.Forward))) {
            Bundle b = new Bundle();
            // The forward screen gets the message as a one-element parcelable list under "data",
            // with "mode" set to 1.
            b.putInt("mode", 1);
            ArrayList<LMessage> list = new ArrayList<>();
            list.add(currentMessage);
            b.putParcelableArrayList("data", list);
            Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
            intent.putExtras(b);
            context.startActivity(intent);
        } else if (item.equals(LocaleController.getString("SaveExpression", R.string.SaveExpression))) {
            // The media fields are deserialized and cast to Image, so this action assumes an image
            // message.
            SGMediaObject.Image image = (SGMediaObject.Image) SGMediaStore.Instance().SGdeserialize(currentMessage.mediaConstructor, currentMessage.mediaAttribute, false);
            // The local file is found by dialog id and the image's original object key; that path,
            // the encrypt key, the user's uin and the size are passed to the save under
            // "gif_category".
            String url = SGFileLoader.getInstance().getMediaFilePath(currentMessage.dialogId, 0, image.originalObjectKey);
            ExpressionManager.getInstance().saveExpression(url, image.encryptKey, UserConfigCenter.getInstance().getClientUserUin(),
                    "gif_category", image.width, image.height)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Expression>>() {
                        @Override
                        public void accept(List<Expression> expressions) throws Exception {
                            // The saved expression list is posted on the default EventBus from the
                            // main thread for any subscriber of that type.
                            EventBus.getDefault().post(expressions);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed save only prints the stack trace; the user gets no message.
                            throwable.printStackTrace();
                        }
                    });
        } else if (item.equals(LocaleController.getString("audioPlaymodeB", R.string.audioPlaymodeB))) {
            ((SGChatActivity) context).switchSpeakerOrHeader(false);
            // "audio_mode" stores the same flag passed to switchSpeakerOrHeader: false for
            // playmodeB, true for playmodeA.
            SharedpreferencesUtil.putBoolean(context, "audio_mode", false);
        } else if (item.equals(LocaleController.getString("audioPlaymodeA", R.string.audioPlaymodeA))) {
            ((SGChatActivity) context).switchSpeakerOrHeader(true);
            SharedpreferencesUtil.putBoolean(context, "audio_mode", true);
        } else if (item.equals(LocaleController.getString("Recall", R.string.Recall))) {
            recallMessage();
        } else if (item.equals(LocaleController.getString("Multiple", R.string.Multiple))) {
            // Multi-select is started by posting an event with the message rather than calling the
            // activity.
            EventBus.getDefault().post(new ChatMoreAction(true, currentMessage));
        } else if (item.equals(LocaleController.getString("collection", R.string.collection))) {
            // This branch needs the context to be a BaseActivity.
            CollectionModel.processCollection((BaseActivity) context, currentMessage);
        } else if (item.equals(LocaleController.getString(R.string.Detail))) {
            Intent intent = new SGIntent(".dao.dialogs.MsgDetailActivity");
            // The whole message is sent to the detail screen under "extra".
            intent.putExtra("extra", currentMessage);
            context.startActivity(intent);
        }
    }

    /**
     * Shows a progress dialog, then asks DistributionCenter to recall the message by dialog id and
     * message id; the result code comes back on the main thread.
     */
    private void recallMessage() {
        ((SGChatActivity) context).showLoadingProgressDialog(LocaleController.getString("Recalling", R.string.Recalling));
        DistributionCenter.getInstance().recallMessage(currentMessage.dialogId, currentMessage.msgId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer errorCode) throws Exception {
                ((SGChatActivity) context).hideLoadingProgressDialog();
                // The dialog is hidden first for every result; 0 means the recall worked and
                // nothing more is shown.
                if (errorCode == 0) {
                    return;
                } else if (ChatUtils.handleTimeoutException((SGChatActivity) context, errorCode)) return;
                // Any other non-zero code ends in a short RecallFail toast.
                if (ErrorCode.ERR_PERMISSION_DENY.getErrorCode() == errorCode) {
                    Toast.makeText(context, LocaleController.getString("RecallFail", R.string.RecallFail), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, LocaleController.getString("RecallFail", R.string.RecallFail), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }
}
