/*
 * Turns a server-sent template id and its parameters into a localized system tip string. Each id
 * constant selects a string resource through LocaleController, and getTemplateMessage fills that
 * resource's format placeholders from paramList by position. A few ids also or instead draw on the
 * varargs recallSrcId. An id with no matching branch produces an empty string, so a new constant
 * needs its own branch before it shows any text. The class holds no state, and callers must supply
 * as many parameters as the chosen template reads.
 */
package org.telegram.sgnet;

import android.text.TextUtils;

import java.util.List;

import org.sydetix.R;
import org.telegram.messenger.LocaleController;

public class TemplateId {

    /**
     * Ids in the 6001xxxx range are group and chat tips. The values 60010026 through 60010029 have
     * no constant here and fall through to the empty result.
     */
    public final static int ADD_MEMBER_TIPS_ONE = 60010001;
    public final static int ADD_MEMBER_TIPS_TWO = 60010002;
    public final static int ADD_MEMBER_TIPS_THREE = 60010003;
    public final static int DELETE_MEMBER_TIPS_ONE = 60010004;
    public final static int DELETE_MEMBER_TIPS_TWO = 60010005;
    public final static int UPDATE_GROUP_TITLE_TIPS_ONE = 60010006;
    public final static int UPDATE_GROUP_TITLE_TIPS_TWO = 60010007;
    public final static int TAKE_SCREENSHOT_TIPS_ONE = 60010008;
    public final static int TAKE_SCREENSHOT_TIPS_TWO = 60010009;
    public final static int OPEN_BURN_AFTER_READING_TIPS_ONE = 60010010;
    public final static int OPEN_BURN_AFTER_READING_TIPS_TWO = 60010011;
    public final static int CLOSE_BURN_AFTER_READING_TIPS_ONE = 60010012;
    public final static int CLOSE_BURN_AFTER_READING_TIPS_TWO = 60010013;
    public final static int SCAN_QRCODE_JOIN_GROUP_TIPS_ONE = 60010014;
    public final static int SCAN_QRCODE_JOIN_GROUP_TIPS_TWO = 60010015;
    public final static int SCAN_QRCODE_JOIN_GROUP_TIPS_THREE = 60010016;
    public final static int UPDATE_GROUP_NOTICE_TIPS_ONE = 60010017;
    public final static int UPDATE_GROUP_NOTICE_TIPS_TWO = 60010018;
    public final static int OPEN_SCREENSHOT_TIPS_ONE = 60010019;
    public final static int OPEN_SCREENSHOT_TIPS_TWO = 60010020;
    public final static int CLOSE_SCREENSHOT_TIPS_ONE = 60010021;
    public final static int CLOSE_SCREENSHOT_TIPS_TWO = 60010022;
    public final static int OPEN_GROUP_AUTH_TIPS = 60010023;
    public final static int CLOSE_GROUP_AUTH_TIPS = 60010024;
    public final static int APPLY_JOIN_GROUP_TIPS = 60010025;
    public final static int SET_GROUP_ADMIN_TIPS_ONE = 60010030;
    public final static int SET_GROUP_ADMIN_TIPS_TWO = 60010031;
    public final static int CANCEL_GROUP_ADMIN_TIPS = 60010032;
    public final static int INVITE_MEMBER_JOIN_GROUP_TIPS = 60010033;
    public final static int RECALL_MESSAGE_TIPS_ONE = 60010034;
    public final static int RECALL_MESSAGE_TIPS_TWO = 60010035;
    /**
     * Ids in the 7001xxxx range are assistant tips, handled by the last branches of
     * getTemplateMessage.
     */
    public static final int ASSISTANT_WELCOME_TIPS = 70010001;
    public static final int ASSISTANT_INSTRUCTION_TIPS = 70010002;
    public static final int ASSISTANT_ADDFRIEND_TIPS = 70010003;
    public static final int ASSISTANT_VOICECALL_TIPS = 70010004;
    public static final int ASSISTANT_NEWFRIEND_TIPS = 70010005;
    public static final int ASSISTANT_NEWDEVICE_TIPS = 70010006;
    public static final int ASSISTANT_GROUP_FROZEN = 70010007;


