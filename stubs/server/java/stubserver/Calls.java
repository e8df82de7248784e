// Stand-in server, voice-call signalling between two users: a call gets a channel (name, key,
// encryption key); start, cancel, reject and time-out reach the other side as call notices in
// their private dialog, as the server pushes them.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.sydetix.foundation.cryptography.RandomUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.xlnet.XLNotificationObject;

public class Calls {
    static class Call {
        long caller, callee;
        String key, encryKey;
    }

    private final StubServer s;
    /** Ringing calls by channel name. */
    private final Map<String, Call> calls = new HashMap<>();

    Calls(StubServer s) {
        this.s = s;
        s.on(CmdId.StartPrivateAudioCallReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), dest = SGPrivateChatRpc.StartPrivateAudioCallReq.parseFrom(b).getDestId();
            if (!s.accounts.users.containsKey(dest) || dest == me) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            if (s.profiles.blocked(dest, me)) {
                throw new StubServer.Fail(ErrorCode.ERR_DIALOG_BEING_BLOCKED);
            }
            if (!s.contacts.of(dest).contains(me)) {
                throw new StubServer.Fail(ErrorCode.ERR_PRIVATECHAT_NOT_OPPOSITE_FRIEND);
            }
            Call call = new Call();
            call.caller = me;
            call.callee = dest;
            call.key = RandomUtil.generateString(32);
            call.encryKey = RandomUtil.generateString(32);
            String name = "call" + me + "x" + dest + "x" + RandomUtil.generateString(8);
            calls.put(name, call);
            SGRpcStructure.User u = s.accounts.users.get(me).build();
            JSONObject body = notice(me, name, call).fluentPut("srcId", me)
                    .fluentPut("audioStatus", 1).fluentPut("destName", u.getNickName()).fluentPut("smallAvatarUrl", u.getSmallAvatarUrl())
                    .fluentPut("originalAvatarUrl", u.getOriginalAvatarUrl()).fluentPut("startPrivateAudioCallTime", System.currentTimeMillis());
            send(me, dest, XLNotificationObject.StartPrivateAudioCallNotification.constructor, body);
            return SGPrivateChatRpc.StartPrivateAudioCallResp.newBuilder().setChannelName(name).setChannelKey(call.key).setEncryKey(call.encryKey).build();
        });
        s.on(CmdId.CancelPrivateAudioCallReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.CancelPrivateAudioCallReq req = SGPrivateChatRpc.CancelPrivateAudioCallReq.parseFrom(b);
            end(c.user(), req.getDestId(), req.getChannelName(), req.getChannelKey(), true, XLNotificationObject.CancelPrivateAudioCallNotification.constructor);
            return SGPrivateChatRpc.CancelPrivateAudioCallResp.getDefaultInstance();
        });
        s.on(CmdId.TimeOutPrivateAudioCallReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.TimeOutPrivateAudioCallReq req = SGPrivateChatRpc.TimeOutPrivateAudioCallReq.parseFrom(b);
            end(c.user(), req.getDestId(), req.getChannelName(), req.getChannelKey(), true, XLNotificationObject.TimeOutPrivateAudioCallNotification.constructor);
            return SGPrivateChatRpc.TimeOutPrivateAudioCallResp.getDefaultInstance();
        });
        s.on(CmdId.RejectPrivateAudioCallReqCmdId_VALUE, (c, b) -> {
            SGPrivateChatRpc.RejectPrivateAudioCallReq req = SGPrivateChatRpc.RejectPrivateAudioCallReq.parseFrom(b);
            end(c.user(), req.getDestId(), req.getChannelName(), req.getChannelKey(), false, XLNotificationObject.RejectPrivateAudioCallNotification.constructor);
            return SGPrivateChatRpc.RejectPrivateAudioCallResp.getDefaultInstance();
        });
    }

    /** Ends a ringing call the user takes part in (as caller or callee) and tells the other side. */
    private void end(long me, long dest, String name, String key, boolean asCaller, int constructor) {
        Call call = calls.get(name);
        if (call == null || !call.key.equals(key) || (asCaller ? call.caller != me || call.callee != dest : call.callee != me || call.caller != dest)) {
            throw new StubServer.Fail(ErrorCode.ERR_CHANNELKEY_NOT_AVAILABLE);
        }
        calls.remove(name);
        send(me, dest, constructor, notice(me, name, call));
    }

    /** The call notice's body; destId is the other side as the receiver sees it, the sender. */
    private static JSONObject notice(long me, String name, Call call) {
        return new JSONObject().fluentPut("destId", me).fluentPut("channelName", name).fluentPut("channelKey", call.key).fluentPut("encryKey", call.encryKey);
    }

    private void send(long me, long dest, int constructor, JSONObject body) {
        s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(me).setDestId(dest).setSenderCategory(1).setMsgCategory(1)
                .setMediaFlag(true).setMediaConstructor(constructor).setMsgPreContent(body.toJSONString()), 0);
    }
}
