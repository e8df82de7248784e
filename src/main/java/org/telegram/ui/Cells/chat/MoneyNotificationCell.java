/*
 * Renders money notifications as a card with a title, a time, an amount block or a sentence, and
 * up to five label/value rows. The notifications covered are deposits, withdrawals, refunds of
 * expired red packets, group-bill refunds and transfer refunds. onCreateView inflates the layout
 * once and caches each view in fields; onBindView then reads them. onBindView rebuilds the
 * notification from the message's stored payload and its constructor id, then fills the rows by
 * branching on the concrete notification type. Cells are reused, so resetView runs first on every
 * bind to undo visibility changes left by the previous message. getUserName supplies the other
 * party's name for transfer refunds.
 */
package org.telegram.ui.Cells.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject;
import org.telegram.xlnet.XLNotificationStore;

/**
 * Rows one and two are always shown; rows three to five sit inside their own container views so a
 * branch can show or hide a whole row.
 */
public class MoneyNotificationCell extends NotificationBaseCellImpl {
    private TextView mTvTitle;
    private TextView mTvTime;
    /**
     * Container for the description and amount; branches for in-progress or failed operations hide
     * it and show mTvContent instead.
     */
    private View mLayoutPrice;
    /**
     * Holds a formatted sentence that replaces the description and amount block; hidden by
     * default.
     */
    private TextView mTvContent;
    private TextView mTvDesc;
    private TextView mTvPrice;

    private TextView mTvItemOneTitle;
    private TextView mTvItemOneContent;
    private TextView mTvItemTwoTitle;
    private TextView mTvItemTwoContent;
    /**
     * Only rows three, four and five have container fields, so they are the only rows whose
     * visibility changes.
     */
    private View mLayoutItemThree;
    private TextView mTvItemThreeTitle;
    private TextView mTvItemThreeContent;
    private View mLayoutItemFour;
    private TextView mTvItemFourTitle;
    private TextView mTvItemFourContent;

    private View mLayoutItemFive;
    private TextView mTvItemFiveTitle;
    private TextView mTvItemFiveContent;

    private Context mContext;

