/*
 * Keeps a lookup table from integer constructor ids to notification classes, and turns a JSON
 * payload into the matching notification object. The constructor fills a HashMap once, keyed by
 * each class's own static constructor field. Instance lazily creates one shared store, and
 * SGdeserialize looks the id up and passes the JSON text and the found class to fastjson. Callers
 * can test an id with contain first. SGdeserialize returns null both for an unregistered id, after
 * logging to standard output, and for JSON that fastjson fails to parse, after printing a stack
 * trace.
 */
package org.telegram.xlnet;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps notification constructor ids to their classes for JSON deserialization.
 */
public class XLNotificationStore {

    /**
     * Shared instance handed out by Instance; it stays null until the first Instance call. It has
     * package access, so code in the same package can read or reassign it directly, and a
     * reassignment changes what later Instance calls return.
     */
    static XLNotificationStore store = null;

    /**
     * Lookup table from constructor id to the class fastjson should build. The shown code fills it
     * only in the constructor below, and afterwards contain and SGdeserialize only read it. The
     * value type requires every registered class to extend XLNotificationObject, so putting any
     * other class here is a compile error. Ids must be unique, because a second put with the same
     * key replaces the first entry.
     */
    private Map<Integer, Class<? extends XLNotificationObject>> notificationStore = new HashMap<>();

    /**
     * Reports whether SGdeserialize would find a class for this id. A true result only means the
     * id is registered, not that a given payload will parse. The int is boxed to Integer for the
     * lookup, and Integer keys match by value, so any equal id is found.
     */
    public boolean contain(int constructor) {
        return notificationStore.containsKey(constructor);
    }

