/*
 * Base FrameLayout for chat message cells. setData runs on each bind: it records the dialog id,
 * calls initCellLayout, decides whether to show the send time by comparing with the previous
 * message, and only then calls onBindView. Touch interception blocks every child touch while
 * DistributionCenter reports the dialog as kicked. The time label appears only when two messages
 * fall into different five-minute buckets.
 */
package org.telegram.ui.Cells.chat.interfaces;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;

public abstract class MsgBaseCell extends FrameLayout implements BaseCell, RecyclerCell, ContentClickListener {
    // 显示信息发送时间间隔 5分钟
    protected static final int TIME_INTERVAL = 1000 * 60 * 5;

    /**
     * Static, so it affects every cell; when true, the label shows the raw millisecond timestamp
     * after the formatted date and is never hidden.
     */
    public static boolean debug = false;

    /**
     * Set in setData and read during touch interception; it stays 0 until the first bind.
     */
    private long mDialogId;

    public MsgBaseCell(Context context) {
        super(context);
    }

    /**
     * 所有Cell普遍固有处理 在onBindView前通杀处理
     */
    public void setData(LMessage preMessage, LMessage currentMessage, int position) {
        // Order matters: the dialog id is stored first so interception checks the current dialog,
        // the layout is prepared before the time logic hides views in it, and onBindView runs last
        // so it can override both.
        mDialogId = currentMessage.dialogId;
        initCellLayout(position, currentMessage);
        updateTime(preMessage, currentMessage);
        onBindView(position, currentMessage);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this cell's own onTouchEvent, so none of its
        // children receive it.
        if (DistributionCenter.getInstance().isKick(mDialogId)) {
            return true;//拦截事件 不让点击cell的东西 显示被踢了的时候
        }
        return super.onInterceptTouchEvent(ev);
    }

    public abstract void initCellLayout(int position, LMessage currentMessage);

    private void updateTime(LMessage preMessage, LMessage currentMessage) {
        // The first message in a list, which has no predecessor, always shows its time.
        if (preMessage == null) {
            displaySendTime(currentMessage.msgSendTime);

        } else {
            // Times are split into buckets aligned to multiples of 300000 ms. Sends at 299999 and
            // 300001 fall into buckets 0 and 1, so the time shows even though they are 2 ms apart.
            // Sends at 1 and 299999 share bucket 0, so the time is hidden.
            long preTime = preMessage.msgSendTime / TIME_INTERVAL;
            long curTime = currentMessage.msgSendTime / TIME_INTERVAL;

            if (debug) {
                displayDebugSendTime(currentMessage.msgSendTime);

            } else if (preTime < curTime) {
                displaySendTime(currentMessage.msgSendTime);

            } else {
                hideSendTime();

                // Avatar and name are hidden only within the same bucket, for the same sender, and
                // when the previous message is a normal user message.
                if (currentMessage.srcUin == preMessage.srcUin && isNormalUserMessage(preMessage)) {
                    hideAvatarAndNameView();
                }
            }
        }
    }

    /**
     * 判断是否为用户发送的普通消息 其它消息不处理
     */
    private boolean isNormalUserMessage(LMessage message) {
        int type = getMessageType(message);
        return (type == Consts.MsgType.TEXT || type == Consts.MsgType.TEXT_REPLY || type == Consts.MsgType.TEXT_SHARE || type == Consts.MsgType.IMAGE
                || type == Consts.MsgType.IMAGE_REPLY || type == Consts.MsgType.AUDIO || type == Consts.MsgType.AUDIO_REPLY || type == Consts.MsgType.CONTACT
                || type == Consts.MsgType.CONTACT_REPLY || type == Consts.MsgType.VIDEO || type == Consts.MsgType.VIDEO_REPLY || type == Consts.MsgType.LOCATION_REPLY
                || type == Consts.MsgType.LINK || type == Consts.MsgType.LOCATION || type == Consts.MsgType.LINK_REPLY || type == Consts.MsgType.GROUP_INVITATION
                || type == Consts.MsgType.VOICE_CHAT || type == Consts.MsgType.VIDEO_CHAT || type == Consts.MsgType.SHARE_LINK || type == Consts.MsgType.FILE
                || type == Consts.MsgType.FILE_REPLY || type == Consts.MsgType.CHAT_RECORD || type == Consts.MsgType.CHAT_RECORD_REPLY
        );
    }

    /**
     * displayType未设置时 根据消息内容计算
     */
    private int getMessageType(LMessage message) {
        // A negative displayType means it was never set, so the type is computed from the message
        // content.
        if (message.displayType >= 0) {
            return message.displayType;
        }

        return ChatUtils.getMessageDisplayType(message);
    }

    private void displaySendTime(long sendTime) {
        // Converts milliseconds to seconds before formatting.
        String time = LocaleController.formatDate(sendTime / 1000);
        displaySendTime(time);
    }

    private void displayDebugSendTime(long sendTime) {
        String time = LocaleController.formatDate(sendTime / 1000);
        displaySendTime(time + " " + sendTime);
    }

    protected boolean isMainThread() {
        // Compares the calling thread with the main looper's thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