    public MoneyNotificationCell(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's XML layout params are not resolved against one;
        // the width is instead capped at the screen width below.
        View rootView = inflater.inflate(R.layout.cell_money_notification, null);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title);
        mTvTime = (TextView) rootView.findViewById(R.id.tv_money_notification_time);
        mLayoutPrice = rootView.findViewById(R.id.layout_money_notification_price);
        mTvContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content);
        mTvDesc = (TextView) rootView.findViewById(R.id.tv_money_notification_desc);
        mTvPrice = (TextView) rootView.findViewById(R.id.tv_money_notification_price);
        mTvItemOneTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title_one);
        mTvItemOneContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content_one);
        mTvItemTwoTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title_two);
        mTvItemTwoContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content_two);
        mLayoutItemThree = rootView.findViewById(R.id.layout_money_notification_three);
        mTvItemThreeTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title_three);
        mTvItemThreeContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content_three);
        mLayoutItemFour = rootView.findViewById(R.id.layout_money_notification_four);
        mTvItemFourTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title_four);
        mTvItemFourContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content_four);
        mLayoutItemFive = rootView.findViewById(R.id.layout_money_notification_five);
        mTvItemFiveTitle = (TextView) rootView.findViewById(R.id.tv_money_notification_title_five);
        mTvItemFiveContent = (TextView) rootView.findViewById(R.id.tv_money_notification_content_five);
        setMaxWidth(CommonUtil.getScreenWidth(context));

        return rootView;
    }

    @Override
    public void onBindView(int position, LMessage message) {
        enableContentLongClicked();
        // Must run before the branches, which only move visibility away from the defaults set in
        // resetView.
        resetView();

        String dataJson = message.msgPreContent;
        int constructor = message.mediaConstructor;
        // The payload text in msgPreContent is parsed according to mediaConstructor. If the result
        // matches none of the branches below, only the time is written on this bind.
        XLNotificationObject xlNotification = XLNotificationStore.Instance().SGdeserialize(constructor, dataJson);

        // Set before branching, so every type shows the send time formatted to the minute.
        mTvTime.setText(LocaleController.formatAllTimeToMinute(message.msgSendTime));
        // Deposit success uses the default shape: the amount block plus rows one to three, with
        // rows four and five left hidden by resetView.
        if (xlNotification instanceof XLNotificationObject.DepositSuccessNotification) {
            XLNotificationObject.DepositSuccessNotification depositSuccessNotification = (XLNotificationObject.DepositSuccessNotification) xlNotification;
            mTvTitle.setText(R.string.DepositSuccessNotification);
            mTvDesc.setText(R.string.DepositMoneyDesc);
            mTvPrice.setText(LocaleController.formatPriceWithLong(depositSuccessNotification.depositAmount));

            mTvItemOneTitle.setText(R.string.PayTarget);
            mTvItemOneContent.setText(depositSuccessNotification.nickName);

            mTvItemTwoTitle.setText(R.string.PayCategory);
            mTvItemTwoContent.setText(depositSuccessNotification.transactionChanne);

            mTvItemThreeTitle.setText(R.string.RemarkDesc);
            mTvItemThreeContent.setText(R.string.RemarkMoneyDetail);
        } else if (xlNotification instanceof XLNotificationObject.WithdrawSuccessNotification) {
            XLNotificationObject.WithdrawSuccessNotification withdrawSuccessNotification = (XLNotificationObject.WithdrawSuccessNotification) xlNotification;
            mTvTitle.setText(R.string.WithdrawSuccessNotification);
            mTvDesc.setText(R.string.WithdrawMoneyDesc);
            mTvPrice.setText(LocaleController.formatPriceWithLong(withdrawSuccessNotification.withdrawAmount));

            mTvItemOneTitle.setText(R.string.ReceiveTarget);
            mTvItemOneContent.setText(withdrawSuccessNotification.cardHolderName);

            mTvItemTwoTitle.setText(R.string.ArrivalTime);
            // The arrival time comes from the payload's success time, not from the message send
            // time shown in the header.
            mTvItemTwoContent.setText(LocaleController.formatAllTime(withdrawSuccessNotification.withdrawSuccessTime));

            mTvItemThreeTitle.setText(R.string.ArrivalBank);
            mTvItemThreeContent.setText(withdrawSuccessNotification.bankName);

            mLayoutItemFour.setVisibility(View.VISIBLE);
            mTvItemFourTitle.setText(R.string.ArrivalAccount);
            mTvItemFourContent.setText(LocaleController.formatBankCardNo(withdrawSuccessNotification.cardNo));
        } else if (xlNotification instanceof XLNotificationObject.RedPacketExpiredNotification) {
            XLNotificationObject.RedPacketExpiredNotification redPacketExpiredNotification = (XLNotificationObject.RedPacketExpiredNotification) xlNotification;
            mTvTitle.setText(R.string.RedPacketExpiredNotification);
            mTvDesc.setText(R.string.RefundMoneyDesc);
            mTvPrice.setText(LocaleController.formatPriceWithLong(redPacketExpiredNotification.cashAmount));

            mTvItemOneTitle.setText(R.string.RefundCategory);
            mTvItemOneContent.setText(R.string.RefundBackToAccount);

            mTvItemTwoTitle.setText(R.string.ArrivalTime);
            mTvItemTwoContent.setText(LocaleController.formatAllTime(redPacketExpiredNotification.autoRefundTime));

            mTvItemThreeTitle.setText(R.string.RefundReason);
            mTvItemThreeContent.setText(R.string.RefundRedPacketReason);

            mLayoutItemFour.setVisibility(View.VISIBLE);
            mTvItemFourTitle.setText(R.string.RemarkDesc);
            mTvItemFourContent.setText(R.string.RemarkMoneyDetail);
        } else if (xlNotification instanceof XLNotificationObject.GroupbillAutoRefundRobotNotification) {
            XLNotificationObject.GroupbillAutoRefundRobotNotification groupbillAutoRefundRobotNotification = (XLNotificationObject.GroupbillAutoRefundRobotNotification) xlNotification;
            mTvTitle.setText(R.string.GroupbillExpiredRefundNotification);
            mTvDesc.setText(R.string.RefundMoneyDesc);
            mTvPrice.setText(LocaleController.formatPriceWithLong(groupbillAutoRefundRobotNotification.cashAmount));

            mTvItemOneTitle.setText(R.string.RefundCategory);
            mTvItemOneContent.setText(R.string.RefundBackToAccount);

            mTvItemTwoTitle.setText(R.string.ArrivalTime);
            mTvItemTwoContent.setText(LocaleController.formatAllTime(groupbillAutoRefundRobotNotification.autoRefundTime));

            mTvItemThreeTitle.setText(R.string.BillCreateGroup);
            // The group title is wrapped in literal double quotes, so a group titled Team shows as
            // "Team".
            mTvItemThreeContent.setText("\"" + groupbillAutoRefundRobotNotification.groupTitle+"\"");

            mLayoutItemFour.setVisibility(View.VISIBLE);
            mTvItemFourTitle.setText(R.string.RefundReason);
            // The localized reason template receives the sender name as its single format
            // argument.
            mTvItemFourContent.setText(String.format(LocaleController.getString("RefundBillReason", R.string.RefundBillReason), groupbillAutoRefundRobotNotification.senderName));

            mLayoutItemFive.setVisibility(View.VISIBLE);
            mTvItemFiveTitle.setText(R.string.RemarkDesc);
            mTvItemFiveContent.setText(R.string.RemarkMoneyDetail);
        } else if (xlNotification instanceof XLNotificationObject.DepositingNotification) {
            XLNotificationObject.DepositingNotification depositingNotification = (XLNotificationObject.DepositingNotification) xlNotification;
            mTvTitle.setText(LocaleController.getString("DepositNotification", R.string.DepositNotification));
            mLayoutPrice.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(String.format(LocaleController.getString("DepositStartTips", R.string.DepositStartTips), String.valueOf(LocaleController.formatPriceWithLong(depositingNotification.depositAmount))));

            mTvItemOneTitle.setText(R.string.PayTarget);
            mTvItemOneContent.setText(depositingNotification.nickName);

            mTvItemTwoTitle.setText(R.string.PayCategory);
            mTvItemTwoContent.setText(depositingNotification.transactionChanne);

            mTvItemThreeTitle.setText(R.string.RemarkDesc);
            mTvItemThreeContent.setText(R.string.DepositStartRemarkTips);
        } else if (xlNotification instanceof XLNotificationObject.DepositFailureNotification) {
            XLNotificationObject.DepositFailureNotification depositFailureNotification = (XLNotificationObject.DepositFailureNotification) xlNotification;
            mTvTitle.setText(LocaleController.getString("DepositNotification", R.string.DepositNotification));
            mLayoutPrice.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(String.format(LocaleController.getString("DepositFailTips", R.string.DepositFailTips), String.valueOf(LocaleController.formatPriceWithLong(depositFailureNotification.depositAmount))));

            mTvItemOneTitle.setText(R.string.PayTarget);
            mTvItemOneContent.setText(depositFailureNotification.nickName);

            mTvItemTwoTitle.setText(R.string.PayCategory);
            mTvItemTwoContent.setText(depositFailureNotification.transactionChanne);

            mLayoutItemThree.setVisibility(View.GONE);
        } else if (xlNotification instanceof XLNotificationObject.WithdrawFailureNotification) {
            XLNotificationObject.WithdrawFailureNotification withdrawFailureNotification = (XLNotificationObject.WithdrawFailureNotification) xlNotification;
            mTvTitle.setText(R.string.WithdrawFailureNotification);
            mLayoutPrice.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(String.format(LocaleController.getString("WithdrawFailTips", R.string.WithdrawFailTips), LocaleController.formatPriceWithLong(withdrawFailureNotification.withdrawAmount)));

            mTvItemOneTitle.setText(R.string.WithdrawTarget);
            mTvItemOneContent.setText(withdrawFailureNotification.cardHolderName);

            mTvItemTwoTitle.setText(R.string.WithdrawBank);
            mTvItemTwoContent.setText(withdrawFailureNotification.bankName);

            mTvItemThreeTitle.setText(R.string.WithdrawAccount);
            mTvItemThreeContent.setText(LocaleController.formatBankCardNo(withdrawFailureNotification.cardNo));

            mLayoutItemFour.setVisibility(View.VISIBLE);
            mTvItemFourTitle.setText(R.string.WithdrawFailReason);
            mTvItemFourContent.setText(R.string.WithdrwaFailReasonContent);
        } else if (xlNotification instanceof XLNotificationObject.MoneyTransferExpiredNotification) {
            XLNotificationObject.MoneyTransferExpiredNotification moneyTransferExpiredNotification = (XLNotificationObject.MoneyTransferExpiredNotification) xlNotification;
            mTvTitle.setText(R.string.TransferRefundNotification);
            mTvDesc.setText(LocaleController.getString("RefundMoneyDesc", R.string.RefundMoneyDesc));
            mTvPrice.setText(LocaleController.formatPriceWithLong(moneyTransferExpiredNotification.cashAmount));

            // The sender layout uses five rows starting with the refund category. The receiver
            // layout uses three rows starting with the reason, so the receiver never sees rows
            // four or five.
            if (moneyTransferExpiredNotification.isSender) {
                mTvItemOneTitle.setText(R.string.RefundCategory);
                mTvItemOneContent.setText(R.string.RefundBackToAccount);

                mTvItemTwoTitle.setText(R.string.RefundReason);
                // The other party's name is resolved locally through getUserName rather than taken
                // directly from the payload.
                mTvItemTwoContent.setText(String.format(LocaleController.getString("TransferSendRefundReason", R.string.TransferSendRefundReason), getUserName(moneyTransferExpiredNotification.otherUserId, moneyTransferExpiredNotification.otherUserNickName)));

                mTvItemThreeTitle.setText(R.string.RefundTime);
                mTvItemThreeContent.setText(LocaleController.formatAllTime(moneyTransferExpiredNotification.refundTime));

                mLayoutItemFour.setVisibility(View.VISIBLE);
                mTvItemFourTitle.setText(R.string.TransferTime);
                mTvItemFourContent.setText(LocaleController.formatAllTime(moneyTransferExpiredNotification.sendTime));

                mLayoutItemFive.setVisibility(View.VISIBLE);
                mTvItemFiveTitle.setText(R.string.RemarkDesc);
                mTvItemFiveContent.setText(R.string.RemarkMoneyDetail);
            } else {
                mTvItemOneTitle.setText(R.string.RefundReason);
                mTvItemOneContent.setText(String.format(LocaleController.getString("TransferReceiveRefundReason", R.string.TransferReceiveRefundReason), getUserName(moneyTransferExpiredNotification.otherUserId, moneyTransferExpiredNotification.otherUserNickName)));

                mTvItemTwoTitle.setText(R.string.RefundTime);
                mTvItemTwoContent.setText(LocaleController.formatAllTime(moneyTransferExpiredNotification.refundTime));

                mTvItemThreeTitle.setText(R.string.TransferTime);
                mTvItemThreeContent.setText(LocaleController.formatAllTime(moneyTransferExpiredNotification.sendTime));
            }
        }
    }

    /**
     * Returns the best local name for uin, in order of preference. A contact's alias comes first,
     * or its nickName when the alias is empty. Without a contact, the title of the dialog from
     * getOrCreateDialog is used. If neither exists, the payload nickName is used, or
     * ChatUtils.getEncryptUin(uin) when that is empty. For example, a contact with an empty alias
     * and nickName Ann yields Ann.
     */
    private String getUserName(long uin, String nickName) {
        User user = ContactsManager.getInstance().getContactUserByUid(uin);
        if (user != null) {
            return TextUtils.isEmpty(user.alias) ? user.nickName : user.alias;
        } else {
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(uin);
            if (dialog != null) {
                return dialog.dialogTitle;
            } else {
                return TextUtils.isEmpty(nickName) ? ChatUtils.getEncryptUin(uin) : nickName;
            }
        }
    }

    /**
     * Restores the default card: the amount block visible, the sentence hidden, row three visible,
     * and rows four and five hidden. Each branch in onBindView changes only what differs from
     * this.
     */
    private void resetView() {
        mLayoutPrice.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.GONE);
        mLayoutItemFour.setVisibility(View.GONE);
        mLayoutItemFive.setVisibility(View.GONE);
        mLayoutItemThree.setVisibility(View.VISIBLE);
    }
}