    /**
     * Builds a complete table on every call. Instance shares one such table, but calling this
     * public constructor directly yields a separate store with its own map. Each key is read from
     * the class's static constructor field, so the id lives with the class and this table needs no
     * literal numbers. A new notification class stays unknown to SGdeserialize until a put line
     * for it is added here.
     */
    public XLNotificationStore() {

        // Entries from XLNotificationObject. The order of puts does not affect lookups, except
        // that a repeated key keeps the class from its last put.
        notificationStore.put(XLNotificationObject.AddUserNotification.constructor, XLNotificationObject.AddUserNotification.class);
        notificationStore.put(XLNotificationObject.WelcomeSydetixNotification.constructor, XLNotificationObject.WelcomeSydetixNotification.class);
        notificationStore.put(XLNotificationObject.FailureTokenNotification.constructor, XLNotificationObject.FailureTokenNotification.class);
        notificationStore.put(XLNotificationObject.UserUpdateAvatarNotification.constructor, XLNotificationObject.UserUpdateAvatarNotification.class);
        notificationStore.put(XLNotificationObject.UserUpdateNickNameNotification.constructor, XLNotificationObject.UserUpdateNickNameNotification.class);

        notificationStore.put(XLNotificationObject.RedPacketOpenNotification.constructor, XLNotificationObject.RedPacketOpenNotification.class);
        notificationStore.put(XLNotificationObject.RedPacketExpiredNotification.constructor, XLNotificationObject.RedPacketExpiredNotification.class);

        notificationStore.put(XLNotificationObject.GroupbillPayNotification.constructor, XLNotificationObject.GroupbillPayNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillRevNotification.constructor, XLNotificationObject.GroupbillRevNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillCompleteNotification.constructor, XLNotificationObject.GroupbillCompleteNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillExpiredNotification.constructor, XLNotificationObject.GroupbillExpiredNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillAutoRevNotification.constructor, XLNotificationObject.GroupbillAutoRevNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillAutoRefundNotification.constructor, XLNotificationObject.GroupbillAutoRefundNotification.class);
        notificationStore.put(XLNotificationObject.GroupbillRemindToRevNotification.constructor, XLNotificationObject.GroupbillRemindToRevNotification.class);

        notificationStore.put(XLNotificationObject.DepositSuccessNotification.constructor, XLNotificationObject.DepositSuccessNotification.class);
        notificationStore.put(XLNotificationObject.WithdrawSuccessNotification.constructor, XLNotificationObject.WithdrawSuccessNotification.class);
        notificationStore.put(XLNotificationObject.WithdrawFailureNotification.constructor, XLNotificationObject.WithdrawFailureNotification.class);

        notificationStore.put(XLNotificationObject.GroupbillAutoRefundRobotNotification.constructor, XLNotificationObject.GroupbillAutoRefundRobotNotification.class);
        notificationStore.put(XLNotificationObject.DepositFailureNotification.constructor, XLNotificationObject.DepositFailureNotification.class);
        notificationStore.put(XLNotificationObject.DepositingNotification.constructor, XLNotificationObject.DepositingNotification.class);
        notificationStore.put(XLNotificationObject.MoneyTransferExpiredNotification.constructor, XLNotificationObject.MoneyTransferExpiredNotification.class);
        notificationStore.put(XLNotificationObject.ContactChangedNotification.constructor, XLNotificationObject.ContactChangedNotification.class);

        notificationStore.put(XLNotificationObject.TakePrivateChatScreenshotNotification.constructor, XLNotificationObject.TakePrivateChatScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification.constructor, XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification.constructor, XLNotificationObject.TurnOffPrivateChatBurnAfterReadingNotification.class);
        notificationStore.put(XLNotificationObject.TurnOnPrivateChatTakeScreenshotNotification.constructor, XLNotificationObject.TurnOnPrivateChatTakeScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffPrivateChatTakeScreenshotNotification.constructor, XLNotificationObject.TurnOffPrivateChatTakeScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.StartPrivateAudioCallNotification.constructor, XLNotificationObject.StartPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.AnswerPrivateAudioCallNotification.constructor, XLNotificationObject.AnswerPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.RejectPrivateAudioCallNotification.constructor, XLNotificationObject.RejectPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.CancelPrivateAudioCallNotification.constructor, XLNotificationObject.CancelPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.EndPrivateAudioCallNotification.constructor, XLNotificationObject.EndPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.TimeOutPrivateAudioCallNotification.constructor, XLNotificationObject.TimeOutPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.RecallPrivateChatMessageNotification.constructor, XLNotificationObject.RecallPrivateChatMessageNotification.class);
        notificationStore.put(XLNotificationObject.StartTypingPrivateChatNotification.constructor, XLNotificationObject.StartTypingPrivateChatNotification.class);
        notificationStore.put(XLNotificationObject.EndTypingPrivateChatNotification.constructor, XLNotificationObject.EndTypingPrivateChatNotification.class);

        notificationStore.put(XLNotificationObject.StartTypingGroupChatNotification.constructor, XLNotificationObject.StartTypingGroupChatNotification.class);
        notificationStore.put(XLNotificationObject.EndTypingGroupChatNotification.constructor, XLNotificationObject.EndTypingGroupChatNotification.class);
        notificationStore.put(XLNotificationObject.UpdateGroupChatTitleNotification.constructor, XLNotificationObject.UpdateGroupChatTitleNotification.class);
        notificationStore.put(XLNotificationObject.AddGroupChatUserNotification.constructor, XLNotificationObject.AddGroupChatUserNotification.class);
        notificationStore.put(XLNotificationObject.DeleteGroupChatUserAsOperatorNotification.constructor, XLNotificationObject.DeleteGroupChatUserAsOperatorNotification.class);
        notificationStore.put(XLNotificationObject.DeleteGroupChatUserAsOtherObserverNotification.constructor, XLNotificationObject.DeleteGroupChatUserAsOtherObserverNotification.class);
        notificationStore.put(XLNotificationObject.DeleteGroupChatUserAsTargetMemberNotification.constructor, XLNotificationObject.DeleteGroupChatUserAsTargetMemberNotification.class);
        notificationStore.put(XLNotificationObject.DeleteAndLeaveGroupChatNotification.constructor, XLNotificationObject.DeleteAndLeaveGroupChatNotification.class);
        notificationStore.put(XLNotificationObject.TakeGroupChatScreenshotNotification.constructor, XLNotificationObject.TakeGroupChatScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification.constructor, XLNotificationObject.TurnOnGroupChatBurnAfterReadingNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification.constructor, XLNotificationObject.TurnOffGroupChatBurnAfterReadingNotification.class);
        notificationStore.put(XLNotificationObject.TurnOnGroupChatTakeScreenshotNotification.constructor, XLNotificationObject.TurnOnGroupChatTakeScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffGroupChatTakeScreenshotNotification.constructor, XLNotificationObject.TurnOffGroupChatTakeScreenshotNotification.class);
        notificationStore.put(XLNotificationObject.UpdateGroupNoticeNotification.constructor, XLNotificationObject.UpdateGroupNoticeNotification.class);
        notificationStore.put(XLNotificationObject.NewUserApplyAddGroupNotification.constructor, XLNotificationObject.NewUserApplyAddGroupNotification.class);
        notificationStore.put(XLNotificationObject.TurnOnGroupAuthNotification.constructor, XLNotificationObject.TurnOnGroupAuthNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffGroupAuthNotification.constructor, XLNotificationObject.TurnOffGroupAuthNotification.class);
        notificationStore.put(XLNotificationObject.AddGroupChatAdminNotification.constructor, XLNotificationObject.AddGroupChatAdminNotification.class);
        notificationStore.put(XLNotificationObject.DeleteGroupChatAdminNotification.constructor, XLNotificationObject.DeleteGroupChatAdminNotification.class);
        notificationStore.put(XLNotificationObject.RecallGroupChatMessageNotification.constructor, XLNotificationObject.RecallGroupChatMessageNotification.class);
        notificationStore.put(XLNotificationObject.DeleteDialogWhenGroupFrozenNotification.constructor, XLNotificationObject.DeleteDialogWhenGroupFrozenNotification.class);
        notificationStore.put(XLNotificationObject.GroupFrozenNotification.constructor, XLNotificationObject.GroupFrozenNotification.class);

        notificationStore.put(XLNotificationObject.GroupChatAckNotification.constructor, XLNotificationObject.GroupChatAckNotification.class);
        notificationStore.put(XLNotificationObject.AddGroupChatUserNoticeNotification.constructor, XLNotificationObject.AddGroupChatUserNoticeNotification.class);
        notificationStore.put(XLNotificationObject.InviterNotification.constructor, XLNotificationObject.InviterNotification.class);

        // These four ids were already registered above with the same classes, so these puts
        // replace each entry with an equal one and leave the map's size and contents as they were.
        notificationStore.put(XLNotificationObject.StartPrivateAudioCallNotification.constructor, XLNotificationObject.StartPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.RejectPrivateAudioCallNotification.constructor, XLNotificationObject.RejectPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.CancelPrivateAudioCallNotification.constructor, XLNotificationObject.CancelPrivateAudioCallNotification.class);
        notificationStore.put(XLNotificationObject.TimeOutPrivateAudioCallNotification.constructor, XLNotificationObject.TimeOutPrivateAudioCallNotification.class);

        notificationStore.put(XLNotificationObject.SendPrivateChatArrivalAckNotification.constructor, XLNotificationObject.SendPrivateChatArrivalAckNotification.class);
        notificationStore.put(XLNotificationObject.SendPrivateChatReadAckNotification.constructor, XLNotificationObject.SendPrivateChatReadAckNotification.class);
        notificationStore.put(XLNotificationObject.SendGroupChatArrivalAckNotification.constructor, XLNotificationObject.SendGroupChatArrivalAckNotification.class);
        notificationStore.put(XLNotificationObject.SendGroupChatReadAckNotification.constructor, XLNotificationObject.SendGroupChatReadAckNotification.class);
        notificationStore.put(XLNotificationObject.WelcomeNotification.constructor, XLNotificationObject.WelcomeNotification.class);

        notificationStore.put(XLNotificationObject.InstructionNotification.constructor, XLNotificationObject.InstructionNotification.class);

        notificationStore.put(XLNotificationObject.AddFriendNotification.constructor, XLNotificationObject.AddFriendNotification.class);
        notificationStore.put(XLNotificationObject.SystemTemplateOneNotification.constructor, XLNotificationObject.SystemTemplateOneNotification.class);
        notificationStore.put(XLNotificationObject.SystemTemplateTwoNotification.constructor, XLNotificationObject.SystemTemplateTwoNotification.class);
        notificationStore.put(XLNotificationObject.CloseAudioCallMuteNotification.constructor, XLNotificationObject.CloseAudioCallMuteNotification.class);
        notificationStore.put(XLNotificationObject.ThoseUserWithUnregisteredMobileNotification.constructor, XLNotificationObject.ThoseUserWithUnregisteredMobileNotification.class);
        notificationStore.put(XLNotificationObject.UpdateAliYunOSSConfigNotification.constructor, XLNotificationObject.UpdateAliYunOSSConfigNotification.class);

        notificationStore.put(XLNotificationObject.ChangeDeviceLoginNotification.constructor, XLNotificationObject.ChangeDeviceLoginNotification.class);

        notificationStore.put(XLNotificationObject.TurnOnGroupMessageLifetimeNotification.constructor, XLNotificationObject.TurnOnGroupMessageLifetimeNotification.class);
        notificationStore.put(XLNotificationObject.TurnOffGroupMessageLifetimeNotification.constructor, XLNotificationObject.TurnOffGroupMessageLifetimeNotification.class);

        // Entries from SharingNotificationObject share the same map, so their constructor ids must
        // not equal any XLNotificationObject id; a clash would make the later put silently replace
        // the earlier class. These classes fit the map's value type, so they are subtypes of
        // XLNotificationObject.
        notificationStore.put(SharingNotificationObject.UpdateGroupChatTitleSharingNotification.constructor, SharingNotificationObject.UpdateGroupChatTitleSharingNotification.class);
        notificationStore.put(SharingNotificationObject.AddGroupChatUserSharingNotification.constructor, SharingNotificationObject.AddGroupChatUserSharingNotification.class);
        notificationStore.put(SharingNotificationObject.JoinGroupChatByQrcodeEntrySharingNotification.constructor, SharingNotificationObject.JoinGroupChatByQrcodeEntrySharingNotification.class);
        notificationStore.put(SharingNotificationObject.DeleteGroupChatUserSharingNotification.constructor, SharingNotificationObject.DeleteGroupChatUserSharingNotification.class);
        notificationStore.put(SharingNotificationObject.DeleteAndLeaveGroupChatSharingNotification.constructor, SharingNotificationObject.DeleteAndLeaveGroupChatSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TakeGroupChatScreenshotSharingNotification.constructor, SharingNotificationObject.TakeGroupChatScreenshotSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOnGroupChatBurnAfterReadingSharingNotification.constructor, SharingNotificationObject.TurnOnGroupChatBurnAfterReadingSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffGroupChatBurnAfterReadingSharingNotification.constructor, SharingNotificationObject.TurnOffGroupChatBurnAfterReadingSharingNotification.class);
        notificationStore.put(SharingNotificationObject.UpdateGroupNoticeSharingNotification.constructor, SharingNotificationObject.UpdateGroupNoticeSharingNotification.class);
        notificationStore.put(SharingNotificationObject.NewUserApplyAddGroupSharingNotification.constructor, SharingNotificationObject.NewUserApplyAddGroupSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOnGroupChatTakeScreenshotSharingNotification.constructor, SharingNotificationObject.TurnOnGroupChatTakeScreenshotSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffGroupChatTakeScreenshotSharingNotification.constructor, SharingNotificationObject.TurnOffGroupChatTakeScreenshotSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOnGroupAuthSharingNotification.constructor, SharingNotificationObject.TurnOnGroupAuthSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffGroupAuthSharingNotification.constructor, SharingNotificationObject.TurnOffGroupAuthSharingNotification.class);
        notificationStore.put(SharingNotificationObject.AgreeAddGroupChatSharingNotification.constructor, SharingNotificationObject.AgreeAddGroupChatSharingNotification.class);
        notificationStore.put(SharingNotificationObject.AddGroupChatAdminSharingNotification.constructor, SharingNotificationObject.AddGroupChatAdminSharingNotification.class);
        notificationStore.put(SharingNotificationObject.DeleteGroupChatAdminSharingNotification.constructor, SharingNotificationObject.DeleteGroupChatAdminSharingNotification.class);
        notificationStore.put(SharingNotificationObject.AddGroupChatUserNoticeSharingNotification.constructor, SharingNotificationObject.AddGroupChatUserNoticeSharingNotification.class);
        notificationStore.put(SharingNotificationObject.InviterSharingNotification.constructor, SharingNotificationObject.InviterSharingNotification.class);
        notificationStore.put(SharingNotificationObject.RecallGroupChatMessageSharingNotification.constructor, SharingNotificationObject.RecallGroupChatMessageSharingNotification.class);
        notificationStore.put(SharingNotificationObject.DeleteDialogWhenGroupFrozenSharingNotification.constructor, SharingNotificationObject.DeleteDialogWhenGroupFrozenSharingNotification.class);
        notificationStore.put(SharingNotificationObject.OwnershipTransferSharingNotification.constructor, SharingNotificationObject.OwnershipTransferSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOnGroupPrivilegeSharingNotification.constructor, SharingNotificationObject.TurnOnGroupPrivilegeSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffGroupPrivilegeSharingNotification.constructor, SharingNotificationObject.TurnOffGroupPrivilegeSharingNotification.class);

        notificationStore.put(SharingNotificationObject.GroupRedPacketOpenSharingNotification.constructor, SharingNotificationObject.GroupRedPacketOpenSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupAliPayRedPacketOpenSharingNotification.constructor, SharingNotificationObject.GroupAliPayRedPacketOpenSharingNotification.class);

        notificationStore.put(SharingNotificationObject.GroupbillPaySharingNotification.constructor, SharingNotificationObject.GroupbillPaySharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillRevSharingNotification.constructor, SharingNotificationObject.GroupbillRevSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillCompleteSharingNotification.constructor, SharingNotificationObject.GroupbillCompleteSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillRemindToAutoRevSharingNotification.constructor, SharingNotificationObject.GroupbillRemindToAutoRevSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillRemindToAutoPaySharingNotification.constructor, SharingNotificationObject.GroupbillRemindToAutoPaySharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillExpiredSharingNotification.constructor, SharingNotificationObject.GroupbillExpiredSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillAutoRevSharingNotification.constructor, SharingNotificationObject.GroupbillAutoRevSharingNotification.class);
        notificationStore.put(SharingNotificationObject.GroupbillAutoRefundSharingNotification.constructor, SharingNotificationObject.GroupbillAutoRefundSharingNotification.class);

        notificationStore.put(SharingNotificationObject.GroupChatPokeSharingNotification.constructor, SharingNotificationObject.GroupChatPokeSharingNotification.class);
        notificationStore.put(SharingNotificationObject.SharingGroupOffsetIndicatorNotification.constructor, SharingNotificationObject.SharingGroupOffsetIndicatorNotification.class);

        notificationStore.put(SharingNotificationObject.TurnOnXmallGroupShopSharingNotification.constructor, SharingNotificationObject.TurnOnXmallGroupShopSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffXmallGroupShopSharingNotification.constructor, SharingNotificationObject.TurnOffXmallGroupShopSharingNotification.class);
        notificationStore.put(SharingNotificationObject.UpdateGroupMemberNumLimitSharingNotification.constructor, SharingNotificationObject.UpdateGroupMemberNumLimitSharingNotification.class);

        notificationStore.put(SharingNotificationObject.TurnOnGroupMessageLifetimeSharingNotification.constructor, SharingNotificationObject.TurnOnGroupMessageLifetimeSharingNotification.class);
        notificationStore.put(SharingNotificationObject.TurnOffGroupMessageLifetimeSharingNotification.constructor, SharingNotificationObject.TurnOffGroupMessageLifetimeSharingNotification.class);

        // Back to XLNotificationObject classes. The two sources can share one map because lookups
        // use only the integer id, never the declaring class.
        notificationStore.put(XLNotificationObject.OrderTemplateOneNotification.constructor, XLNotificationObject.OrderTemplateOneNotification.class);
        notificationStore.put(XLNotificationObject.OPayTemplateOneNotification.constructor, XLNotificationObject.OPayTemplateOneNotification.class);

        notificationStore.put(XLNotificationObject.UploadAppLogNotification.constructor, XLNotificationObject.UploadAppLogNotification.class);

        // Last entry; once the constructor returns, the shown code adds no further ids to this
        // map.
        notificationStore.put(XLNotificationObject.ArticlePushNotification.constructor, XLNotificationObject.ArticlePushNotification.class);

    }

