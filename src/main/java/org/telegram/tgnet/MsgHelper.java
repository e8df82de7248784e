/*
 * Wraps protobuf requests into ReqMsg holders that carry a command id looked up from the request's
 * parser, a sequence number, a log tag and a destination id. Sequence numbers come from one
 * AtomicLong seeded with the current time at class load, so wraps and getMsgSeq calls never share
 * a value.
 */
package org.telegram.tgnet;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import java.util.concurrent.atomic.AtomicLong;

import org.sydetix.sgnet.SGClassStore;

public class MsgHelper {
    private static volatile AtomicLong lastRequestToken = new AtomicLong(System.currentTimeMillis());

    public static ReqMsg wrap(Message req) {
        return new ReqMsg(req);
    }

    public static ReqMsg wrap(Message req, String logTag) {
        return new ReqMsg(req, logTag);
    }

    public static ReqMsg wrap(Message req, String logTag, long destId) {
        return new ReqMsg(req, logTag, destId);
    }

    public static long getMsgSeq() {
        // Draws from the same counter as ReqMsg, so these values never collide with message
        // sequence numbers.
        return lastRequestToken.getAndIncrement();
    }

    public static class ReqMsg {
        public Message req;
        public long msgSeq;
        public String logTag;
        public int cmd;
        public long destId;
        public boolean beforeLoginFlag = false;
        public int acceptedBodyFormat = 0;

        public ReqMsg(Message req, String logTag, long destId) {
            this.req = req;
            // A null request leaves cmd at 0.
            if (req != null) {
                Parser<?> parser = req.getParserForType();
                this.cmd = SGClassStore.Instance().getCmdId(parser);
            }
            this.msgSeq = lastRequestToken.getAndIncrement();
            this.logTag = logTag;
            this.destId = destId;
        }

        public ReqMsg(Message req) {
            // The tag is filled in after the delegated constructor has drawn the sequence number;
            // for example, sequence 42 gives the tag "msg42".
            this(req, null);
            logTag = "msg" + msgSeq;
        }

        public ReqMsg(Message req, String logTag) {
            // Delegates with destId 0.
            this(req, logTag, 0);
        }

        @Override
        public String toString() {
            return " destId: " + destId + " msgSeq: " + msgSeq + " req: " + req;
        }
    }
}
