// Stand-in server, push tokens: the vendor push token each user's device last uploaded (UpdateApnsTokenReq).
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

public class PushTokens {
    /** Per user: the last upload (token and brand). */
    public final Map<Long, SGUserRpc.UpdateApnsTokenReq> tokens = new ConcurrentHashMap<>();

    PushTokens(StubServer s) {
        s.on(CmdId.UpdateApnsTokenReqCmdId_VALUE, (c, b) -> {
            tokens.put(c.user(), SGUserRpc.UpdateApnsTokenReq.parseFrom(b));
            return SGUserRpc.UpdateApnsTokenResp.getDefaultInstance();
        });
    }
}