    /**
     * Returns the shared store and creates it on the first call. Later calls find store non-null
     * and return the same object without rebuilding the map. For example, the first call runs the
     * constructor once, and a second call returns that same instance with its already-filled
     * table.
     */
    public static XLNotificationStore Instance() {
        if (store == null) {
            store = new XLNotificationStore();
        }
        return store;
    }

    /**
     * Looks up the class for an id and asks fastjson to build an instance of it from jsonData.
     * There are three outcomes. A registered id with parsable JSON yields the typed object as its
     * base type. A registered id whose parse throws yields null after a printed stack trace. An
     * unregistered id yields null after a message on standard output. Callers that need the
     * concrete type cast the result, and they must handle null.
     */
    public XLNotificationObject SGdeserialize(int constructor, String jsonData) {
        // A null result here means the id was never put in the map, since the constructor puts
        // only non-null class literals.
        Class<? extends XLNotificationObject> objClass = notificationStore.get(constructor);
        if (objClass != null) {
            // Starts as null so that a parse that throws falls through to the return below with
            // null.
            XLNotificationObject response = null;
            try {
                // fastjson maps the JSON object's keys onto the properties of objClass and returns
                // an instance of that class, which is widened to XLNotificationObject.
                response = JSON.parseObject(jsonData, objClass);
            } catch (Throwable e) {
                // Catching Throwable covers parse exceptions as well as errors raised while the
                // object is built. The failure is printed and not rethrown, so the caller only
                // sees null.
                e.printStackTrace();
            }
            // Either the parsed object, or null if the parse threw.
            return response;
        } else {
            // Example: for any id with no put line in the constructor, the lookup above gives null
            // and control lands here. The id is printed so the missing mapping can be spotted, and
            // null is returned without jsonData ever being read.
            System.out.println("[ERROR] mapping entry *NOT* found in XLNotificationStore: constructor=" + constructor);
            return null;
        }
    }

    public static void main(String[] args)
    {
    }

}
