/*
 * Models the notification payloads the client receives as a tree of small classes under one
 * abstract base. The base and its abstract layers settle three questions for each payload: whether
 * it is shown, which display type it uses, and how its text is built, either from a template id
 * plus params, a localized string, or a field. Concrete payloads hold public fields with getters
 * and setters. A static constructor number returned by getConstructor identifies each payload
 * class. Payloads that implement HandleNotify apply their effect when handleNotification is
 * called. Clickable payloads turn their text into a SpannableString whose names report taps
 * through ClickableCallback.
 */
package org.telegram.xlnet;

import android.text.SpannableString;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.SGApplication;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.event.FrozenGroupEvent;
import org.sydetix.business.receivemsg.UploadAppLogRunnable;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.TemplateId;
import org.telegram.tgnet.NettyEndpoint;

/**
 * Root of every notification payload here; subclasses must supply the constructor number, display
 * text, display type and visibility, while JSON output, the custom-message flag and operator
 * naming are shared.
 */
public abstract class XLNotificationObject {
    /**
     * Concrete subclasses return their own public static constructor field, so the value belongs
     * to the class, not the instance, and a setConstructor call changes it for every instance at
     * once.
     */
    public abstract int getConstructor();

    /**
     * Text to show for the notification; invisible payloads return an empty string and template
     * payloads build it from templateId and params.
     */
    public abstract String getText();

    /**
     * Returns one of the Consts.MsgType values for shown payloads; InvisibleNotify subclasses
     * return Integer.MAX_VALUE instead.
     */
    public abstract int getDisplayType();

    /**
     * Decides whether the payload is shown at all; several subclasses override the default of
     * their parent layer, so check the concrete class rather than its base.
     */
    public abstract boolean isVisibleNotify();

    /**
     * Serializes this object with fastjson, whose output is built from the public fields and the
     * getter methods, so a getter that does a lookup, such as a localized getText, runs during
     * serialization.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Defaults to false; in this file only the cancel, end and timeout private audio call payloads
     * return true.
     */
    public boolean isCustomMessage() {
        return false;
    }

    /**
     * Returns the localized "You" when the operator is the signed-in user, otherwise the nickname
     * wrapped in double quotes; for example nickname abc from another user gives "abc" with the
     * quotes included.
     */
    protected String getOperationName(long operatorUserId, String operatorNickName) {
        if (operatorUserId == UserConfigCenter.getInstance().getClientUserUin()) {
            return LocaleController.getString("You", R.string.You);
        }
        return "\"" + operatorNickName + "\"";
    }

    /**
     * Same rule as the overload above, but the "You" text comes from the caller's resource id, so
     * the wording can differ per template while the key stays "You".
     */
    protected String getOperationName(long operatorUserId, String operatorNickName, int ownerResId) {
        if (operatorUserId == UserConfigCenter.getInstance().getClientUserUin()) {
            return LocaleController.getString("You", ownerResId);
        }
        return "\"" + operatorNickName + "\"";
    }

    /**
     * Base for payloads whose text is a server template: getText hands templateId and params to
     * TemplateId.getTemplateMessage.
     */
    public static abstract class TemplateIdNotify extends XLNotificationObject {
        /**
         * Template selector passed to TemplateId; its values are defined by the server and are not
         * interpreted in this class.
         */
        public int templateId;
        /**
         * Starts as an empty list so getText and the clickable helpers do not meet null unless a
         * setter replaces it with null.
         */
        public List<String> params = new ArrayList<String>();

        @Override
        public String getText() {
            // The template message is rebuilt on every call, so changes to params after
            // construction appear in the next getText.
            return TemplateId.getTemplateMessage(templateId, params);
        }

        /**
         * Returns the live list, not a copy; callers that add to it change the text this payload
         * produces.
         */
        public List<String> getParams() {
            return params;
        }
    }

    /**
     * Fixes visibility to true but leaves getDisplayType to each concrete subclass.
     */
    public static abstract class VisibleTemplateIdNotify extends TemplateIdNotify {
        @Override
        public boolean isVisibleNotify() {
            return true;
        }
    }

    /**
     * Visible layer for payloads whose text is not template based; subclasses still choose text
     * and display type.
     */
    public static abstract class VisibleNotify extends XLNotificationObject {
        @Override
        public boolean isVisibleNotify() {
            return true;
        }
    }

    /**
     * Hidden layer: the payload is not shown, has no text and uses Integer.MAX_VALUE as display
     * type, although a few subclasses override visibility back to true.
     */
    public static abstract class InvisibleNotify extends XLNotificationObject {
        @Override
        public boolean isVisibleNotify() {
            return false;
        }

        @Override
        public int getDisplayType() {
            // Integer.MAX_VALUE is used as the display type of hidden payloads.
            return Integer.MAX_VALUE;
        }

        @Override
        public String getText() {
            // Empty text for hidden payloads, so any templateId or params a subclass holds never
            // reach getText through this layer.
            return "";
        }
    }

    /**
     * Visible template payload that always uses the normal-text display type; subclasses may still
     * override visibility.
     */
    public static abstract class VisibleTemplateIdNormalNotify extends TemplateIdNotify {
        @Override
        public boolean isVisibleNotify() {
            return true;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }
    }

