/*
 * Converts RPC wire objects from SGRpcStructure, SGGroupChatRpc and SGContactRpc into greendao
 * database beans or small local holder classes by copying fields one to one, and defines a
 * reference-message type that can be written to and read from a stream. Every converter is static,
 * and convertToLMessage is the one that also reads the shared NettyEndpoint instance, to stamp a
 * reading deadline. The nested ReferenceDialogMessage reads and writes its fields through
 * AbstractSerializedData in one fixed order. It can also turn itself into the same database bean
 * that the SGRpcStructure converter produces.
 */
package org.telegram.sgnet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.tgnet.AbstractSerializedData;
import org.telegram.tgnet.NettyEndpoint;

public class SGRPC {

    public static LMessage convertToLMessage(SGRpcStructure.DialogMessage xlDialogMessage) {
        LMessage msg = new LMessage();
        msg.msgId = xlDialogMessage.getMsgId();
        msg.localId = xlDialogMessage.getLocalId();
        // If the getter returns a wider type, the byte cast keeps only the low eight bits, so a
        // status, sender category or message category outside -128..127 wraps; for example 200
        // becomes -56.
        msg.msgStatus = (byte) xlDialogMessage.getMsgStatus();
        msg.srcUin = xlDialogMessage.getSrcId();
        msg.destUin = xlDialogMessage.getDestId();
        msg.isOut = xlDialogMessage.getIsOut();
        msg.senderCategory = (byte) xlDialogMessage.getSenderCategory();
        msg.msgCategory = (byte) xlDialogMessage.getMsgCategory();
        msg.msgPreContent = xlDialogMessage.getMsgPreContent();
        msg.msgPostContent = xlDialogMessage.getMsgPostContent();
        msg.mediaFlag = xlDialogMessage.getMediaFlag();
        msg.mediaConstructor = xlDialogMessage.getMediaConstructor();
        msg.mediaAttribute = xlDialogMessage.getMediaAttribute();
        msg.msgSendTime = xlDialogMessage.getMsgSendTime();
        msg.burnAfterReadingFlag = xlDialogMessage.getBurnAfterReadingFlag();
        msg.atFlag = xlDialogMessage.getAtFlag();
        msg.replyFlag = xlDialogMessage.getReplyFlag();
        msg.referenceFlag = xlDialogMessage.getReferenceFlag();
        msg.msgIdReferenced = xlDialogMessage.getMsgIdReferenced();
        msg.burnAfterReadingTime = xlDialogMessage.getBurnAfterReadingTime();
        // The deadline is the server clock at conversion time plus burnAfterReadingTime, added as
        // is. For example, a server time of 1,700,000,000,000 and a burn time of 30,000 give
        // 1,700,000,030,000, and converting the same message later gives a later deadline. This
        // line must stay after the burnAfterReadingTime assignment because it reads that field
        // back from msg.
        msg.msgReadingTime = NettyEndpoint.getInstance().getCurServerTimeMillis() + msg.burnAfterReadingTime;

        return msg;
    }

    /**
     * Reference-message payload that is decoded from and encoded to the binary stream; its eleven
     * fields mirror the database bean of the same name.
     */
    public static class ReferenceDialogMessage extends SGInnerObject {
        public long msgId;
        public long srcUin;
        public String srcName;
        public long destUin;
        public String destName;
        public String msgPreContent;
        public String msgPostContent;
        public boolean mediaFlag;
        public int mediaConstructor;
        public String mediaAttribute;
        public long msgSendTime;

        /**
         * Builds a new bean on each call and assigns all eleven fields, so reassigning a field
         * here afterwards does not change a bean already returned.
         */
        public org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage toGreenReferenceDialogMessage() {
            org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage msg = new org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage();
            msg.msgId = this.msgId;
            msg.srcUin = this.srcUin;
            msg.srcName = this.srcName;
            msg.destUin = this.destUin;
            msg.destName = this.destName;
            msg.msgPreContent = this.msgPreContent;
            msg.msgPostContent = this.msgPostContent;
            msg.mediaFlag = this.mediaFlag;
            msg.mediaConstructor = this.mediaConstructor;
            msg.mediaAttribute = this.mediaAttribute;
            msg.msgSendTime = this.msgSendTime;
            return msg;
        }

        /**
         * Reads the fields in exactly the order serializeInner writes them: id, source id and
         * name, destination id and name, the two content strings, the media flag, constructor and
         * attribute, then the send time. Adding, removing or reordering a read without the
         * matching write shifts every later field. The exception flag is passed unchanged to every
         * read.
         */
        @Override
        protected void deserializeInner(AbstractSerializedData stream, boolean exception) {
            msgId = stream.readInt64(exception);
            srcUin = stream.readInt64(exception);
            srcName = stream.readString(exception);

            destUin = stream.readInt64(exception);
            destName = stream.readString(exception);

            msgPreContent = stream.readString(exception);
            msgPostContent = stream.readString(exception);
            mediaFlag = stream.readBool(exception);
            mediaConstructor = stream.readInt32(exception);
            mediaAttribute = stream.readString(exception);

            msgSendTime = stream.readInt64(exception);
        }

