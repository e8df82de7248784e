/*
 * Collects the actions offered for a pressed chat message and shows them in a ChatActionWindow at
 * the press point. Callers chain add calls, each appending one ChatAction with a localised label
 * and an icon, optionally set a window-wide item listener, then call build with the anchor view.
 * Actions keep the order in which they were added. Any per-action OnItemClick is stored in a map
 * keyed by that action object and read through getItemClickMap, because this class never invokes
 * those callbacks itself.
 */
package org.sydetix.dao.dialogs.model;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.sydetix.R;
import org.sydetix.dao.common.view.ChatActionWindow;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.LocaleController;

public class ChatDiaLogBuilder {

    /**
     * Per-action callback; the type code and the message are supplied by whoever dispatches the
     * click.
     */
    public interface OnItemClick {
        void onClick(Context context, int type, LMessage lMessage);
    }


    private Context context;
    /**
     * Press coordinates from the constructor, passed unchanged to showAsLocation when the window
     * is built.
     */
    private float pressX;
    private float pressY;
    /**
     * Actions in insertion order; this is the list the window receives, so it fixes the menu
     * order.
     */
    private ArrayList<ChatAction> data = new ArrayList<>();
    /**
     * Holds only actions added with a non-null callback, keyed by the same ChatAction instance
     * that was placed in data.
     */
    private Map<ChatAction, OnItemClick> clickMap = new HashMap<>();
    private ChatActionWindow.DiaLogItemClick diaLogItemClick;
    private ChatActionWindow chatActionWindow;


    public ChatDiaLogBuilder(Context context, float pressX, float pressY) {
        this.context = context;
        this.pressX = pressX;
        this.pressY = pressY;
    }

    public float getPressX() {
        return pressX;
    }

    public float getPressY() {
        return pressY;
    }

    /**
     * Each no-argument add method delegates with a null callback, so the action still appears in
     * the menu but gets no map entry.
     */
    public ChatDiaLogBuilder addReplay() {
        return addReplay(null);
    }

    /**
     * Shared by every add method: it always appends to data and records the callback only when one
     * is given. Adding the same kind of action twice yields two entries, since each add call
     * creates a new ChatAction.
     */
    private void addOp(ChatAction chatAction, OnItemClick onItemClick){
        data.add(chatAction);
        if (onItemClick != null) {
            clickMap.put(chatAction, onItemClick);
        }
    }

    public ChatDiaLogBuilder addReplay(final OnItemClick onItemClick) {
        ChatAction action = new ChatAction(LocaleController.getString("Reply", R.string.Reply), R.drawable.icon_chat_action_reply);
        addOp(action, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addForward() {
        return addForward(null);
    }

    public ChatDiaLogBuilder addForward(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("Forward", R.string.Forward), R.drawable.icon_chat_action_forward);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addCopy() {
        return addCopy(null);
    }

    public ChatDiaLogBuilder addCopy(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("Copy", R.string.Copy), R.drawable.icon_chat_action_copy);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addDelete() {
        return addDelete(null);
    }

    public ChatDiaLogBuilder addDelete(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("Delete", R.string.Delete), R.drawable.icon_chat_action_delete);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addSaveExpression() {
        return addSaveExpression(null);
    }

    public ChatDiaLogBuilder addSaveExpression(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("SaveExpression", R.string.SaveExpression), R.drawable.icon_chat_action_expression);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addSpeakMode() {
        return addSpeakMode(null);
    }

    public ChatDiaLogBuilder addSpeakMode(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("audioPlaymodeB", R.string.audioPlaymodeB), R.drawable.icon_chat_action_speaker);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addAudioMode() {
        return addAudioMode(null);
    }

    public ChatDiaLogBuilder addAudioMode(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("audioPlaymodeA", R.string.audioPlaymodeA), R.drawable.icon_chat_action_receiver);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addRecall() {
        return addRecall(null);
    }

    public ChatDiaLogBuilder addRecall(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("Recall", R.string.Recall),  R.drawable.icon_chat_action_recall);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addDetail() {
        return addDetail(null);
    }

    public ChatDiaLogBuilder addDetail(OnItemClick onItemClick) {
        // Uses the string lookup that takes only a resource id, unlike its neighbours, which also
        // pass a key name.
        addOp(new ChatAction(LocaleController.getString(R.string.Detail), R.drawable.icon_file_unread), onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addMore() {
        return addMore(null);
    }

    public ChatDiaLogBuilder addMore(OnItemClick onItemClick) {
        ChatAction chatAction = new ChatAction(LocaleController.getString("Multiple", R.string.Multiple), R.drawable.icon_chat_action_more);
        addOp(chatAction, onItemClick);
        return this;
    }

    public ChatDiaLogBuilder addCollection(OnItemClick onItemClick) {
        addOp(new ChatAction(LocaleController.getString("collection", R.string.collection), R.drawable.icon_add_collection), onItemClick);
        return this;
    }

    /**
     * Stored until build; when it is null, build does not call setDiaLogItemClick at all.
     */
    public ChatDiaLogBuilder addDiaLogItemClick(ChatActionWindow.DiaLogItemClick diaLogItemClick) {
        this.diaLogItemClick = diaLogItemClick;
        return this;
    }

    /**
     * Each call creates and shows a new window and replaces the stored reference; the window is
     * handed the builder's own data list object.
     */
    public void build(View layout) {
        chatActionWindow = new ChatActionWindow(context);
        if (diaLogItemClick != null) {
            chatActionWindow.setDiaLogItemClick(diaLogItemClick);
        }
        chatActionWindow.setChatAction(data);

        chatActionWindow.showAsLocation(layout, pressX, pressY);
    }

    /**
     * Null until build has run.
     */
    public ChatActionWindow getChatActionWindow() {
        return chatActionWindow;
    }

    public Map<ChatAction, OnItemClick> getItemClickMap() {
        return clickMap;
    }
}
