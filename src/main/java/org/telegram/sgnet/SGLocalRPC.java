/*
 * Holds local data classes nested in one outer class: a bill participant, several notification
 * markers that carry only a fixed constructor number, dialog detail records for private and group
 * chats, a user record and an audio playback record. Only the group dialog detail has behaviour.
 * It fills its member map from a list of RPC group members, and it turns the member map and the
 * admin id list into JSON strings before storage. Every field is public and set directly by
 * callers, and the classes share no state.
 */
package org.telegram.sgnet;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.sydetix.foundation.db.greendao.bean.GroupMember;

public class SGLocalRPC {
    private static final String TAG = "SGLocalRPC";

    /**
     * desc   : 本地定义一些实体类
     */

    public static class LGroupbillParticipator implements Serializable {
        public long userId;             //分摊者ID
        /**
         * Starts as an empty string, not null, so a new participant always has an amount value to
         * print or serialize.
         */
        public String amount = "";              //分摊金额
        public byte participateType;    //参与类型
    }


    public static class UnreadMsgNotification {
        /**
         * Each marker class here declares its own value, and getConstructor returns it, so callers
         * can compare a number instead of checking types.
         */
        public static int constructor = 0x10010006;

        public int count;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "EncryptNotification{" + "}";
        }
    }

    public static class NewFriendTips {
        public static int constructor = 0x10010005;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "NewFriendTips{" + "}";
        }
    }

    /**
     * 发送失败的提示
     */
    public static class SendFailTipsNotification {
        public static int constructor = 0x10010004;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "SendFailTipsNotification{" +
                    "}";
        }
    }

    /**
     * 陌生人操作提示
     */
    public static class StrangerTipsNotification {
        public static int constructor = 0x10010003;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "BurnAfterReadingToggleNotification{" +
                    "}";
        }
    }

    public static class BurnAfterReadingToggleNotification {
        public static int constructor = 0x10010002;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "BurnAfterReadingToggleNotification{" +
                    "}";
        }
    }


    public static class EncryptNotification {
        public static int constructor = 0x10010001;

        public int getConstructor() {
            return constructor;
        }

        public String toString() {
            return "EncryptNotification{" +
                    "}";
        }
    }

    /**
     * Fields shared by private and group dialog details; the private subclass adds none, so the
     * two differ only in type.
     */
    public static class LBaseChatDialogDetail {
        public String dialogTitle;
        public String smallAvatarUrl;
        public String originalAvatarUrl;
        public String qrcodeString;

        public long dialogId;
        public boolean stickFlag;
        public boolean blockFlag;
        public boolean muteFlag;
        public boolean takeScreenshotFlag;
        public boolean burnAfterReadingFlag;
        public long burnAfterReadingTime;
    }

    public static class LPrivateChatDialogDetail extends LBaseChatDialogDetail {
    }

    public static class LGroupChatDialogDetail extends LBaseChatDialogDetail {
        public List<Long> adminIdList = new ArrayList<>();
        /**
         * Keyed by member uid in insertion order. parseMemberInfoToList adds entries without
         * clearing the map, so repeated calls merge, and a uid seen again replaces its value but
         * keeps its first position.
         */
        public LinkedHashMap<Long, GroupMember> members = new LinkedHashMap<>();
        public int totalMemberNumber;
        public boolean isUntitled;
        public boolean groupAuthFlag;
        public boolean groupContactFlag;
        public boolean msgLifetimeFlag = false;
        public long msgLifetime = 0;
        public long lastClearTime = 0;
        public String notice;
        public long noticePostTime;
        public String noticePostUserAvatar;
        public long noticePostUin;
        public boolean memberFlag = true;

        /**
         * Converts each RPC member with SGRPC.convert and stores it under its memberUid. Any
         * exception, including the one a null list causes at size(), is caught and logged. Members
         * put before the failure stay in the map, so if the second of three conversions throws,
         * only the first member is added.
         */
        public void parseMemberInfoToList(List<SGGroupChatRpc.GroupMember> memberList) {
            try {
                int count = memberList.size();
                GroupMember groupAdmin;
                for (int i = 0; i < count; i++) {
                    groupAdmin = SGRPC.convert(memberList.get(i));
                    members.put(groupAdmin.memberUid, groupAdmin);
                }
            } catch (Exception e) {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToList error=", e);
            }
        }

        /**
         * 保存DB之前，将数据转换为json字符串
         *
         * @return
         */
        public String parseMemberInfoToDBJson() {
            // An empty member map gives "{}".
            try {
                return JSON.toJSONString(members);
            } catch (Exception e) {
                Log.e(TAG, "LGroupChatDialogDetail - parseMemberInfoToDBJson error=", e);
                // A failure returns an empty string instead of throwing, so callers storing the
                // result never see the exception.
                return "";
            }
        }

        /**
         * 保存DB之前，将数据转换为json字符串
         *
         * @return
         */
        public String parseAdminIdListToDBJson() {
            try {
                // An empty admin list gives "[]"; a failure returns an empty string, the same way
                // as the member map.
                return JSON.toJSONString(adminIdList);
            } catch (Exception e) {
                Log.e(TAG, "LGroupChatDialogDetail - parseAdminIdListToDBJson error=", e);
                return "";
            }
        }

    }

    /**
     * 本地存储用户实体
     */
    public static class LUser implements Serializable {
        public long uin;//sgUid
        public String name;
        public String alias;
        public String smallAvatarUrl;
    }

    public static class LAudio{
        public long dialogId;
        public long msgLocalId;
        /**
         * Pairs an audio media object with the dialog id and local message id it belongs to, plus
         * a float progress that callers set.
         */
        public SGMediaObject.Audio audio;
        public float progress;
    }
}
