/*
 * Defines two wire messages: a request with sequence, device, session, user, protocol-version and
 * destination numbers plus an opaque byte body, and a response with the same fields except session
 * and destination. Each is an immutable message class paired with a mutable Builder. Bytes come in
 * through a shared static PARSER, whose parsePartialFrom runs a tag-reading constructor. Bytes go
 * out through writeTo, which emits only fields that are not zero or empty. The outer class's
 * static block must run before either message is used, because it builds the file descriptor and
 * the accessor tables that getDescriptor and reflective field access read. Unknown fields are
 * skipped on read and never stored.
 */
package org.telegram.sgnet;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SGNetworkMessage {
    /**
     * The private constructor keeps the holder from being instantiated; it only hosts the nested
     * message types and the shared descriptor state.
     */
    private SGNetworkMessage() {
    }

    /**
     * No extensions are declared for these messages, so there is nothing to add to the registry
     * and the method body stays empty.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        // The cast is needed. Without it, overload resolution picks this same ExtensionRegistry
        // overload and the method would call itself until the stack overflows.
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by SGNetworkRequest and its Builder, so code that only reads fields
     * can accept either a finished message or a builder still being filled.
     */
    public interface SGNetworkRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:SGNetworkRequest)
            MessageOrBuilder {

        /**
         * <code>int64 messageSeq = 2;</code>
         */
        long getMessageSeq();

        /**
         * <pre>
         **设备id
         * </pre>
         *
         * <code>int64 deviceId = 3;</code>
         */
        long getDeviceId();

        /**
         * <pre>
         *登录会话ID
         * </pre>
         *
         * <code>int64 sessionId = 4;</code>
         */
        long getSessionId();

        /**
         * <pre>
         *uid
         * </pre>
         *
         * <code>int64 uid = 5;</code>
         */
        long getUid();

        /**
         * <pre>
         *请求协议版本
         * </pre>
         *
         * <code>int32 protocolVersion = 6;</code>
         */
        int getProtocolVersion();

        /**
         * <pre>
         *目的id
         * </pre>
         *
         * <code>int64 destId = 7;</code>
         */
        long getDestId();

        /**
         * <pre>
         *实际数据
         * </pre>
         *
         * <code>bytes body = 8;</code>
         */
        ByteString getBody();
    }

    /**
     * <pre>
     * *接口请求头
     * </pre>
     * <p>
     * Protobuf type {@code SGNetworkRequest}
     */
    public static final class SGNetworkRequest extends GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:SGNetworkRequest)
            SGNetworkRequestOrBuilder {
        // Use SGNetworkRequest.newBuilder() to construct.
        private SGNetworkRequest(GeneratedMessageV3.Builder<?> builder) {
            // Builder path: the base class keeps the builder reference, and buildPartial copies
            // each field into the new instance after this returns.
            super(builder);
        }

        /**
         * Starts every field at its proto3 default, zero or the empty byte string. The parsing
         * constructor calls this first, so any field absent from the input keeps these defaults.
         */
        private SGNetworkRequest() {
            messageSeq_ = 0L;
            deviceId_ = 0L;
            sessionId_ = 0L;
            uid_ = 0L;
            protocolVersion_ = 0;
            destId_ = 0L;
            body_ = ByteString.EMPTY;
        }

        /**
         * Always returns the empty set. Fields the parser skipped are not kept, so writeTo never
         * writes them back out.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tag/value pairs until end of input and fills the fields as it goes. Every parse
         * method reaches this constructor through PARSER.parsePartialFrom.
         */
        private SGNetworkRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Cleared by a zero tag or by skipField returning false; either one ends the read
            // loop.
            boolean done = false;
            try {
                while (!done) {
                    // readTag returns 0 at the end of input. Otherwise the tag is the field number
                    // shifted left by three, OR the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // The default label sits before the specific cases, but Java matches case
                        // labels by value, not by position, so known tags still reach their own
                        // branch. Unrecognised tags are skipped, and skipField returns false for
                        // an end-group tag, which also stops the loop.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 16 is field 2 with varint wire type 0 (2 << 3 | 0). If the field
                        // occurs again, the new value overwrites the old one, so the last
                        // occurrence in the stream wins.
                        case 16: {

                            messageSeq_ = input.readInt64();
                            break;
                        }
                        // Tag 24 is field 3 as a varint (3 << 3 = 24).
                        case 24: {

                            deviceId_ = input.readInt64();
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4 << 3 = 32).
                        case 32: {

                            sessionId_ = input.readInt64();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5 << 3 = 40).
                        case 40: {

                            uid_ = input.readInt64();
                            break;
                        }
                        // Tag 48 is field 6 as a varint. readInt32 keeps only the low 32 bits of
                        // the decoded value.
                        case 48: {

                            protocolVersion_ = input.readInt32();
                            break;
                        }
                        // Tag 56 is field 7 as a varint (7 << 3 = 56).
                        case 56: {

                            destId_ = input.readInt64();
                            break;
                        }
                        // Tag 66 is field 8 with length-delimited wire type 2 (8 << 3 | 2 = 66): a
                        // varint byte count followed by that many bytes.
                        case 66: {

                            body_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped, so callers of the parser see one exception type,
                // again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the base-class extension state is
                // finalised whether the loop finished or threw.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor that the outer class's static block built. Touching it triggers
         * that block if it has not run yet.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return SGNetworkMessage.internal_static_SGNetworkRequest_descriptor;
        }

        /**
         * Binds the descriptor's fields to the getters and setters of this class and its Builder,
         * lazily on first use. Reflective calls such as Builder.setField and getField go through
         * this table.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SGNetworkMessage.internal_static_SGNetworkRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SGNetworkRequest.class, Builder.class);
        }

        /**
         * The constant is mixed into hashCode. writeTo and getSerializedSize use the literal 2
         * instead, so any renumbering must change all three together.
         */
        public static final int MESSAGESEQ_FIELD_NUMBER = 2;
        /**
         * Zero means unset in proto3: a zero here is never written, and a missing field reads back
         * as zero.
         */
        private long messageSeq_;

        /**
         * <code>int64 messageSeq = 2;</code>
         */
        public long getMessageSeq() {
            return messageSeq_;
        }

        public static final int DEVICEID_FIELD_NUMBER = 3;
        /**
         * Same zero-means-absent rule as messageSeq_; filled from tag 24.
         */
        private long deviceId_;

        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>int64 deviceId = 3;</code>
         */
        public long getDeviceId() {
            return deviceId_;
        }

        public static final int SESSIONID_FIELD_NUMBER = 4;
        /**
         * Filled from tag 32. The response type has no such field, so it does not survive a round
         * trip through SGNetworkResponse.
         */
        private long sessionId_;

        /**
         * <pre>
         *登录会话ID
         * </pre>
         *
         * <code>int64 sessionId = 4;</code>
         */
        public long getSessionId() {
            return sessionId_;
        }

        public static final int UID_FIELD_NUMBER = 5;
        /**
         * Filled from tag 40 and omitted from output when zero.
         */
        private long uid_;

        /**
         * <pre>
         *uid
         * </pre>
         *
         * <code>int64 uid = 5;</code>
         */
        public long getUid() {
            return uid_;
        }

        public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
        /**
         * A negative value is still written, as a 10-byte varint, because int32 values are
         * sign-extended to 64 bits on the wire.
         */
        private int protocolVersion_;

        /**
         * <pre>
         *请求协议版本
         * </pre>
         *
         * <code>int32 protocolVersion = 6;</code>
         */
        public int getProtocolVersion() {
            return protocolVersion_;
        }

        public static final int DESTID_FIELD_NUMBER = 7;
        /**
         * Filled from tag 56. Like sessionId_, it is absent from the response type.
         */
        private long destId_;

        /**
         * <pre>
         *目的id
         * </pre>
         *
         * <code>int64 destId = 7;</code>
         */
        public long getDestId() {
            return destId_;
        }

        public static final int BODY_FIELD_NUMBER = 8;
        /**
         * Never null: the no-arg constructor, the parser and Builder.setBody each store a non-null
         * ByteString, and writeTo relies on that when it calls isEmpty.
         */
        private ByteString body_;

        /**
         * <pre>
         *实际数据
         * </pre>
         *
         * <code>bytes body = 8;</code>
         */
        public ByteString getBody() {
            return body_;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * The shown code never stores 0 here, so the first call records 1 and every call returns
         * true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the fields in ascending number order and omits each zero or empty value, so the
         * default instance serializes to zero bytes. Example: messageSeq 300 alone gives tag byte
         * 16 followed by the two varint bytes of 300, three bytes in all.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (messageSeq_ != 0L) {
                output.writeInt64(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                output.writeInt64(3, deviceId_);
            }
            if (sessionId_ != 0L) {
                output.writeInt64(4, sessionId_);
            }
            if (uid_ != 0L) {
                output.writeInt64(5, uid_);
            }
            if (protocolVersion_ != 0) {
                output.writeInt32(6, protocolVersion_);
            }
            if (destId_ != 0L) {
                output.writeInt64(7, destId_);
            }
            // An empty body is treated like a zero number and skipped, so parsing gives back
            // ByteString.EMPTY for it.
            if (!body_.isEmpty()) {
                output.writeBytes(8, body_);
            }
        }

        /**
         * Caches the result in memoizedSize, where -1 means not yet computed; the cache stays
         * valid because a built message never changes. The same zero checks as writeTo keep the
         * computed size equal to what writeTo actually writes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (messageSeq_ != 0L) {
                // Each entry counts one tag byte plus the varint length. For messageSeq 300 that
                // is 1 + 2 = 3, and a negative long always takes 10 varint bytes.
                size += CodedOutputStream.computeInt64Size(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, deviceId_);
            }
            if (sessionId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, sessionId_);
            }
            if (uid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, uid_);
            }
            if (protocolVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, protocolVersion_);
            }
            if (destId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(7, destId_);
            }
            if (!body_.isEmpty()) {
                // A body costs a tag byte, the varint length and the data. For 5 bytes that is 1 +
                // 1 + 5 = 7.
                size += CodedOutputStream.computeBytesSize(8, body_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares every field by value, and the body by content through ByteString.equals. An
         * object that is not an SGNetworkRequest goes to the base class comparison instead.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SGNetworkRequest)) {
                return super.equals(obj);
            }
            SGNetworkRequest other = (SGNetworkRequest) obj;

            boolean result = true;
            result = result && (getMessageSeq()
                    == other.getMessageSeq());
            result = result && (getDeviceId()
                    == other.getDeviceId());
            result = result && (getSessionId()
                    == other.getSessionId());
            result = result && (getUid()
                    == other.getUid());
            result = result && (getProtocolVersion()
                    == other.getProtocolVersion());
            result = result && (getDestId()
                    == other.getDestId());
            result = result && getBody()
                    .equals(other.getBody());
            return result;
        }

        /**
         * Memoized in memoizedHashCode, where 0 means not yet computed. Starting from 41, it mixes
         * in the descriptor hash. Then for each field it multiplies by 37 and adds the field
         * number, and multiplies by 53 and adds the value hash. Equal messages therefore hash
         * equally.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
            // Internal.hashLong folds a long into an int as (int)(value ^ (value >>> 32)). For
            // example, messageSeq 1 contributes 1.
            hash = (53 * hash) + Internal.hashLong(
                    getMessageSeq());
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getDeviceId());
            hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getSessionId());
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getUid());
            hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
            // An int field is added as-is, with no folding step.
            hash = (53 * hash) + getProtocolVersion();
            hash = (37 * hash) + DESTID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getDestId());
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-oriented parseFrom hands the input to PARSER, which runs the tag-reading
         * constructor. Malformed data raises InvalidProtocolBufferException, carrying whatever was
         * read.
         */
        public static SGNetworkRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * The registry is passed through to the parser, but with no extensions declared it does
         * not change the result.
         */
        public static SGNetworkRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SGNetworkRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SGNetworkRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SGNetworkRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SGNetworkRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream variants go through parseWithIOException, which lets an IOException from the
         * stream reach the caller unwrapped instead of inside InvalidProtocolBufferException.
         */
        public static SGNetworkRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SGNetworkRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then exactly that many bytes, so several messages
         * can be read one after another from one stream. Returns null when the stream is already
         * at its end.
         */
        public static SGNetworkRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SGNetworkRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the coded stream's current position; the caller owns that stream and its
         * limits.
         */
        public static SGNetworkRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SGNetworkRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Gives an empty Builder by way of newBuilder, the same as the static factory.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through toBuilder on the default instance, which returns a fresh empty Builder
         * without any merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so only its non-zero and non-empty fields are
         * copied. The rest stay at their defaults, which are the same values anyway.
         */
        public static Builder newBuilder(SGNetworkRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips mergeFrom. Any other instance is
         * copied field by field through the typed mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this builder lives under a parent builder. The parent then receives the change
         * notifications sent by onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * <pre>
         * *接口请求头
         * </pre>
         * <p>
         * Protobuf type {@code SGNetworkRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:SGNetworkRequest)
                SGNetworkRequestOrBuilder {
            /**
             * Returns the same descriptor as the message class, so a builder can be inspected
             * reflectively before it is built.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SGNetworkMessage.internal_static_SGNetworkRequest_descriptor;
            }

            /**
             * Uses the same shared table as the message class, keyed on both classes so the
             * reflective getters and setters reach the right methods.
             */
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SGNetworkMessage.internal_static_SGNetworkRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SGNetworkRequest.class, Builder.class);
            }

            // Construct using org.telegram.sgnet.SGNetworkMessage.SGNetworkRequest.newBuilder()
            private Builder() {
                // The constructors are private, so builders come only from newBuilder, toBuilder
                // or newBuilderForType.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Registers the parent with the base class so it is notified when this builder
                // changes.
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The guarded block is empty, so calling this has no effect on these scalar-only
             * fields.
             */
            private void maybeForceBuilderInitialization() {
                if (SGNetworkRequest.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets the base-class state first, then each field to the same defaults as the
             * no-arg message constructor. Returns this for chaining.
             */
            public Builder clear() {
                super.clear();
                messageSeq_ = 0L;

                deviceId_ = 0L;

                sessionId_ = 0L;

                uid_ = 0L;

                protocolVersion_ = 0;

                destId_ = 0L;

                body_ = ByteString.EMPTY;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return SGNetworkMessage.internal_static_SGNetworkRequest_descriptor;
            }

            /**
             * Returns the shared empty message, the same object that mergeFrom checks identity
             * against to skip work.
             */
            public SGNetworkRequest getDefaultInstanceForType() {
                return SGNetworkRequest.getDefaultInstance();
            }

            /**
             * Calls buildPartial and then checks isInitialized. For this type that check passes,
             * so build never throws and gives the same result as buildPartial.
             */
            public SGNetworkRequest build() {
                SGNetworkRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each builder field into a new message. The body is shared by reference, which
             * is fine because ByteString is immutable. onBuilt then tells the base class a message
             * was produced.
             */
            public SGNetworkRequest buildPartial() {
                SGNetworkRequest result = new SGNetworkRequest(this);
                result.messageSeq_ = messageSeq_;
                result.deviceId_ = deviceId_;
                result.sessionId_ = sessionId_;
                result.uid_ = uid_;
                result.protocolVersion_ = protocolVersion_;
                result.destId_ = destId_;
                result.body_ = body_;
                onBuilt();
                return result;
            }

            /**
             * Duplicates this builder with the base-class clone. The cast restores the concrete
             * Builder type for chaining.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }

            /**
             * Reflective setters pass through the accessor table to the typed setters below, so
             * their checks, such as setBody's null check, still apply.
             */
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Every field in this builder is singular, so the base class rejects repeated-field
             * calls for any of them.
             */
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * A message of the same type takes the typed path below. Any other message goes
             * through the base class's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SGNetworkRequest) {
                    return mergeFrom((SGNetworkRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: only the non-zero fields of other overwrite this builder, and zero
             * fields leave the builder's value untouched. Example: a builder with messageSeq 5
             * keeps 5 when merged with messageSeq 0, and becomes 7 when merged with messageSeq 7.
             */
            public Builder mergeFrom(SGNetworkRequest other) {
                // The default instance has only zero fields, so merging it would change nothing;
                // returning early also skips onChanged.
                if (other == SGNetworkRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.getMessageSeq() != 0L) {
                    setMessageSeq(other.getMessageSeq());
                }
                if (other.getDeviceId() != 0L) {
                    setDeviceId(other.getDeviceId());
                }
                if (other.getSessionId() != 0L) {
                    setSessionId(other.getSessionId());
                }
                if (other.getUid() != 0L) {
                    setUid(other.getUid());
                }
                if (other.getProtocolVersion() != 0) {
                    setProtocolVersion(other.getProtocolVersion());
                }
                if (other.getDestId() != 0L) {
                    setDestId(other.getDestId());
                }
                if (other.getBody() != ByteString.EMPTY) {
                    setBody(other.getBody());
                }
                // Notifies a parent builder, if there is one, that this builder's contents may
                // have changed.
                onChanged();
                return this;
            }

            /**
             * Always true: no field is required, so a builder can never be missing anything.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and merges it into this builder. On a parse error the finally
             * block still merges whatever was read before the failure, so the builder can hold a
             * partial result after this method throws.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SGNetworkRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The parsing constructor attached the partly filled message to the exception;
                    // taking it here lets finally merge those fields.
                    parsedMessage = (SGNetworkRequest) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the failure came from the stream
                    // rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts at zero, matching the message default.
             */
            private long messageSeq_;

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public long getMessageSeq() {
                return messageSeq_;
            }

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public Builder setMessageSeq(long value) {

                // Any long is accepted, including zero, which writeTo then omits from the output.
                messageSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public Builder clearMessageSeq() {

                // Equivalent to setMessageSeq(0); the field reads as absent once built.
                messageSeq_ = 0L;
                onChanged();
                return this;
            }

            private long deviceId_;

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public long getDeviceId() {
                return deviceId_;
            }

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public Builder setDeviceId(long value) {

                // Accepts any long, with no range check.
                deviceId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public Builder clearDeviceId() {

                deviceId_ = 0L;
                onChanged();
                return this;
            }

            private long sessionId_;

            /**
             * <pre>
             *登录会话ID
             * </pre>
             *
             * <code>int64 sessionId = 4;</code>
             */
            public long getSessionId() {
                return sessionId_;
            }

            /**
             * <pre>
             *登录会话ID
             * </pre>
             *
             * <code>int64 sessionId = 4;</code>
             */
            public Builder setSessionId(long value) {

                // Stored as given; the response type has no matching field.
                sessionId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *登录会话ID
             * </pre>
             *
             * <code>int64 sessionId = 4;</code>
             */
            public Builder clearSessionId() {

                sessionId_ = 0L;
                onChanged();
                return this;
            }

            private long uid_;

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public long getUid() {
                return uid_;
            }

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public Builder setUid(long value) {

                // Stored as given; zero is omitted when written.
                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public Builder clearUid() {

                uid_ = 0L;
                onChanged();
                return this;
            }

            private int protocolVersion_;

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public int getProtocolVersion() {
                return protocolVersion_;
            }

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public Builder setProtocolVersion(int value) {

                // Negative values are accepted and cost ten bytes on the wire.
                protocolVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public Builder clearProtocolVersion() {

                protocolVersion_ = 0;
                onChanged();
                return this;
            }

            private long destId_;

            /**
             * <pre>
             *目的id
             * </pre>
             *
             * <code>int64 destId = 7;</code>
             */
            public long getDestId() {
                return destId_;
            }

            /**
             * <pre>
             *目的id
             * </pre>
             *
             * <code>int64 destId = 7;</code>
             */
            public Builder setDestId(long value) {

                // Stored as given; the response type has no matching field.
                destId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *目的id
             * </pre>
             *
             * <code>int64 destId = 7;</code>
             */
            public Builder clearDestId() {

                destId_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Initialised to EMPTY rather than null, so getBody is safe to call on a new builder.
             */
            private ByteString body_ = ByteString.EMPTY;

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public ByteString getBody() {
                return body_;
            }

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public Builder setBody(ByteString value) {
                // Null is refused up front. An empty body is allowed and simply not written.
                if (value == null) {
                    throw new NullPointerException();
                }

                body_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public Builder clearBody() {

                // The default instance's body is ByteString.EMPTY, set in the message's no-arg
                // constructor, so this leaves an empty body.
                body_ = getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            /**
             * Discards the given set and returns this. That matches getUnknownFields, which always
             * reports an empty set.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also ignores its argument, so merging unknown fields never changes the builder.
             */
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:SGNetworkRequest)
        }

        // @@protoc_insertion_point(class_scope:SGNetworkRequest)
        private static final SGNetworkRequest DEFAULT_INSTANCE;

        static {
            // Created once with every field at its default. toBuilder and mergeFrom compare
            // against it by identity, and getDefaultInstance returns it.
            DEFAULT_INSTANCE = new SGNetworkRequest();
        }

        public static SGNetworkRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Stateless and shared by every parse method. parsePartialFrom builds a message through
         * the tag-reading constructor; the parseFrom entry points run their initialization check
         * on top of it.
         */
        private static final Parser<SGNetworkRequest>
                PARSER = new AbstractParser<SGNetworkRequest>() {
            public SGNetworkRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SGNetworkRequest(input, extensionRegistry);
            }
        };

        /**
         * Exposes the same shared parser for code that needs a Parser object, for example to read
         * many messages in a loop.
         */
        public static Parser<SGNetworkRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<SGNetworkRequest> getParserForType() {
            return PARSER;
        }

        public SGNetworkRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of the response fields, shared by SGNetworkResponse and its Builder. Unlike
     * the request view, it has no sessionId or destId getters.
     */
    public interface SGNetworkResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:SGNetworkResponse)
            MessageOrBuilder {

        /**
         * <code>int64 messageSeq = 2;</code>
         */
        long getMessageSeq();

        /**
         * <pre>
         **设备id
         * </pre>
         *
         * <code>int64 deviceId = 3;</code>
         */
        long getDeviceId();

        /**
         * <pre>
         *uid
         * </pre>
         *
         * <code>int64 uid = 5;</code>
         */
        long getUid();

        /**
         * <pre>
         *请求协议版本
         * </pre>
         *
         * <code>int32 protocolVersion = 6;</code>
         */
        int getProtocolVersion();

        /**
         * <pre>
         *实际数据
         * </pre>
         *
         * <code>bytes body = 8;</code>
         */
        ByteString getBody();
    }

    /**
     * Protobuf type {@code SGNetworkResponse}
     */
    public static final class SGNetworkResponse extends GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:SGNetworkResponse)
            SGNetworkResponseOrBuilder {
        // Use SGNetworkResponse.newBuilder() to construct.
        private SGNetworkResponse(GeneratedMessageV3.Builder<?> builder) {
            // Builder path, as for the request: the fields are copied in by buildPartial after
            // this returns.
            super(builder);
        }

        /**
         * Sets the proto3 defaults for the five response fields; the parsing constructor relies on
         * them for absent fields.
         */
        private SGNetworkResponse() {
            messageSeq_ = 0L;
            deviceId_ = 0L;
            uid_ = 0L;
            protocolVersion_ = 0;
            body_ = ByteString.EMPTY;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Returns the empty set, so skipped tags such as a request's fields 4 and 7 are not
            // kept.
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Uses the same loop as the request's parsing constructor, with fewer known tags. Tags 32
         * and 56, which the request uses for fields 4 and 7, fall into default here and are
         * skipped. So request bytes parsed as a response keep messageSeq, deviceId, uid,
         * protocolVersion and body, and drop the other two.
         */
        private SGNetworkResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips the value of any unknown tag; a false result, on an end-group
                            // tag, ends the loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 16: {

                            // Tag 16 is field 2; a later occurrence overwrites an earlier one.
                            messageSeq_ = input.readInt64();
                            break;
                        }
                        case 24: {

                            deviceId_ = input.readInt64();
                            break;
                        }
                        case 40: {

                            uid_ = input.readInt64();
                            break;
                        }
                        case 48: {

                            // Tag 48 is field 6, read as a 32-bit value.
                            protocolVersion_ = input.readInt32();
                            break;
                        }
                        case 66: {

                            // Tag 66 is field 8, length-delimited.
                            body_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Carries the partial response to Builder.mergeFrom so the fields read so far are
                // not lost.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Finalises the base-class extension state on both the success path and the
                // failure path.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reading this static field first runs the outer class's static block if it has not
            // run yet.
            return SGNetworkMessage.internal_static_SGNetworkResponse_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SGNetworkMessage.internal_static_SGNetworkResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SGNetworkResponse.class, Builder.class);
        }

        /**
         * The shared fields keep the request's numbers, 2, 3, 5, 6 and 8, so both messages agree
         * on the wire for them.
         */
        public static final int MESSAGESEQ_FIELD_NUMBER = 2;
        private long messageSeq_;

        /**
         * <code>int64 messageSeq = 2;</code>
         */
        public long getMessageSeq() {
            return messageSeq_;
        }

        public static final int DEVICEID_FIELD_NUMBER = 3;
        private long deviceId_;

        /**
         * <pre>
         *设备id
         * </pre>
         *
         * <code>int64 deviceId = 3;</code>
         */
        public long getDeviceId() {
            return deviceId_;
        }

        public static final int UID_FIELD_NUMBER = 5;
        private long uid_;

        /**
         * <pre>
         *uid
         * </pre>
         *
         * <code>int64 uid = 5;</code>
         */
        public long getUid() {
            return uid_;
        }

        public static final int PROTOCOLVERSION_FIELD_NUMBER = 6;
        private int protocolVersion_;

        /**
         * <pre>
         *请求协议版本
         * </pre>
         *
         * <code>int32 protocolVersion = 6;</code>
         */
        public int getProtocolVersion() {
            return protocolVersion_;
        }

        public static final int BODY_FIELD_NUMBER = 8;
        /**
         * Never null, for the same reasons as in the request: EMPTY by default, and setBody
         * refuses null.
         */
        private ByteString body_;

        /**
         * <pre>
         *实际数据
         * </pre>
         *
         * <code>bytes body = 8;</code>
         */
        public ByteString getBody() {
            return body_;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * As in the request, the cache becomes 1 on the first call, and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Numbers 4 and 7 are never written, and a default response writes nothing. Example: uid 1
         * and protocolVersion 2 give the four bytes 40, 1, 48, 2.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (messageSeq_ != 0L) {
                output.writeInt64(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                output.writeInt64(3, deviceId_);
            }
            if (uid_ != 0L) {
                output.writeInt64(5, uid_);
            }
            if (protocolVersion_ != 0) {
                output.writeInt32(6, protocolVersion_);
            }
            if (!body_.isEmpty()) {
                output.writeBytes(8, body_);
            }
        }

        /**
         * Cached in memoizedSize like the request's. The example with uid 1 and protocolVersion 2
         * sizes to 4: one tag byte plus one varint byte per field.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (messageSeq_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, messageSeq_);
            }
            if (deviceId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, deviceId_);
            }
            if (uid_ != 0L) {
                size += CodedOutputStream.computeInt64Size(5, uid_);
            }
            if (protocolVersion_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, protocolVersion_);
            }
            if (!body_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(8, body_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the five fields, body by content. Any other type goes to the base class
         * comparison, so a request is never equal to a response even with matching values.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SGNetworkResponse)) {
                return super.equals(obj);
            }
            SGNetworkResponse other = (SGNetworkResponse) obj;

            boolean result = true;
            result = result && (getMessageSeq()
                    == other.getMessageSeq());
            result = result && (getDeviceId()
                    == other.getDeviceId());
            result = result && (getUid()
                    == other.getUid());
            result = result && (getProtocolVersion()
                    == other.getProtocolVersion());
            result = result && getBody()
                    .equals(other.getBody());
            return result;
        }

        /**
         * Uses the same mixing scheme as the request, over five fields. The descriptor hash
         * differs between the two types, so identical field values still tend to hash differently.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MESSAGESEQ_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getMessageSeq());
            hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getDeviceId());
            hash = (37 * hash) + UID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getUid());
            hash = (37 * hash) + PROTOCOLVERSION_FIELD_NUMBER;
            hash = (53 * hash) + getProtocolVersion();
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The parse entry points mirror the request's, all through this type's PARSER.
         */
        public static SGNetworkResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SGNetworkResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SGNetworkResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SGNetworkResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SGNetworkResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SGNetworkResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream input goes through parseWithIOException, which surfaces stream IOExceptions
         * unwrapped.
         */
        public static SGNetworkResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SGNetworkResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response, or returns null when the stream is already at its
         * end.
         */
        public static SGNetworkResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SGNetworkResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SGNetworkResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SGNetworkResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Returns a fresh empty builder by way of the default instance's toBuilder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-default fields, through the typed mergeFrom.
         */
        public static Builder newBuilder(SGNetworkResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Skips the merge for the default instance, which has nothing to copy.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used for builders nested under a parent, which then receive onChanged notifications.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code SGNetworkResponse}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:SGNetworkResponse)
                SGNetworkResponseOrBuilder {
            /**
             * Same descriptor as the message class, available before build.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SGNetworkMessage.internal_static_SGNetworkResponse_descriptor;
            }

            /**
             * Shares the response accessor table, keyed on both the message and the builder class.
             */
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SGNetworkMessage.internal_static_SGNetworkResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SGNetworkResponse.class, Builder.class);
            }

            // Construct using org.telegram.sgnet.SGNetworkMessage.SGNetworkResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The guarded block is empty, so this has no effect.
             */
            private void maybeForceBuilderInitialization() {
                if (SGNetworkResponse.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets the base state, then each of the five fields to its default.
             */
            public Builder clear() {
                super.clear();
                messageSeq_ = 0L;

                deviceId_ = 0L;

                uid_ = 0L;

                protocolVersion_ = 0;

                body_ = ByteString.EMPTY;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return SGNetworkMessage.internal_static_SGNetworkResponse_descriptor;
            }

            public SGNetworkResponse getDefaultInstanceForType() {
                return SGNetworkResponse.getDefaultInstance();
            }

            /**
             * isInitialized on the built response returns true, so this never throws and matches
             * buildPartial.
             */
            public SGNetworkResponse build() {
                SGNetworkResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the five fields; the body ByteString is shared, which is fine because it is
             * immutable.
             */
            public SGNetworkResponse buildPartial() {
                SGNetworkResponse result = new SGNetworkResponse(this);
                result.messageSeq_ = messageSeq_;
                result.deviceId_ = deviceId_;
                result.uid_ = uid_;
                result.protocolVersion_ = protocolVersion_;
                result.body_ = body_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Typed merge for a response; descriptor-driven merge for any other message type.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof SGNetworkResponse) {
                    return mergeFrom((SGNetworkResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-zero fields of other overwrite the builder. Example: a builder with uid 9,
             * merged with a response holding uid 0 and protocolVersion 3, ends with uid 9 and
             * protocolVersion 3.
             */
            public Builder mergeFrom(SGNetworkResponse other) {
                if (other == SGNetworkResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.getMessageSeq() != 0L) {
                    setMessageSeq(other.getMessageSeq());
                }
                if (other.getDeviceId() != 0L) {
                    setDeviceId(other.getDeviceId());
                }
                if (other.getUid() != 0L) {
                    setUid(other.getUid());
                }
                if (other.getProtocolVersion() != 0) {
                    setProtocolVersion(other.getProtocolVersion());
                }
                if (other.getBody() != ByteString.EMPTY) {
                    setBody(other.getBody());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges even a partly parsed response in finally before rethrowing, so the builder
             * can keep fields after a failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SGNetworkResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SGNetworkResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private long messageSeq_;

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public long getMessageSeq() {
                return messageSeq_;
            }

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public Builder setMessageSeq(long value) {

                // Any long is accepted; zero is omitted from the output.
                messageSeq_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 messageSeq = 2;</code>
             */
            public Builder clearMessageSeq() {

                messageSeq_ = 0L;
                onChanged();
                return this;
            }

            private long deviceId_;

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public long getDeviceId() {
                return deviceId_;
            }

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public Builder setDeviceId(long value) {

                deviceId_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *设备id
             * </pre>
             *
             * <code>int64 deviceId = 3;</code>
             */
            public Builder clearDeviceId() {

                deviceId_ = 0L;
                onChanged();
                return this;
            }

            private long uid_;

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public long getUid() {
                return uid_;
            }

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public Builder setUid(long value) {

                uid_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *uid
             * </pre>
             *
             * <code>int64 uid = 5;</code>
             */
            public Builder clearUid() {

                uid_ = 0L;
                onChanged();
                return this;
            }

            private int protocolVersion_;

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public int getProtocolVersion() {
                return protocolVersion_;
            }

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public Builder setProtocolVersion(int value) {

                // Negative values are accepted and cost ten bytes when written.
                protocolVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *请求协议版本
             * </pre>
             *
             * <code>int32 protocolVersion = 6;</code>
             */
            public Builder clearProtocolVersion() {

                protocolVersion_ = 0;
                onChanged();
                return this;
            }

            private ByteString body_ = ByteString.EMPTY;

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public ByteString getBody() {
                return body_;
            }

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public Builder setBody(ByteString value) {
                // Refuses null; an empty body is accepted and not written.
                if (value == null) {
                    throw new NullPointerException();
                }

                body_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *实际数据
             * </pre>
             *
             * <code>bytes body = 8;</code>
             */
            public Builder clearBody() {

                // Resets to the default instance's body, which is ByteString.EMPTY.
                body_ = getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            /**
             * Ignores the argument, consistent with getUnknownFields always returning an empty
             * set.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Also a no-op that returns this for chaining.
             */
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:SGNetworkResponse)
        }

        // @@protoc_insertion_point(class_scope:SGNetworkResponse)
        private static final SGNetworkResponse DEFAULT_INSTANCE;

        static {
            // Single shared empty response, used for identity checks and by getDefaultInstance.
            DEFAULT_INSTANCE = new SGNetworkResponse();
        }

        public static SGNetworkResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared stateless parser that builds responses through the tag-reading constructor.
         */
        private static final Parser<SGNetworkResponse>
                PARSER = new AbstractParser<SGNetworkResponse>() {
            public SGNetworkResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SGNetworkResponse(input, extensionRegistry);
            }
        };

        public static Parser<SGNetworkResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<SGNetworkResponse> getParserForType() {
            return PARSER;
        }

        public SGNetworkResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Descriptors and accessor tables for both messages, filled once by the static block below.
     * The message classes read them through getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_SGNetworkRequest_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_SGNetworkRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_SGNetworkResponse_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_SGNetworkResponse_fieldAccessorTable;

    /**
     * Returns the file descriptor that the assigner stored during static initialization.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the assigner callback rather than directly in the
     * static block.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Holds the serialized schema as string chunks joined when the class loads, and
        // internalBuildGeneratedFileFrom parses it. It must agree with the field numbers and types
        // the message classes read and write, so neither can be edited alone.
        String[] descriptorData = {
                "\n\033sgrpc.network.message.proto\"\217\001\n\020SGNe" +
                        "tworkRequest\022\022\n\nmessageSeq\030\002 \001(\003\022\020\n\010dev" +
                        "iceId\030\003 \001(\003\022\021\n\tsessionId\030\004 \001(\003\022\013\n\003uid\030\005 " +
                        "\001(\003\022\027\n\017protocolVersion\030\006 \001(\005\022\016\n\006destId\030\007" +
                        " \001(\003\022\014\n\004body\030\010 \001(\f\"m\n\021SGNetworkResponse\022" +
                        "\022\n\nmessageSeq\030\002 \001(\003\022\020\n\010deviceId\030\003 \001(\003\022\013" +
                        "\n\003uid\030\005 \001(\003\022\027\n\017protocolVersion\030\006 \001(\005\022\014\n" +
                        "\004body\030\010 \001(\014B&\n\022org.telegram.sgnetB\020SGNet" +
                        "workMessageb\006proto3"
        };
        // Callback the descriptor builder calls once the file descriptor exists; it records the
        // descriptor for getDescriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null means no extension registry needs to be filled for this
                        // file.
                        return null;
                    }
                };
        // The empty array says this schema depends on no other descriptor files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // Index 0 is bound to the request, so the request class reads the first message type
        // declared in the schema.
        internal_static_SGNetworkRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are the suffixes of the getters and setters, listed in the descriptor's field
        // order. Each must match an existing getX/setX pair on both the message and its Builder,
        // or the table fails when the accessors are first set up.
        internal_static_SGNetworkRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_SGNetworkRequest_descriptor,
                new String[]{"MessageSeq", "DeviceId", "SessionId", "Uid", "ProtocolVersion", "DestId", "Body",});
        // Index 1 is bound to the response; swapping the indexes would tie each class to the
        // other's fields.
        internal_static_SGNetworkResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Five names for the five response fields, in the same order as the descriptor, with no
        // SessionId or DestId entry.
        internal_static_SGNetworkResponse_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_SGNetworkResponse_descriptor,
                new String[]{"MessageSeq", "DeviceId", "Uid", "ProtocolVersion", "Body",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