        /**
         * Mirror image of deserializeInner. The 64-bit, 32-bit, boolean and string writes must
         * keep the same types and order so that a round trip restores every field.
         */
        @Override
        protected void serializeInner(AbstractSerializedData stream) {
            stream.writeInt64(msgId);
            stream.writeInt64(srcUin);
            stream.writeString(srcName);

            stream.writeInt64(destUin);
            stream.writeString(destName);

            stream.writeString(msgPreContent);
            stream.writeString(msgPostContent);
            stream.writeBool(mediaFlag);
            stream.writeInt32(mediaConstructor);
            stream.writeString(mediaAttribute);

            stream.writeInt64(msgSendTime);
        }

        @Override
        public String toString() {
            return "ReferenceDialogMessage{" +
                    "\nmsgId=" + msgId +
                    ", srcUin=" + srcUin +
                    ", srcName='" + srcName +
                    "\ndestUin=" + destUin +
                    ", destName='" + destName +
                    "\nmsgPreContent='" + msgPreContent +
                    "\nmsgPostContent='" + msgPostContent  +
                    "\nmediaFlag=" + mediaFlag +
                    ", mediaConstructor=" + mediaConstructor +
                    "\nmediaAttribute='" + mediaAttribute +
                    ", msgSendTime=" + msgSendTime +
                    '\'' + "}";
        }
    }

    public static class Country {
        public long countryId;
        public String nativeName;
        public String englishName;
        public String langCode;

        @Override
        public String toString() {
            return "Country{" +
                    "countryId=" + countryId +
                    ", nativeName='" + nativeName + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", langCode='" + langCode + '\'' +
                    '}';
        }
    }

    /**
     * Produces the same database bean as ReferenceDialogMessage.toGreenReferenceDialogMessage, but
     * from the RPC structure, whose ids come from getSrcId and getDestId.
     */
    public static org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage convert(SGRpcStructure.ReferenceDialogMessage xlRefMsg) {
        org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage msg = new org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage();
        msg.msgId = xlRefMsg.getMsgId();
        msg.srcUin = xlRefMsg.getSrcId();
        msg.srcName = xlRefMsg.getSrcName();
        msg.destUin = xlRefMsg.getDestId();
        msg.destName = xlRefMsg.getDestName();
        msg.msgPreContent = xlRefMsg.getMsgPreContent();
        msg.msgPostContent = xlRefMsg.getMsgPostContent();
        msg.mediaFlag = xlRefMsg.getMediaFlag();
        msg.mediaConstructor = xlRefMsg.getMediaConstructor();
        msg.mediaAttribute = xlRefMsg.getMediaAttribute();
        msg.msgSendTime = xlRefMsg.getMsgSendTime();
        return msg;
    }

    public static class AesKeyAndIV {
        public String aesKey;
        public String aesIV;

        @Override
        public String toString() {
            return "AesKeyAndIV{" +
                    "aesKey='" + aesKey + '\'' +
                    ", aesIV='" + aesIV + '\'' +
                    '}';
        }
    }

    /**
     * Copies the key and IV strings, as the RPC object returns them, into a new local holder.
     */
    public static AesKeyAndIV convert(SGRpcStructure.AesKeyAndIV xlAes) {
        AesKeyAndIV aesKeyAndIV = new AesKeyAndIV();
        aesKeyAndIV.aesKey = xlAes.getAesKey();
        aesKeyAndIV.aesIV = xlAes.getAesIV();
        return aesKeyAndIV;
    }

    /**
     * Maps an RPC group member to the database bean field by field, including the admin and author
     * flags.
     */
    public static GroupMember convert (SGGroupChatRpc.GroupMember xlMember) {
        GroupMember member = new GroupMember();
        member.memberUid = xlMember.getMemberUid();
        member.memberName = xlMember.getMemberName();
        member.memberAlias = xlMember.getMemberAlias();
        member.memberSmallAvatarUrl = xlMember.getMemberSmallAvatarUrl();
        member.referenceUid = xlMember.getReferenceUid();
        member.joinTime = xlMember.getJoinTime();
        member.admin = xlMember.getAdmin();
        member.isAuthor = xlMember.getIsAuthor();
        return member;
    }

    public static GroupContact convertGroupContact(SGContactRpc.GroupContact groupContact){
        GroupContact mGroupContact = new GroupContact();
        mGroupContact.groupId=groupContact.getGroupId();
        mGroupContact.totalMemberNumber=groupContact.getTotalMemberNumber();
        mGroupContact.groupTitle=groupContact.getGroupTitle();
        // The avatar URL list is assigned as the getter returns it rather than element by element.
        mGroupContact.groupMemberSmallAvatarUrlList=groupContact.getGroupMemberSmallAvatarUrlList();
        return mGroupContact;
    }

    /**
     * Converts each contact with convertGroupContact into a new ArrayList in the input's iteration
     * order. An empty list gives an empty result, and a null list throws NullPointerException at
     * iterator().
     */
    public static ArrayList<GroupContact> convertGroupContacts(List<SGContactRpc.GroupContact> groupContacts){
        ArrayList<GroupContact> mGroupContacts = new ArrayList<>();
        Iterator<SGContactRpc.GroupContact> iterator = groupContacts.iterator();
        while (iterator.hasNext()) {
            mGroupContacts.add(convertGroupContact(iterator.next()));
        }
        return mGroupContacts;
    }
}