    /**
     * Visible, non-template payload rendered with the normal-text display type; the text comes
     * from the subclass.
     */
    public static abstract class VisibleNormalNotify extends VisibleNotify {
        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }
    }

    /**
     * Template payload whose user names inside the text can be tapped; the name list and id list
     * come from overridable hooks, so subclasses change what is clickable by overriding
     * getClickableNameList, getClickableIdList, getOperatorUserId or getIdListFromParam.
     */
    public static abstract class VisibleClickableTemplateIdNormalNotify extends VisibleTemplateIdNormalNotify implements NormalClickableNotify {
        @Override
        public SpannableString getClickableText(ClickableCallback callback) {
            // Text, clickable names and extra clickable words are gathered first; both name
            // sources may be null, and the id sources are read only once at least one name source
            // is present.
            String body = getText();
            List<String> textList = getClickableNameList();
            List<String> extraTxt = getExtraClickableText();
            // When neither source yields names the text is returned without spans; this is what
            // happens when getNameListFromParam returns null and no extra text is defined.
            if (extraTxt == null && textList == null) {
                return new SpannableString(body);
            }
            // Names go in first and extra words after them, the same order used for the ids below,
            // so both lists line up by position; for example names [abc] plus extra [suffix] give
            // [abc, suffix].
            final ArrayList<String> clickableTxtList = new ArrayList<String>();
            if (textList != null && !textList.isEmpty()) {
                clickableTxtList.addAll(textList);
            }
            if (extraTxt != null && !extraTxt.isEmpty()) {
                clickableTxtList.addAll(extraTxt);
            }
            // Ids are merged in the same order as the names: hook ids first, then extra ids; for
            // example operator id 7 and extra id 100 give [7, 100].
            List<Long> textIDList = getClickableIdList();
            List<Long> extraTxtId = getExtraClickableTextId();
            final ArrayList<Long> clickableIdList = new ArrayList<Long>();
            if (textIDList != null && !textIDList.isEmpty()) {
                clickableIdList.addAll(textIDList);
            }
            if (extraTxtId != null && !extraTxtId.isEmpty()) {
                clickableIdList.addAll(extraTxtId);
            }
            // ClickableUtil receives the text, the names as an array, the ids and the highlight
            // color from text_assistant_addfriend_name; the callback below is what runs when a
            // span is tapped.
            return ClickableUtil.getClickableText(body, clickableTxtList.toArray(new String[clickableTxtList.size()]), clickableIdList,
                    SGApplication.applicationContext.getResources().getColor(R.color.text_assistant_addfriend_name), false, new ClickableUtil.ClickCallback() {
                        @Override
                        public void onClick(String name, long textId) {
                            // Locates the tapped name in the merged list; a name that is not in
                            // the list is ignored.
                            int index = clickableTxtList.indexOf(name);
                            if (index != -1) {
                                // Forwards the tap only when a callback was given and the id list
                                // has an entry at the name's position; the uid passed on is the
                                // textId supplied by ClickableUtil.
                                if (callback != null && clickableIdList != null && clickableIdList.size() > index) {
                                    callback.clickItemText(textId, name);
                                }
                            }
                        }
                    });
        }

        /**
         * Default operator id of 0, which getIdListFromParam treats as no operator, so the base id
         * list holds nothing from the operator.
         */
        @Override
        public long getOperatorUserId() {
            return 0;
        }

        /**
         * Turns params into clickable names by splitting comma-joined entries; for example
         * ["abc,def", "", "ghi"] gives [abc, def, ghi], with empty entries and empty pieces
         * dropped.
         */
        public List<String> getNameListFromParam(List<String> param) {
            List<Long> ownerUserList = getClickableIdList();
            // Names are produced only when there is at least one clickable id, so a subclass whose
            // id list is empty ends up with plain text.
            if (ownerUserList == null || ownerUserList.isEmpty()) {
                return null;
            }
            if (param == null || param.isEmpty()) {
                return null;
            }
            final List<String> list = new ArrayList<String>();
            for (String temp : param) {
                if (!TextUtils.isEmpty(temp)) {
                    // An entry without a comma is kept whole; one with commas is split, and split
                    // drops trailing empties while the isEmpty check drops inner ones, so "a,,b"
                    // yields [a, b].
                    if (!temp.contains(",")) {
                        list.add(temp);
                    } else {
                        String[] concatList = temp.split(",");
                        for (String item : concatList) {
                            if (!TextUtils.isEmpty(item)) {
                                list.add(item);
                            }
                        }
                    }
                }
            }
            // Returns null instead of an empty list so getClickableText can take its plain-text
            // shortcut.
            if (list.isEmpty()) {
                return null;
            }
            return list;
        }

        /**
         * Builds the clickable id list: the operator first, then the given ids; with operator 7,
         * signed-in user 5 and param [8, 9] the result is [7, 8, 9].
         */
        public List<Long> getIdListFromParam(List<Long> param) {
            List<Long> list = new ArrayList<Long>();
            long id = getOperatorUserId();
            // The operator is left out when it is 0 or the signed-in user; with operator 5 and
            // user 5 the same example gives [8, 9].
            if (0L != id && id != UserConfigCenter.getInstance().getClientUserUin()) {
                list.add(id);
            }

            if (param != null && !param.isEmpty()) {
                list.addAll(param);
            }
            return list;
        }

        /**
         * Base id list holds only the operator, since no extra ids are passed.
         */
        @Override
        public List<Long> getClickableIdList() {
            return getIdListFromParam(null);
        }

        /**
         * Base name list treats every param as a possible name; subclasses narrow it when only
         * some params are names.
         */
        @Override
        public List<String> getClickableNameList() {
            return getNameListFromParam(getParams());
        }

        /**
         * No extra clickable words by default, which leaves the shortcut in getClickableText
         * available.
         */
        @Override
        public List<String> getExtraClickableText() {
            return null;
        }

        /**
         * No extra ids by default, matching the empty extra text above.
         */
        @Override
        public List<Long> getExtraClickableTextId() {
            return null;
        }
    }

    /**
     * Adds the operator id on top of the clickable contract;
     * VisibleClickableTemplateIdNormalNotify uses it to place the operator at the front of the
     * clickable id list.
     */
    public interface NormalClickableNotify extends BaseClickableNotify {
        long getOperatorUserId();
    }

    /**
     * Receives the id and the tapped name from a clickable notification text.
     */
    public interface ClickableCallback {
        void clickItemText(long uid, String nickName);
    }

    /**
     * Contract for turning a notification into tappable text: names and ids, each with an extra
     * list, feed getClickableText.
     */
    public interface BaseClickableNotify {
        SpannableString getClickableText(ClickableCallback callback);

        List<Long> getClickableIdList();

        List<Long> getExtraClickableTextId();

        List<String> getClickableNameList();

        List<String> getExtraClickableText();
    }

    /**
     * Marks payloads tied to a group so callers can read the group id without knowing the concrete
     * class.
     */
    public interface GroupNotify {
        public long getGroupId();
    }

    /**
     * Payloads that change client state when received; the id argument comes from the caller and
     * most implementations pass it on unchanged.
     */
    public interface HandleNotify {
        public void handleNotification(long id);
    }

    /**
     * Hidden payload carrying a user's uin and nickname; nothing in it is shown and it has no
     * handler.
     */
    public static class AddUserNotification extends InvisibleNotify {
        /**
         * Public, static and non-final, so setConstructor or direct assignment changes the number
         * for the whole class.
         */
        public static int constructor = 805371907;
        public long strangerUin;
        public String strangerNickName;

        /**
         * Replaces the class-wide constructor number; existing instances report the new value at
         * once.
         */
        public static void setConstructor(int constructor) {
            AddUserNotification.constructor = constructor;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long getStrangerUin() {
            return strangerUin;
        }

        public void setStrangerUin(long strangerUin) {
            this.strangerUin = strangerUin;
        }

        public String getStrangerNickName() {
            return strangerNickName;
        }

        public void setStrangerNickName(String strangerNickName) {
            this.strangerNickName = strangerNickName;
        }

        @Override
        public String toString() {
            return "AddUserNotification{" +
                    "strangerUin=" + strangerUin +
                    ", strangerNickName='" + strangerNickName + '\'' +
                    '}';
        }

    }

    /**
     * Hidden payload about a group bill, with bill and destination ids plus template data that the
     * hidden layer never turns into text.
     */
    public static class GroupbillCompleteNotification extends InvisibleNotify {
        public static int constructor = 805437445;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        /**
         * InvisibleNotify does not hold template fields, so each group-bill payload declares its
         * own templateId and params.
         */
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillCompleteNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Same shape as the completed group-bill payload, differing only in constructor number and
     * toString label.
     */
    public static class GroupbillRevNotification extends InvisibleNotify {
        public static int constructor = 805437444;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillRevNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Same shape as the other group-bill payloads; the template data is stored but getText still
     * returns an empty string.
     */
    public static class GroupbillPayNotification extends InvisibleNotify {
        public static int constructor = 805437443;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillPayNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Visible money-change payload; its text is a fixed localized string, so the ids, amount and
     * refund time are carried only for whoever reads the fields.
     */
    public static class RedPacketExpiredNotification extends VisibleNotify {
        public static int constructor = 805437442;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long redPacketId;
        public long cashAmount;

        /**
         * Stored as received; no method here converts or checks this time value.
         */
        public long autoRefundTime;

        @Override
        public String getText() {
            return LocaleController.getString("RedPacketExpiredNotification", R.string.RedPacketExpiredNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(long redPacketId) {
            this.redPacketId = redPacketId;
        }

        public long getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(long cashAmount) {
            this.cashAmount = cashAmount;
        }

        public long getAutoRefundTime() {
            return autoRefundTime;
        }

        public void setAutoRefundTime(long autoRefundTime) {
            this.autoRefundTime = autoRefundTime;
        }

        @Override
        public String toString() {
            return "RedPacketExpiredNotification [destId=" + destId + ", redPacketId=" + redPacketId + ", cashAmount=" + cashAmount + ", autoRefundTime=" + autoRefundTime + "]";
        }
    }

    /**
     * Shown template payload for an opened red packet, using the red-packet-open display type and
     * exposing sender, taker and nickname through the red-packet interface.
     */
    public static class RedPacketOpenNotification extends TemplateIdNotify implements RedPacketNotification {
        public static int constructor = 805437441;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long redPacketId;
        public long senderId;
        public long takerId;
        public long packetSendTime;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;

        }

        @Override
        public long getRedPacketId() {
            return redPacketId;
        }

        @Override
        public long getPacketSendTime() {
            return packetSendTime;
        }

        @Override
        public long getSenderId() {
            return senderId;
        }

        @Override
        public long getTakerId() {
            return takerId;
        }

        @Override
        public String getTargetNickname() {
            // The first param is taken as the other party's nickname; null when params is null or
            // empty.
            if (getParams() != null && !getParams().isEmpty()) {
                return getParams().get(0);
            }
            return null;
        }

        // The other party of the packet as seen by the current user, or 0 if there is none
        @Override
        public long getTargetUid() {

            // A packet whose sender also took it has no other party, so 0 is returned before the
            // signed-in user is checked.
            if (senderId == takerId) {
                return 0;
            }

            // Picks the side that is not the signed-in user; with sender 10 and taker 20, user 20
            // gives 10, user 10 gives 20, and user 30 gives 0.
            long uin = UserConfigCenter.getInstance().getClientUserUin();
            if (takerId == uin) {
                return senderId;
            } else if (senderId == uin) {
                return takerId;
            } else {
                return 0;
            }
        }

        public void setRedPacketId(long redPacketId) {
            this.redPacketId = redPacketId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        /**
         * Repeats the visible setting because TemplateIdNotify leaves visibility abstract.
         */
        @Override
        public boolean isVisibleNotify() {
            return true;
        }

        /**
         * Red-packet display type rather than the normal-text type used by most template payloads.
         */
        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_REDPACKET_OPEN;
        }

        @Override
        public String toString() {
            return "RedPacketOpenNotification{" +
                    "destId=" + destId +
                    ", rewardId=" + redPacketId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    public static class GroupbillExpiredNotification extends InvisibleNotify {
        public static int constructor = 805437446;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillExpiredNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    public static class GroupbillAutoRevNotification extends InvisibleNotify {
        public static int constructor = 805437447;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillAutoRevNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    public static class GroupbillAutoRefundNotification extends InvisibleNotify {
        public static int constructor = 805437448;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupbillAutoRefundNotification{" +
                    "destId=" + destId +
                    ", billId=" + billId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    public static class GroupbillRemindToRevNotification extends InvisibleNotify {
        public static int constructor = 805437461;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long billId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }
    }

    /**
     * Visible money-change payload for a finished withdrawal; the text is a fixed localized string
     * and the bank fields are carried for subscribers.
     */
    public static class WithdrawSuccessNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805437449;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("WithdrawSuccessNotification", R.string.WithdrawSuccessNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long withdrawId;
        public long withdrawAmount;
        public long withdrawSuccessTime;
        public String bankName;
        public String cardHolderName;
        public String cardNo;

        public long getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(long withdrawId) {
            this.withdrawId = withdrawId;
        }

        public long getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(long withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public long getWithdrawSuccessTime() {
            return withdrawSuccessTime;
        }

        public void setWithdrawSuccessTime(long withdrawSuccessTime) {
            this.withdrawSuccessTime = withdrawSuccessTime;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        public String toString() {
            return "WithdrawSuccessNotification [withdrawId=" + withdrawId + ", withdrawAmount=" + withdrawAmount + ", withdrawSuccessTime=" + withdrawSuccessTime
                    + ", bankName=" + bankName + ", cardHolderName=" + cardHolderName + ", cardNo=" + cardNo + "]";
        }

        /**
         * Posts the whole payload on the default EventBus, so subscribers for this type receive
         * the object with all its fields; the id argument is not used.
         */
        @Override
        public void handleNotification(long id) {
            EventBus.getDefault().post(this);
        }
    }

    /**
     * Visible money-change payload for a completed deposit, handled like the withdrawal payload by
     * posting itself on EventBus.
     */
    public static class DepositSuccessNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805437456;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("DepositSuccessNotification", R.string.DepositSuccessNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long depositId;
        public long depositAmount;
        public long depositSuccessTime;
        public String transactionChanne;
        public String nickName;

        public long getDepositId() {
            return depositId;
        }

        public void setDepositId(long depositId) {
            this.depositId = depositId;
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(long depositAmount) {
            this.depositAmount = depositAmount;
        }

        public long getDepositSuccessTime() {
            return depositSuccessTime;
        }

        public void setDepositSuccessTime(long depositSuccessTime) {
            this.depositSuccessTime = depositSuccessTime;
        }

        public String getTransactionChanne() {
            return transactionChanne;
        }

        public void setTransactionChanne(String transactionChanne) {
            this.transactionChanne = transactionChanne;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "DepositSuccessNotification [depositId=" + depositId + ", depositAmount=" + depositAmount + ", depositSuccessTime=" + depositSuccessTime
                    + ", transactionChanne=" + transactionChanne + ", nickName=" + nickName + "]";
        }

        /**
         * Same EventBus hand-off as the withdrawal handler; the id argument is not used.
         */
        @Override
        public void handleNotification(long id) {
            EventBus.getDefault().post(this);
        }

    }

    /**
     * Visible money-change payload for a group bill refunded automatically; its text uses the
     * group-bill refund string, not template data.
     */
    public static class GroupbillAutoRefundRobotNotification extends VisibleNotify {
        public static int constructor = 805437457;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("GroupbillExpiredRefundNotification", R.string.GroupbillExpiredRefundNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long destId;
        public long billId;
        public long cashAmount;
        public long autoRefundTime;
        public String groupTitle;
        public String senderName;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getBillId() {
            return billId;
        }

        public void setBillId(long billId) {
            this.billId = billId;
        }

        public long getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(long cashAmount) {
            this.cashAmount = cashAmount;
        }

        public long getAutoRefundTime() {
            return autoRefundTime;
        }

        public void setAutoRefundTime(long autoRefundTime) {
            this.autoRefundTime = autoRefundTime;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        @Override
        public String toString() {
            return "GroupbillAutoRefundNotification [destId=" + destId + ", billId=" + billId + ", cashAmount=" + cashAmount + ", autoRefundTime=" + autoRefundTime
                    + ", groupTitle=" + groupTitle + ", senderName=" + senderName + "]";
        }

    }

    /**
     * Visible money-change payload for a failed deposit, sharing the DepositNotification text with
     * the pending deposit payload.
     */
    public static class DepositFailureNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805437458;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * Uses the same localized key as DepositingNotification, so the two payloads show the same
         * text and differ only in type and handling.
         */
        @Override
        public String getText() {
            return LocaleController.getString("DepositNotification", R.string.DepositNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long depositId;
        public long depositAmount;
        public long depositStartTime;
        public String transactionChanne;
        public String nickName;

        public long getDepositId() {
            return depositId;
        }

        public void setDepositId(long depositId) {
            this.depositId = depositId;
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(long depositAmount) {
            this.depositAmount = depositAmount;
        }

        public long getDepositStartTime() {
            return depositStartTime;
        }

        public void setDepositStartTime(long depositStartTime) {
            this.depositStartTime = depositStartTime;
        }

        public String getTransactionChanne() {
            return transactionChanne;
        }

        public void setTransactionChanne(String transactionChanne) {
            this.transactionChanne = transactionChanne;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "DepositFailureNotification [depositId=" + depositId + ", depositAmount=" + depositAmount + ", depositStartTime=" + depositStartTime
                    + ", transactionChanne=" + transactionChanne + ", nickName=" + nickName + "]";
        }

        /**
         * Posts itself on the default EventBus like the other money handlers; the id argument is
         * not used.
         */
        @Override
        public void handleNotification(long id) {
            EventBus.getDefault().post(this);
        }
    }

    /**
     * Pending deposit payload; it is shown but does not implement HandleNotify.
     */
    public static class DepositingNotification extends VisibleNotify {
        public static int constructor = 805437459;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("DepositNotification", R.string.DepositNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long depositId;
        public long depositAmount;
        public long depositStartTime;
        public String transactionChanne;
        public String nickName;

        public long getDepositId() {
            return depositId;
        }

        public void setDepositId(long depositId) {
            this.depositId = depositId;
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(long depositAmount) {
            this.depositAmount = depositAmount;
        }

        public long getDepositStartTime() {
            return depositStartTime;
        }

        public void setDepositStartTime(long depositStartTime) {
            this.depositStartTime = depositStartTime;
        }

        public String getTransactionChanne() {
            return transactionChanne;
        }

        public void setTransactionChanne(String transactionChanne) {
            this.transactionChanne = transactionChanne;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "DepositingNotification [depositId=" + depositId + ", depositAmount=" + depositAmount + ", depositStartTime=" + depositStartTime
                    + ", transactionChanne=" + transactionChanne + ", nickName=" + nickName + "]";
        }

    }

    /**
     * Visible money-change payload for a failed withdrawal; it carries the apply time instead of a
     * success time.
     */
    public static class WithdrawFailureNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805437460;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("WithdrawFailureNotification", R.string.WithdrawFailureNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long withdrawId;
        public long withdrawAmount;
        public long withdrawApplyTime;
        public String bankName;
        public String cardHolderName;
        public String cardNo;

        public long getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(long withdrawId) {
            this.withdrawId = withdrawId;
        }

        public long getWithdrawAmount() {
            return withdrawAmount;
        }

        public void setWithdrawAmount(long withdrawAmount) {
            this.withdrawAmount = withdrawAmount;
        }

        public long getWithdrawApplyTime() {
            return withdrawApplyTime;
        }

        public void setWithdrawApplyTime(long withdrawApplyTime) {
            this.withdrawApplyTime = withdrawApplyTime;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public void setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        @Override
        public String toString() {
            return "WithdrawFailureNotification [withdrawId=" + withdrawId + ", withdrawAmount=" + withdrawAmount + ", withdrawApplyTime=" + withdrawApplyTime
                    + ", bankName=" + bankName + ", cardHolderName=" + cardHolderName + ", cardNo=" + cardNo + "]";
        }

        /**
         * Posts itself on the default EventBus for subscribers of this type; the id argument is
         * not used.
         */
        @Override
        public void handleNotification(long id) {
            EventBus.getDefault().post(this);
        }

    }

    /**
     * Visible money-change payload for a money transfer that expired; isSender tells which side of
     * the transfer the signed-in user was on.
     */
    public static class MoneyTransferExpiredNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805502977;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return LocaleController.getString("TransferRefundNotification", R.string.TransferRefundNotification);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MONEY_CHANGE;
        }

        public long transferId;
        public boolean isSender;
        public long otherUserId;
        public String otherUserNickName;
        public long cashAmount;
        public long sendTime;
        public long refundTime;

        public long getTransferId() {
            return transferId;
        }

        public void setTransferId(long transferId) {
            this.transferId = transferId;
        }

        /**
         * A boolean getter named isSender, so bean tools such as fastjson see the property as
         * "sender".
         */
        public boolean isSender() {
            return isSender;
        }

        public void setSender(boolean isSender) {
            this.isSender = isSender;
        }

        public long getOtherUserId() {
            return otherUserId;
        }

        public void setOtherUserId(long otherUserId) {
            this.otherUserId = otherUserId;
        }

        public String getOtherUserNickName() {
            return otherUserNickName;
        }

        public void setOtherUserNickName(String otherUserNickName) {
            this.otherUserNickName = otherUserNickName;
        }

        public long getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(long cashAmount) {
            this.cashAmount = cashAmount;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        /**
         * Replaces the class-wide constructor number, as in the other setConstructor methods.
         */
        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public String toString() {
            return "MoneyTransferExpiredNotification [transferId=" + transferId + ", isSender=" + isSender + ", otherUserId=" + otherUserId
                    + ", otherUserNickName=" + otherUserNickName + ", cashAmount=" + cashAmount + ", sendTime=" + sendTime
                    + ", refundTime=" + refundTime + "]";
        }

        /**
         * Satisfies HandleNotify with an empty body, so handling this payload changes nothing.
         */
        @Override
        public void handleNotification(long id) {
        }
    }

    /**
     * Hidden payload carrying welcome text; since it is hidden, getText returns an empty string
     * rather than welcomeContent.
     */
    public static class WelcomeSydetixNotification extends InvisibleNotify {
        public static int constructor = 805371908;

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String welcomeContent;

        public String getWelcomeContent() {
            return welcomeContent;
        }

        public void setWelcomeContent(String welcomeContent) {
            this.welcomeContent = welcomeContent;
        }

        @Override
        public String toString() {
            return "WelcomeSydetixNotification{" +
                    ", welcomeContent='" + welcomeContent + '\'' +
                    '}';
        }
    }

    /**
     * Hidden payload that restarts push registration when handled.
     */
    public static class FailureTokenNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 805371912;

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String failureToken;

        public String getFailureToken() {
            return failureToken;
        }

        public void setFailureToken(String failureToken) {
            this.failureToken = failureToken;
        }

        @Override
        public String toString() {
            return "FailureTokenNotification [failureToken=" + failureToken + "]";
        }

        /**
         * Resets the push service through the application context; neither the id nor failureToken
         * is passed.
         */
        @Override
        public void handleNotification(long id) {
            PushUtil.resetPushService(SGApplication.applicationContext);
        }
    }

    /**
     * Hidden payload announcing a user's new nickname.
     */
    public static class UserUpdateNickNameNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 805371906;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long uin;
        public String newNickName;

        public long getUin() {
            return uin;
        }

        public void setUin(long uin) {
            this.uin = uin;
        }

        public String getNewNickName() {
            return newNickName;
        }

        public void setNewNickName(String newNickName) {
            this.newNickName = newNickName;
        }

        @Override
        public String toString() {
            return "UserUpdateNickNameNotification{" +
                    "uin=" + uin +
                    ", newNickName='" + newNickName + '\'' +
                    '}';
        }

        /**
         * Passes the caller's id and the new nickname; the uin field is not read here.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.userUpdateNickName(id, newNickName);
        }
    }

    /**
     * Hidden payload announcing new avatar URLs for a user.
     */
    public static class UserUpdateAvatarNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 805371905;

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long uin;
        public String newSmallAvatarUrl;
        public String newOriginalAvatarUrl;

        public long getUin() {
            return uin;
        }

        public void setUin(long uin) {
            this.uin = uin;
        }

        public String getNewSmallAvatarUrl() {
            return newSmallAvatarUrl;
        }

        public void setNewSmallAvatarUrl(String newSmallAvatarUrl) {
            this.newSmallAvatarUrl = newSmallAvatarUrl;
        }

        public String getNewOriginalAvatarUrl() {
            return newOriginalAvatarUrl;
        }

        public void setNewOriginalAvatarUrl(String newOriginalAvatarUrl) {
            this.newOriginalAvatarUrl = newOriginalAvatarUrl;
        }

        @Override
        public String toString() {
            return "UserUpdateAvatarNotification{" +
                    "uin=" + uin +
                    ", newSmallAvatarUrl='" + newSmallAvatarUrl + '\'' +
                    ", newOriginalAvatarUrl='" + newOriginalAvatarUrl + '\'' +
                    '}';
        }

        /**
         * Hands over the whole payload so the handler can read both avatar URLs.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.userUpdateAvatar(id, this);
        }
    }

    /**
     * Hidden payload reporting that contact data changed, with a data version and a count of
     * not-certified entries.
     */
    public static class ContactChangedNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1073807361;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long contactDataVersion;
        public int newNotCertifiedNum;

        public long getContactDataVersion() {
            return contactDataVersion;
        }

        public void setContactDataVersion(long contactDataVersion) {
            this.contactDataVersion = contactDataVersion;
        }

        public int getNewNotCertifiedNum() {
            return newNotCertifiedNum;
        }

        public void setNewNotCertifiedNum(int newNotCertifiedNum) {
            this.newNotCertifiedNum = newNotCertifiedNum;
        }

        @Override
        public String toString() {
            return "ContactChangeNotification{" +
                    "contactDataVersion=" + contactDataVersion +
                    "newNotCertifiedNum=" + newNotCertifiedNum +
                    '}';
        }

        /**
         * Passes the whole payload; the id argument is not used.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.onContactChange(this);
        }
    }

    /**
     * Hidden payload for an incoming private audio call, with channel data and caller details for
     * the call screen.
     */
    public static class StartPrivateAudioCallNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678276;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;
        public int audioStatus;
        public String destName;
        public String smallAvatarUrl;
        public String originalAvatarUrl;
        public long startPrivateAudioCallTime;
        public long srcId;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(int audioStatus) {
            this.audioStatus = audioStatus;
        }

        @Override
        public String toString() {
            return "StartPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    ", audioStatus=" + audioStatus +
                    ", destName='" + destName + '\'' +
                    ", smallAvatarUrl='" + smallAvatarUrl + '\'' +
                    ", originalAvatarUrl='" + originalAvatarUrl + '\'' +
                    ", startPrivateAudioCallTime=" + startPrivateAudioCallTime +
                    ", srcId=" + srcId +
                    '}';
        }

        /**
         * The whole payload, including channel and encryption fields that have no getters, goes to
         * NotificationHandler.onCallVideoChat.
         */
        @Override
        public void handleNotification(long id) {
            // 收到音频对讲的请求
            NotificationHandler.onCallVideoChat(this);
        }
    }

    /**
     * Hidden payload for an answered private audio call; it has no handler.
     */
    public static class AnswerPrivateAudioCallNotification extends InvisibleNotify {
        public static int constructor = 1610678277;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public String toString() {
            return "AnswerPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    '}';
        }
    }

    /**
     * Hidden payload for a rejected private audio call, passed whole to the reject handler.
     */
    public static class RejectPrivateAudioCallNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678278;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public String toString() {
            return "RejectPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.onRejectAudioCall(this);
        }
    }

    /**
     * Payload for a cancelled private audio call that overrides the hidden layer's visibility and
     * flags itself as a custom message.
     */
    public static class CancelPrivateAudioCallNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678279;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * Made visible while keeping the hidden layer's empty text and Integer.MAX_VALUE display
         * type, so anything shown for it depends on the custom-message flag rather than on
         * getText.
         */
        @Override
        public boolean isVisibleNotify() {
            return true;
        }

        /**
         * One of the three payloads in this file that report themselves as custom messages.
         */
        @Override
        public boolean isCustomMessage() {
            return true;
        }

        @Override
        public String toString() {
            return "CancelPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    '}';
        }

        /**
         * Passes the whole payload to the cancel handler.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.cancelAudioCall(this);
        }
    }

    /**
     * Payload for an ended private audio call; visible and a custom message like the cancel
     * payload.
     */
    public static class EndPrivateAudioCallNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678280;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public boolean isVisibleNotify() {
            return true;
        }

        @Override
        public boolean isCustomMessage() {
            return true;
        }

        /**
         * Passes the whole payload to the end-call handler.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.endAudioCall(this);
        }

        @Override
        public String toString() {
            return "EndPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    '}';
        }
    }

    /**
     * Payload for a private audio call that timed out; visible and a custom message like the
     * cancel and end payloads.
     */
    public static class TimeOutPrivateAudioCallNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678281;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public String channelKey;
        public String channelName;
        public String encryKey;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public boolean isVisibleNotify() {
            return true;
        }

        @Override
        public boolean isCustomMessage() {
            return true;
        }

        @Override
        public String toString() {
            return "TimeOutPrivateAudioCallNotification{" +
                    "destId=" + destId +
                    ", channelKey='" + channelKey + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", encryKey='" + encryKey + '\'' +
                    '}';
        }

        /**
         * Passes the whole payload to the timeout handler.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.timeoutAudioCall(this);
        }
    }

    /**
     * Hidden typing-start signal for a private chat; it has no handler.
     */
    public static class StartTypingPrivateChatNotification extends InvisibleNotify {
        public static int constructor = 1610678282;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        @Override
        public String toString() {
            return "StartTypingPrivateChatNotification{" +
                    "destId=" + destId +
                    '}';
        }
    }

    /**
     * Hidden typing-end signal for a private chat; it has no handler.
     */
    public static class EndTypingPrivateChatNotification extends InvisibleNotify {
        public static int constructor = 1610678283;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        @Override
        public String toString() {
            return "EndTypingPrivateChatNotification{" +
                    "destId=" + destId +
                    '}';
        }
    }

    /**
     * Hidden payload carrying delivery acknowledgements for private chat messages.
     */
    public static class SendPrivateChatArrivalAckNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678284;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * Boxed Long rather than long, so it is null until set; the handler does not read it.
         */
        public Long destId;
        /**
         * No default value, so it stays null unless set, unlike the params lists elsewhere; it is
         * passed to the handler as is.
         */
        public List<Long> msgIdList;

        public Long getDestId() {
            return destId;
        }

        public void setDestId(Long destId) {
            this.destId = destId;
        }

        public List<Long> getMsgIdList() {
            return msgIdList;
        }

        public void setMsgIdList(List<Long> msgIdList) {
            this.msgIdList = msgIdList;
        }

        @Override
        public String toString() {
            return "SendPrivateChatArrivalAckNotification{" +
                    "destId=" + destId +
                    ", msgIdList=" + msgIdList +
                    '}';
        }

        /**
         * Passes the caller's id and the acknowledged message ids.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.sendChatArrivalAckNotificationHandle(id, msgIdList);
        }
    }

    /**
     * Hidden payload carrying read acknowledgements for private chat messages; its fields and
     * handling follow the delivery ack payload.
     */
    public static class SendPrivateChatReadAckNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610678285;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public Long destId;
        public List<Long> msgIdList;

        public Long getDestId() {
            return destId;
        }

        public void setDestId(Long destId) {
            this.destId = destId;
        }

        public List<Long> getMsgIdList() {
            return msgIdList;
        }

        public void setMsgIdList(List<Long> msgIdList) {
            this.msgIdList = msgIdList;
        }

        @Override
        public String toString() {
            return "SendPrivateChatReadAckNotification{" +
                    "destId=" + destId +
                    ", msgIdList=" + msgIdList +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.sendChatReadAckNotificationHandle(id, msgIdList);
        }
    }

    /**
     * Visible template payload for a screenshot taken in a private chat; its text comes from the
     * template and it has no handler.
     */
    public static class TakePrivateChatScreenshotNotification extends VisibleTemplateIdNotify {
        public static int constructor = 1610678273;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long operatorUserId;

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TakePrivateChatScreenshotNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Visible template payload that turns on burn-after-reading in a private chat and shows the
     * chosen duration.
     */
    public static class TurnOnPrivateChatBurnAfterReadingNotification extends VisibleTemplateIdNotify implements HandleNotify {
        public static int constructor = 1610678274;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long burnAfterReadingTime;
        public long operatorUserId;

        @Override
        public String getText() {
            // The duration text stays empty unless burnAfterReadingTime is positive; a value of 0
            // passes an empty string to the template.
            String timeStr = "";
            if (burnAfterReadingTime > 0) {
                timeStr = ChatUtils.getBurnAfterReadTimesText(SGApplication.applicationContext, burnAfterReadingTime);
            }
            // The duration text goes in as an extra template argument after params.
            return TemplateId.getTemplateMessage(templateId, params, timeStr);
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOnPrivateChatBurnAfterReadingNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Turns the mode on with the received duration; the off payload passes false and 0.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchBurnAfterReading(id, true, burnAfterReadingTime);
        }
    }

    /**
     * Visible template payload that turns burn-after-reading off in a private chat.
     */
    public static class TurnOffPrivateChatBurnAfterReadingNotification extends VisibleTemplateIdNotify implements HandleNotify {
        public static int constructor = 1610678275;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long operatorUserId;

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOffGroupChatBurnAfterReadingNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Turns the mode off with a duration of 0.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchBurnAfterReading(id, false, 0);
        }
    }

    /**
     * Visible template payload that enables screenshot alerts in a private chat.
     */
    public static class TurnOnPrivateChatTakeScreenshotNotification extends VisibleTemplateIdNotify implements HandleNotify {
        public static int constructor = 1610678288;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long operatorUserId;

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOnPrivateChatTakeScreenshotNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Switches screenshot alerts on for the given id.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchScreenshotNotification(id, true);
        }
    }

    /**
     * Visible template payload that disables screenshot alerts in a private chat.
     */
    public static class TurnOffPrivateChatTakeScreenshotNotification extends VisibleTemplateIdNotify implements HandleNotify {
        public static int constructor = 1610678289;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long operatorUserId;

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_NORMAL_TEXT;
        }

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOffPrivateChatTakeScreenshotNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Switches screenshot alerts off for the given id.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchScreenshotNotification(id, false);
        }
    }

    /**
     * Payload for a recalled private chat message, carrying its own templateId and params.
     */
    public static class RecallPrivateChatMessageNotification extends RecallMessageNotification {
        public static int constructor = 1610678290;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long msgId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        @Override
        public String getText() {
            // Looks up the other user's display name for destUin and adds it as an extra template
            // argument after params.
            String destName = DistributionCenter.getInstance().getUserName(0, destUin, false);
            return TemplateId.getTemplateMessage(templateId, params, destName);
        }

        /**
         * Returns null as the operator name for private chats.
         */
        @Override
        protected String getOperatorName() {
            return null;
        }

        @Override
        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "RecallPrivateChatMessageNotification [destUin=" + destUin + ", msgId=" + msgId + ", templateId=" + templateId + ", params=" + params + "]";
        }
    }

    /**
     * Clickable template payload for a group title change; the handler stores the new title.
     */
    public static class UpdateGroupChatTitleNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743809;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public String newTitle;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "UpdateGroupChatTitleNotification{" +
                    "groupUin=" + groupUin +
                    ", newTitle='" + newTitle + '\'' +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Passes the caller's id and the new title.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupTitle(id, newTitle);
        }

        /**
         * The operator is placed at the front of the clickable ids unless it is 0 or the signed-in
         * user.
         */
        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }

        // Only the operator name (first param) is clickable, and only when more than one param is present
        @Override
        public List<String> getClickableNameList() {
            List<String> param = getParams();
            // With params [abc, New name] only abc is offered as a name; with one param the null
            // argument makes the name list null and the text is plain.
            if (param != null && !param.isEmpty() && param.size() != 1) {
                List<String> clickParam = new ArrayList<String>();
                clickParam.add(param.get(0));
                return getNameListFromParam(clickParam);
            }
            return getNameListFromParam(null);
        }
    }

    /**
     * Clickable template payload for members added to a group; the handler refreshes the member
     * list.
     */
    public static class AddGroupChatUserNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743810;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;
        public List<Long> userIdList = new ArrayList<Long>();

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "AddGroupChatUserNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            // Logs the payload under the notifydebug tag before refreshing members.
            LogUtil.e("notifydebug", toString());
            NotificationHandler.groupUpdateMember(id);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }

        /**
         * Would add operator and added users, but the override below makes the result an empty
         * list.
         */
        @Override
        public List<Long> getClickableIdList() {
            return getIdListFromParam(userIdList);
        }

        /**
         * Always returns an empty list, so getNameListFromParam returns null and getClickableText
         * falls back to plain text for this payload.
         */
        @Override
        public List<Long> getIdListFromParam(List<Long> param) {
            return new ArrayList<Long>();
        }
    }

    /**
     * Clickable template payload shown to the member who removed others; the removed users' ids
     * form the clickable list.
     */
    public static class DeleteGroupChatUserAsOperatorNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743811;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public List<Long> userIdList = new ArrayList<Long>();

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "DeleteGroupChatUserAsOperatorNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.groupUpdateMember(id);
        }

        /**
         * Reports the signed-in user as operator, so getIdListFromParam leaves it out and the ids
         * are just userIdList.
         */
        @Override
        public long getOperatorUserId() {
            return UserConfigCenter.getInstance().getClientUserUin();
        }

        /**
         * With userIdList [8, 9] the clickable ids are [8, 9], matched by position with the names
         * split from params.
         */
        @Override
        public List<Long> getClickableIdList() {
            return getIdListFromParam(userIdList);
        }
    }

    /**
     * Clickable template payload shown to the member who was removed from a group.
     */
    public static class DeleteGroupChatUserAsTargetMemberNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743812;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "DeleteGroupChatUserAsTargetMemberNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.groupUpdateMember(id);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }

        /**
         * Returns the operator id only when it is the signed-in user, the reverse of the base
         * rule, and ignores the param.
         */
        @Override
        public List<Long> getIdListFromParam(List<Long> param) {
            List<Long> list = new ArrayList<Long>();
            long id = getOperatorUserId();
            // If the operator is someone else the list is empty, so no names are made clickable
            // and the text is plain.
            if (id == UserConfigCenter.getInstance().getClientUserUin()) {
                list.add(id);
            }
            return list;
        }
    }

    /**
     * Template payload for a removal seen by other members; it overrides the visible layer to stay
     * hidden but still handles the member change.
     */
    public static class DeleteGroupChatUserAsOtherObserverNotification extends VisibleTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743813;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;

        /**
         * Hidden despite its visible base, though getText and getDisplayType still give template
         * text and the normal-text type.
         */
        @Override
        public boolean isVisibleNotify() {
            return false;
        }

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "DeleteGroupChatUserAsOtherObserverNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.groupUpdateMember(id);
        }
    }

    /**
     * Template payload for deleting and leaving a group; hidden like the observer payload and
     * still refreshing members.
     */
    public static class DeleteAndLeaveGroupChatNotification extends VisibleTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743814;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;

        @Override
        public boolean isVisibleNotify() {
            return false;
        }

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "DeleteAndLeaveGroupChatNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.groupUpdateMember(id);
        }
    }

    /**
     * Clickable template payload for a screenshot in a group; the operator is the clickable name
     * and there is no handler.
     */
    public static class TakeGroupChatScreenshotNotification extends VisibleClickableTemplateIdNormalNotify {
        public static int constructor = 1610743815;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TakeGroupChatScreenshotNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Hidden group payload holding a burn-after-reading duration and template data; it has no
     * handler.
     */
    public static class EnableGroupChatBurnAfterReadingNotification extends InvisibleNotify {
        public static int constructor = 1610743816;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destUin;
        public long burnAfterReadingTime;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getDestUin() {
            return destUin;
        }

        public void setDestUin(long destUin) {
            this.destUin = destUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TakePrivateChatScreenshotNotification{" +
                    "destUin=" + destUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Clickable template payload turning on group burn-after-reading, with the duration shown in
     * the text.
     */
    public static class TurnOnGroupChatBurnAfterReadingNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743816;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long burnAfterReadingTime;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOnGroupChatBurnAfterReadingNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Turns the mode on with the received duration; the off payload passes false and 0.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchBurnAfterReading(id, true, burnAfterReadingTime);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }

        /**
         * Same duration rule as the private chat version: the duration text is added only when
         * burnAfterReadingTime is positive.
         */
        @Override
        public String getText() {
            String timeStr = "";
            if (burnAfterReadingTime > 0) {
                timeStr = ChatUtils.getBurnAfterReadTimesText(SGApplication.applicationContext, burnAfterReadingTime);
            }
            return TemplateId.getTemplateMessage(templateId, params, timeStr);
        }
    }

    /**
     * Clickable template payload turning off group burn-after-reading.
     */
    public static class TurnOffGroupChatBurnAfterReadingNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743817;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOffGroupChatBurnAfterReadingNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchBurnAfterReading(id, false, 0);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Clickable template payload for a new group notice, whose poster is the clickable operator.
     */
    public static class UpdateGroupNoticeNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743824;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        public long groupUin;
        public String announcementContent;
        public long announcementPostTime;
        public long announcementPostUin;
        public String announcementPostUserSmallAvatarUrl;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public String getAnnouncementContent() {
            return announcementContent;
        }

        public void setAnnouncementContent(String announcementContent) {
            this.announcementContent = announcementContent;
        }

        public long getAnnouncementPostTime() {
            return announcementPostTime;
        }

        public void setAnnouncementPostTime(long announcementPostTime) {
            this.announcementPostTime = announcementPostTime;
        }

        public long getAnnouncementPostUin() {
            return announcementPostUin;
        }

        public void setAnnouncementPostUin(long announcementPostUin) {
            this.announcementPostUin = announcementPostUin;
        }

        public String getAnnouncementPostUserSmallAvatarUrl() {
            return announcementPostUserSmallAvatarUrl;
        }

        public void setAnnouncementPostUserSmallAvatarUrl(String announcementPostUserSmallAvatarUrl) {
            this.announcementPostUserSmallAvatarUrl = announcementPostUserSmallAvatarUrl;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "UpdateGroupNoticeNotification{" +
                    "groupUin=" + groupUin +
                    ", announcementContent='" + announcementContent + '\'' +
                    ", announcementPostTime=" + announcementPostTime +
                    ", announcementPostUin=" + announcementPostUin +
                    ", announcementPostUserSmallAvatarUrl='" + announcementPostUserSmallAvatarUrl + '\'' +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Passes the notice content, poster id, poster avatar and post time along with the
         * caller's id.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupNotice(id, announcementContent, announcementPostUin,
                    announcementPostUserSmallAvatarUrl, announcementPostTime);
        }

        /**
         * The poster id is used as operator, so the poster is clickable unless it is 0 or the
         * signed-in user.
         */
        @Override
        public long getOperatorUserId() {
            return announcementPostUin;
        }
    }

    /**
     * Clickable template payload for a request to join a group, with an extra tappable suffix.
     */
    public static class NewUserApplyAddGroupNotification extends VisibleClickableTemplateIdNormalNotify implements GroupNotify {
        public static int constructor = 1610743825;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        @Override
        public String toString() {
            return "NewUserApplyAddGroupNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getGroupId() {
            return groupUin;
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }

        // Only the applicant name (first param) is clickable
        @Override
        public List<String> getClickableNameList() {
            List<String> list = getParams();
            if (list != null && !list.isEmpty()) {
                List<String> param = new ArrayList<String>();
                param.add(list.get(0));
                return getNameListFromParam(param);
            }
            return getNameListFromParam(null);
        }

        /**
         * The localized suffix is always added, so getClickableText never takes its plain-text
         * shortcut for this payload.
         */
        @Override
        public List<String> getExtraClickableText() {
            List<String> list = new ArrayList<String>();
            list.add(LocaleController.getString(R.string.ApplyJoinGroupSuffixTips));
            return list;
        }

        /**
         * The suffix is paired with the fixed id from Consts.NotificationTextID, placed after the
         * applicant in the id list.
         */
        @Override
        public List<Long> getExtraClickableTextId() {
            List<Long> list = new ArrayList<Long>();
            list.add(Consts.NotificationTextID.NewUserApplyAddGroup);
            return list;
        }
    }

    /**
     * Clickable template payload enabling screenshot alerts in a group.
     */
    public static class TurnOnGroupChatTakeScreenshotNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743826;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOnGroupChatTakeScreenshotNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Switches screenshot alerts on for the given id.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchScreenshotNotification(id, true);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Clickable template payload disabling screenshot alerts in a group.
     */
    public static class TurnOffGroupChatTakeScreenshotNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743827;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOffGroupChatTakeScreenshotNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        /**
         * Switches screenshot alerts off for the given id.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.switchScreenshotNotification(id, false);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Template payload enabling join approval for a group; it is not clickable.
     */
    public static class TurnOnGroupAuthNotification extends VisibleTemplateIdNormalNotify implements GroupNotify, HandleNotify {
        public static int constructor = 1610743828;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOnGroupAuthNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getGroupId() {
            return groupUin;
        }

        /**
         * Sets the group's approval flag to true.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupAuthFlag(id, true);
        }
    }

    /**
     * Template payload disabling join approval for a group.
     */
    public static class TurnOffGroupAuthNotification extends VisibleTemplateIdNormalNotify implements GroupNotify, HandleNotify {
        public static int constructor = 1610743829;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TurnOffGroupAuthNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getGroupId() {
            return groupUin;
        }

        /**
         * Sets the group's approval flag to false.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupAuthFlag(id, false);
        }
    }

    /**
     * Hidden payload for an accepted join request, holding its own template fields.
     */
    public static class AgreeAddGroupChatNotification extends InvisibleNotify {
        public static int constructor = 1610743830;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "AgreeAddGroupChatNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }
    }

    /**
     * Clickable template payload for new group admins; the handler refreshes the admin list.
     */
    public static class AddGroupChatAdminNotification extends VisibleClickableTemplateIdNormalNotify implements GroupNotify, HandleNotify {
        public static int constructor = 1610743831;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public List<Long> userIdList = new ArrayList<Long>();

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "AddGroupChatAdminNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getGroupId() {
            return groupUin;
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupAdminList(id);
        }

        /**
         * The inherited operator id is 0 and is skipped, so the clickable ids are exactly
         * userIdList.
         */
        @Override
        public List<Long> getClickableIdList() {
            return getIdListFromParam(userIdList);
        }
    }

    /**
     * Clickable template payload for removed group admins, whose operator is the clickable name.
     */
    public static class DeleteGroupChatAdminNotification extends VisibleClickableTemplateIdNormalNotify implements GroupNotify, HandleNotify {
        public static int constructor = 1610743832;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public long operatorUserId;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "DeleteGroupChatAdminNotification{" +
                    "groupUin=" + groupUin +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

        @Override
        public long getGroupId() {
            return groupUin;
        }

        @Override
        public void handleNotification(long id) {
            NotificationHandler.updateGroupAdminList(id);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Visible normal-text payload whose text is the notice field as received.
     */
    public static class AddGroupChatUserNoticeNotification extends VisibleNormalNotify {
        public static int constructor = 1610743833;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;
        public String notice;

        /**
         * Returns the notice unchanged, which is null until it is set.
         */
        @Override
        public String getText() {
            return notice;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public String toString() {
            return "AddGroupChatUserNoticeNotification [notice=" + notice + ", groupUin=" + groupUin + "]";
        }
    }

    /**
     * Visible template payload for a group invite, using the inherited params list.
     */
    public static class InviterNotification extends VisibleTemplateIdNormalNotify {
        public static int constructor = 1610743840;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupUin;

        public long getGroupUin() {
            return groupUin;
        }

        public void setGroupUin(long groupUin) {
            this.groupUin = groupUin;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public String toString() {
            return "InviterNotification [groupUin=" + groupUin + ", templateId=" + templateId + "]";
        }
    }

    /**
     * Payload for a recalled group message, whose text is built from its own templateId and
     * params.
     */
    public static class RecallGroupChatMessageNotification extends RecallMessageNotification {
        public static int constructor = 1610743841;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long msgId;
        public int templateId;
        public List<String> params = new ArrayList<String>();

        @Override
        public String getText() {
            return TemplateId.getTemplateMessage(templateId, params);
        }

        /**
         * Returns an empty string as the operator name for group chats, where the private version
         * returns null.
         */
        @Override
        protected String getOperatorName() {
            return "";
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "RecallGroupChatMessageNotification [groupId=" + groupId + ", msgId=" + msgId + ", templateId=" + templateId + ", params=" + params + "]";
        }
    }

    /**
     * Hidden typing-start signal for a group, naming the typing member; it has no handler.
     */
    public static class StartTypingGroupChatNotification extends InvisibleNotify {
        public static int constructor = 1610743842;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long userId;
        public String nickName;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "StartTypingGroupChatNotification{" +
                    "groupId=" + groupId +
                    ", userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }
    }

    /**
     * Hidden typing-end signal for a group; it has no handler.
     */
    public static class EndTypingGroupChatNotification extends InvisibleNotify {
        public static int constructor = 1610743843;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long userId;
        public String nickName;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public String toString() {
            return "EndTypingGroupChatNotification{" +
                    "groupId=" + groupId +
                    ", userId=" + userId +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }
    }

    /**
     * Hidden payload with delivery acknowledgements in a group; it is handled through the same
     * call as the private chat version.
     */
    public static class SendGroupChatArrivalAckNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610743844;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long userId;
        public List<Long> msgIdList;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<Long> getMsgIdList() {
            return msgIdList;
        }

        public void setMsgIdList(List<Long> msgIdList) {
            this.msgIdList = msgIdList;
        }

        @Override
        public String toString() {
            return "SendGroupChatArrivalAckNotification{" +
                    "groupId=" + groupId +
                    ", userId=" + userId +
                    ", msgIdList=" + msgIdList +
                    '}';
        }

        /**
         * Passes the caller's id and the message ids; groupId and userId are not passed.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.sendChatArrivalAckNotificationHandle(id, msgIdList);
        }
    }

    /**
     * Hidden payload with read acknowledgements in a group, handled like the delivery
     * acknowledgements.
     */
    public static class SendGroupChatReadAckNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610743845;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long userId;
        public List<Long> msgIdList;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public List<Long> getMsgIdList() {
            return msgIdList;
        }

        public void setMsgIdList(List<Long> msgIdList) {
            this.msgIdList = msgIdList;
        }

        @Override
        public String toString() {
            return "SendGroupChatReadAckNotification{" +
                    "groupId=" + groupId +
                    ", userId=" + userId +
                    ", msgIdList=" + msgIdList +
                    '}';
        }

        /**
         * Passes the caller's id and the message ids to the read handler.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.sendChatReadAckNotificationHandle(id, msgIdList);
        }
    }

    /**
     * Hidden payload that removes a frozen group's conversation and contact entry.
     */
    public static class DeleteDialogWhenGroupFrozenNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610743846;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        /**
         * Uses the payload's groupId, not the id argument, for every step.
         */
        @Override
        public void handleNotification(long id) {
            // The dialog and group contact are deleted before the event is posted, so subscribers
            // to FrozenGroupEvent see the data already removed.
            DistributionCenter.getInstance().deleteDialog(getGroupId(), 3);
            DBOperationCenter.getInstance().deleteGroupContactByGroupId(getGroupId());
            EventBus.getDefault().post(new FrozenGroupEvent(getGroupId()));
        }
    }

    /**
     * Clickable payload turning on message lifetime in a group, whose text is chosen by templateId
     * instead of TemplateId.
     */
    public static class TurnOnGroupMessageLifetimeNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743852;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long groupMessageLifetime;
        public boolean groupMessageLifetimeFlag;
        public long operatorUserId;

        @Override
        public String getText() {
            // Templates 60010043 and 60010044 get localized text, and any other templateId gives
            // an empty string.
            if (templateId == 60010043) {
                return LocaleController.getString("GroupMsgLifetimeOnOne", R.string.GroupMsgLifetimeOnOne);
            }
            if (templateId == 60010044) {
                String formatter = LocaleController.getString("GroupMsgLifetimeOnTwo", R.string.GroupMsgLifetimeOnTwo);
                // Reads the first param, so this template needs at least one; with params [abc]
                // the format receives abc in double quotes.
                return String.format(formatter, "\"" + params.get(0) + "\"");
            }
            return "";
        }

        /**
         * Passes the received flag and lifetime instead of a fixed on or off value, so the handler
         * follows the payload.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.handleMsgLifetime(id, groupMessageLifetimeFlag, groupMessageLifetime);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Clickable payload turning off message lifetime in a group, built like the turn-on payload.
     */
    public static class TurnOffGroupMessageLifetimeNotification extends VisibleClickableTemplateIdNormalNotify implements HandleNotify {
        public static int constructor = 1610743853;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long groupMessageLifetime;
        public boolean groupMessageLifetimeFlag;
        public long operatorUserId;

        @Override
        public String getText() {
            // Templates 60010045 and 60010046 get localized text, and any other templateId gives
            // an empty string.
            if (templateId == 60010045) {
                return LocaleController.getString("GroupMsgLifetimeOffOne", R.string.GroupMsgLifetimeOffOne);
            }
            if (templateId == 60010046) {
                String formatter = LocaleController.getString("GroupMsgLifetimeOffTwo", R.string.GroupMsgLifetimeOffTwo);
                return String.format(formatter, "\"" + params.get(0) + "\"");
            }
            return "";
        }

        /**
         * Passes the received flag and lifetime, as the turn-on payload does.
         */
        @Override
        public void handleNotification(long id) {
            NotificationHandler.handleMsgLifetime(id, groupMessageLifetimeFlag, groupMessageLifetime);
        }

        @Override
        public long getOperatorUserId() {
            return operatorUserId;
        }
    }

    /**
     * Per-member delivery and read state used in a group message's acknowledgement list; it is not
     * itself a notification.
     */
    public static class GroupMemberAckNotification implements Serializable {
        public long memberUid;
        public String nickName;
        public String smallAvatarUrl;
        public boolean arrivalFlag;
        public long arrivalTime;
        public boolean readFlag;
        public long readTime;
    }

    /**
     * Hidden payload with delivery and read counts and per-member details for one group message.
     */
    public static class GroupChatAckNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1610743854;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long groupId;
        public long msgId;
        public int arrivalNum;
        public int notArrivalNum;
        public int readNum;
        public int notReadNum;
        /**
         * Starts as an empty list so readers do not meet null unless it is replaced.
         */
        public List<GroupMemberAckNotification> groupMemberAckNotificationList = new ArrayList<GroupMemberAckNotification>();

        /**
         * Starts the status update for this message by subscribing with no callbacks, so its
         * result is not observed here.
         */
        @Override
        public void handleNotification(long id) {
            DialogsModel.updateMessageStatusDetail(this).subscribe();
        }
    }

    /**
     * Visible template payload for a frozen group, using the system-text display type.
     */
    public static class GroupFrozenNotification extends VisibleTemplateIdNotify {
        public static int constructor = 1879179276;
        public long groupId;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "GroupFrozenNotification{" +
                    "groupId=" + groupId +
                    ", templateId=" + templateId +
                    ", params=" + params +
                    '}';
        }

    }

    /**
     * Visible template payload for a login from another device, using the system-text display
     * type.
     */
    public static class ChangeDeviceLoginNotification extends VisibleTemplateIdNotify {

        @Override
        public int getConstructor() {
            return constructor;
        }

        public static int constructor = 1879179277;
        public long userId;

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public String toString() {
            return "ChangeDeviceLoginNotification [userId=" + userId + ", templateId=" + templateId + ", params=" + params + "]";
        }

    }

    /**
     * Visible system payload whose text is its content field, shown with the second system
     * template type.
     */
    public static class SystemTemplateTwoNotification extends VisibleNotify {
        public static int constructor = 1879179273;

        public long time;
        public String content;
        public boolean urlFlag;
        public String url;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isUrlFlag() {
            return urlFlag;
        }

        public void setUrlFlag(boolean urlFlag) {
            this.urlFlag = urlFlag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return content;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.SYSTEM_MSG_TEMPLATE_TWO;
        }

        @Override
        public String toString() {
            return "SystemTemplateTwoNotification [time=" + time + ", content=" + content + ", urlFlag=" + urlFlag + ", url=" + url + "]";
        }
    }

    /**
     * Visible system payload with title and content; handling it passes these values on to
     * NotificationHandler.receivePayment.
     */
    public static class SystemTemplateOneNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 1879179272;

        public String title;
        public long time;
        public String content;
        public boolean urlFlag;
        public String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isUrlFlag() {
            return urlFlag;
        }

        public void setUrlFlag(boolean urlFlag) {
            this.urlFlag = urlFlag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return content;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.SYSTEM_MSG_TEMPLATE_ONE;
        }

        @Override
        public String toString() {
            return "SystemTemplateOneNotification [title=" + title + ", time=" + time + ", content=" + content
                    + ", urlFlag=" + urlFlag + ", url=" + url + "]";
        }

        /**
         * Logs under the notifydebug tag, then passes title, time and content with the caller's
         * id.
         */
        @Override
        public void handleNotification(long id) {
            LogUtil.e("notifydebug", "show notify dialog.............................");
            NotificationHandler.receivePayment(id, title, time, content);
        }
    }

    /**
     * Hidden payload with new object storage settings, applied to AliyunManager when handled.
     */
    public static class UpdateAliYunOSSConfigNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1879179271;

        public String endpoint;
        public String accessKeyId;
        public String accessKeySecret;
        public String bucketName_msg;
        public String bucketName_user;

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getBucketName_msg() {
            return bucketName_msg;
        }

        public void setBucketName_msg(String bucketName_msg) {
            this.bucketName_msg = bucketName_msg;
        }

        public String getBucketName_user() {
            return bucketName_user;
        }

        public void setBucketName_user(String bucketName_user) {
            this.bucketName_user = bucketName_user;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * Passes endpoint, key id, key secret and both bucket names in that order.
         */
        @Override
        public void handleNotification(long id) {
            AliyunManager.getInstance().changeOssConfig(endpoint, accessKeyId, accessKeySecret, bucketName_msg, bucketName_user);
        }
    }

    /**
     * Visible template payload about users without a registered mobile, shown as system text.
     */
    public static class ThoseUserWithUnregisteredMobileNotification extends VisibleTemplateIdNormalNotify {

        public static int constructor = 1879179270;

        public long userId;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }
    }

    /**
     * Visible template payload about turning off audio call mute, shown as system text with the
     * inherited params.
     */
    public static class CloseAudioCallMuteNotification extends VisibleTemplateIdNormalNotify {

        public static int constructor = 1879179269;
        public long userId;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }
    }

    /**
     * Visible template payload for a new friend, shown with the add-friend display type.
     */
    public static class AddFriendNotification extends VisibleTemplateIdNormalNotify {

        public static int constructor = 1879179268;

        public long userId;
        public String smallAvatarUrl;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_ADD_FRIEND;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        public static void setConstructor(int c) {
            constructor = c;
        }

        @Override
        public String toString() {
            return "AddFriendNotification [templateId=" + templateId + "]";
        }

    }

    /**
     * Visible template payload shown as system text, using the inherited params.
     */
    public static class InstructionNotification extends VisibleTemplateIdNotify {

        public static int constructor = 1879179267;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public String toString() {
            return "InstructionNotification [templateId=" + templateId + "]";
        }

    }

    /**
     * Visible template payload for a welcome message, shown as system text.
     */
    public static class WelcomeNotification extends VisibleTemplateIdNotify {

        public static int constructor = 1879179266;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_SYSTEM_TEXT;
        }

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        @Override
        public String toString() {
            return "welcomeNotification [templateId=" + templateId + "]";
        }

    }

    /**
     * Hidden payload with no fields and no handler.
     */
    public static class ApplogNotification extends InvisibleNotify {

        public static int constructor = 1879179265;

        public ApplogNotification() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String toString() {
            return "ApplogNotification{" +
                    '}';
        }
    }

    /**
     * Visible shop order payload whose text is its title and whose other fields serve the order
     * display type.
     */
    public static class OrderTemplateOneNotification extends VisibleNotify {

        public static int constructor = 1879179275;

        public String orderNo;
        /**
         * Stored as a byte as received; nothing here maps its values.
         */
        public byte amountType;
        public long amount;
        public String amountDesc;
        public String title;
        public String content;
        public long time;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return title;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MALL_ORDER;
        }

    }

    /**
     * Visible payment payload whose text is its title, shown with the payment display type.
     */
    public static class OPayTemplateOneNotification extends VisibleNotify {
        public static int constructor = 1879179278;
        public long userFlowId;
        public String title;
        public String content;
        public String amountDesc;
        public long cashAmount;
        public long time;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return title;
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_MALL_OPAY;
        }
    }

    /**
     * One pushed article: title, image, summary and link.
     */
    public static class Article {
        public String articleTitle;
        public String articleImage;
        public String articleSummary;
        public String jumpUrl;
    }

    /**
     * Visible article push; the text is the first article's title.
     */
    public static class ArticlePushNotification extends VisibleNormalNotify {

        public static int constructor = 805634051;

        public List<Article> articleList;

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            // Returns an empty string when the list is null or empty; with two articles only the
            // first title is used.
            if (articleList != null && articleList.size() > 0) {
                return articleList.get(0).articleTitle;
            }
            return "";
        }

        @Override
        public int getDisplayType() {
            return Consts.MsgType.NOTIFICATION_PUBLIC_PLATFORM;
        }
    }

    /**
     * Hidden payload asking the client to upload its log for a time range and log type.
     */
    public static class UploadAppLogNotification extends InvisibleNotify implements HandleNotify {
        public static int constructor = 1879179280;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long destId;
        public long startTime;
        public long endTime;
        public int logType;

        @Override
        public boolean isVisibleNotify() {
            return false;
        }

        public long getDestId() {
            return destId;
        }

        public void setDestId(long destId) {
            this.destId = destId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getLogType() {
            return logType;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        @Override
        public String toString() {
            return "UploadAppLogNotification{" +
                    "destId=" + destId +
                    ", logType=" + logType +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    '}';
        }

        /**
         * The runnable gets this payload and reads destId, the time range and logType when it
         * runs, three seconds after submission on NettyEndpoint.
         */
        @Override
        public void handleNotification(final long id) {
            // Upload the app log after a short delay
            NettyEndpoint.getInstance().submit(new UploadAppLogRunnable(this), 3, TimeUnit.SECONDS);
        }
    }
}