    /**
     * Compares templateId against each constant in turn and stops at the first match. paramList
     * may be null only for ids whose branch never reads it, such as the group auth, invite,
     * recall-one, welcome, instruction and voice-call tips. Every other branch calls get on it and
     * needs at least as many elements as it reads, or it throws. recallSrcId is read only by the
     * two burn-after-reading open tips and the recall-two tip.
     */
    public static String getTemplateMessage(int templateId, List<String> paramList, String... recallSrcId) {
        String content = "";
        if (templateId == ADD_MEMBER_TIPS_ONE) {
            content = LocaleController.getString("AddMemberTipsOne", R.string.AddMemberTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == ADD_MEMBER_TIPS_TWO) {
            content = LocaleController.getString("AddMemberTipsTwo", R.string.AddMemberTipsTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == ADD_MEMBER_TIPS_THREE) {
            content = LocaleController.getString("AddMemberTipsThree", R.string.AddMemberTipsThree);
            // Two list parameters are passed as format arguments in list order; for example, a
            // list of "A" and "B" supplies "A" as the first argument and "B" as the second. Extra
            // list entries are ignored by String.format.
            content = String.format(content, paramList.get(0), paramList.get(1));
        } else if (templateId == DELETE_MEMBER_TIPS_ONE) {
            content = LocaleController.getString("DeleteMemberTipsOne", R.string.DeleteMemberTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == DELETE_MEMBER_TIPS_TWO) {
            content = LocaleController.getString("DeleteMemberTipsTwo", R.string.DeleteMemberTipsTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == UPDATE_GROUP_TITLE_TIPS_ONE) {
            content = LocaleController.getString("UpdateGroupTitleTipsOne", R.string.UpdateGroupTitleTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == UPDATE_GROUP_TITLE_TIPS_TWO) {
            content = LocaleController.getString("UpdateGroupTitleTipsTwo", R.string.UpdateGroupTitleTipsTwo);
            content = String.format(content, paramList.get(0), paramList.get(1));
        } else if (templateId == TAKE_SCREENSHOT_TIPS_ONE) {
            content = LocaleController.getString("TakeScreenshotOne", R.string.TakeScreenshotOne);
            // Formatting with no arguments still processes the pattern, so an escaped percent sign
            // becomes a single one. A placeholder that expects an argument would throw
            // MissingFormatArgumentException.
            content = String.format(content);
        } else if (templateId == TAKE_SCREENSHOT_TIPS_TWO) {
            content = LocaleController.getString("TakeScreenshotTwo", R.string.TakeScreenshotTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == OPEN_BURN_AFTER_READING_TIPS_ONE) {
            content = LocaleController.getString("OpenBurnAfterReadingOne", R.string.OpenBurnAfterReadingOne);
            // Takes the first vararg, so a caller that passes no varargs gets an
            // ArrayIndexOutOfBoundsException here and in the next branch.
            content = String.format(content, recallSrcId[0]);
        } else if (templateId == OPEN_BURN_AFTER_READING_TIPS_TWO) {
            content = LocaleController.getString("OpenBurnAfterReadingTwo", R.string.OpenBurnAfterReadingTwo);
            // Passes the list's first entry first and the first vararg second.
            content = String.format(content, paramList.get(0), recallSrcId[0]);
        } else if (templateId == CLOSE_BURN_AFTER_READING_TIPS_ONE) {
            content = LocaleController.getString("CloseBurnAfterReadingOne", R.string.CloseBurnAfterReadingOne);
            content = String.format(content);
        } else if (templateId == CLOSE_BURN_AFTER_READING_TIPS_TWO) {
            content = LocaleController.getString("CloseBurnAfterReadingTwo", R.string.CloseBurnAfterReadingTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == SCAN_QRCODE_JOIN_GROUP_TIPS_ONE) {
            content = LocaleController.getString("ScanQrCodeJoinGroupTipsOne", R.string.ScanQrCodeJoinGroupTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == SCAN_QRCODE_JOIN_GROUP_TIPS_TWO) {
            content = LocaleController.getString("ScanQrCodeJoinGroupTipsTwo", R.string.ScanQrCodeJoinGroupTipsTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == SCAN_QRCODE_JOIN_GROUP_TIPS_THREE) {
            content = LocaleController.getString("ScanQrCodeJoinGroupTipsThree", R.string.ScanQrCodeJoinGroupTipsThree);
            content = String.format(content, paramList.get(0), paramList.get(1));
        } else if (templateId == UPDATE_GROUP_NOTICE_TIPS_ONE) {
            content = LocaleController.getString("UpdateGroupNoticeTipsOne", R.string.UpdateGroupNoticeTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == UPDATE_GROUP_NOTICE_TIPS_TWO) {
            content = LocaleController.getString("UpdateGroupNoticeTipsTwo", R.string.UpdateGroupNoticeTipsTwo);
            content = String.format(content, paramList.get(0), paramList.get(1));
        } else if (templateId == OPEN_SCREENSHOT_TIPS_ONE) {
            content = LocaleController.getString("OpenScreenshotOne", R.string.OpenScreenshotOne);
            content = String.format(content);
        } else if (templateId == OPEN_SCREENSHOT_TIPS_TWO) {
            content = LocaleController.getString("OpenScreenshotTwo", R.string.OpenScreenshotTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == CLOSE_SCREENSHOT_TIPS_ONE) {
            content = LocaleController.getString("CloseScreenshotOne", R.string.CloseScreenshotOne);
            content = String.format(content);
        } else if (templateId == CLOSE_SCREENSHOT_TIPS_TWO) {
            content = LocaleController.getString("CloseScreenshotTwo", R.string.CloseScreenshotTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == OPEN_GROUP_AUTH_TIPS) {
            // This branch and the invite, recall-one, welcome, instruction and voice-call branches
            // return the raw resource text without String.format, so any percent sequences in it
            // appear literally.
            content = LocaleController.getString("OpenGroupAuthTips", R.string.OpenGroupAuthTips);
        } else if (templateId == CLOSE_GROUP_AUTH_TIPS) {
            content = LocaleController.getString("CloseGroupAuthTips", R.string.CloseGroupAuthTips);
        } else if (templateId == APPLY_JOIN_GROUP_TIPS) {
            content = LocaleController.getString("ApplyJoinGroupTips", R.string.ApplyJoinGroupTips);
            content = String.format(content, paramList.get(0), paramList.get(1));
        } else if (templateId == SET_GROUP_ADMIN_TIPS_ONE) {
            content = LocaleController.getString("SetGroupAdminTipsOne", R.string.SetGroupAdminTipsOne);
            content = String.format(content, paramList.get(0));
        } else if (templateId == SET_GROUP_ADMIN_TIPS_TWO) {
            content = LocaleController.getString("SetGroupAdminTipsTwo", R.string.SetGroupAdminTipsTwo);
            content = String.format(content, paramList.get(0));
        } else if (templateId == CANCEL_GROUP_ADMIN_TIPS) {
            content = LocaleController.getString("CancelGroupAdminTips", R.string.CancelGroupAdminTips);
            content = String.format(content, paramList.get(0));
        } else if (templateId == INVITE_MEMBER_JOIN_GROUP_TIPS) {
            content = LocaleController.getString("InviteMemberJoinGroupTips", R.string.InviteMemberJoinGroupTips);
        } else if (templateId == RECALL_MESSAGE_TIPS_ONE) {
            content = LocaleController.getString("RecallMessageTipsOne", R.string.RecallMessageTipsOne);
        } else if (templateId == RECALL_MESSAGE_TIPS_TWO) {
            content = LocaleController.getString("RecallMessageTipsTwo", R.string.RecallMessageTipsTwo);
            // The list's first entry is read even when the vararg below replaces it, so paramList
            // needs one element regardless.
            String name = paramList.get(0);
            // A non-empty first vararg overrides the list name. Null varargs, zero varargs or an
            // empty first string keep paramList.get(0).
            if (recallSrcId != null && recallSrcId.length != 0 && !TextUtils.isEmpty(recallSrcId[0])) {
                name = recallSrcId[0];
            }
            content = String.format(content, name);
        } else if (templateId == ASSISTANT_WELCOME_TIPS) {
            content = LocaleController.getString("AssistantWelcomeTips", R.string.AssistantWelcomeTips);
        } else if (templateId == ASSISTANT_INSTRUCTION_TIPS) {
            content = LocaleController.getString("AssistantInstructionTips", R.string.AssistantInstructionTips);
        } else if (templateId == ASSISTANT_ADDFRIEND_TIPS) {
            content = LocaleController.getString("AssistantAddFriendTips", R.string.AssistantAddFriendTips);
            content = String.format(content, paramList.get(0));
        } else if (templateId == ASSISTANT_VOICECALL_TIPS) {
            content = LocaleController.getString("AssistantVoiceCallTips", R.string.AssistantVoiceCallTips);
        } else if (templateId == ASSISTANT_NEWFRIEND_TIPS) {
            content = LocaleController.getString("AssistantNewFriendTips", R.string.AssistantNewFriendTips);
            content = String.format(content, paramList.get(0));
        } else if (templateId == ASSISTANT_NEWDEVICE_TIPS) {
            content = LocaleController.getString("AssistantNewDeviceLoginTips", R.string.AssistantNewDeviceLoginTips);
            // The second parameter is parsed with Long.valueOf before
            // LocaleController.formatAllTime renders it, so it must be a decimal integer or a
            // NumberFormatException is thrown. For example, "1700000000" passes the long
            // 1700000000 to formatAllTime.
            content = String.format(content, paramList.get(0), LocaleController.formatAllTime(Long.valueOf(paramList.get(1))));
        } else if (templateId == ASSISTANT_GROUP_FROZEN) {
            // Uses the getString overload that takes only the resource id, unlike the key-plus-id
            // calls above.
            content = LocaleController.getString(R.string.AssistantGroupFrozen);
            content = String.format(content, paramList.get(0));
        }
        // Returns the formatted text, or the empty string from the initial assignment when no
        // branch matched.
        return content;
    }
}
