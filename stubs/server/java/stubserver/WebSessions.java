// Stand-in server, web client sessions: a scanned web login QR code, its confirmation by the app user, and the
// app ending the web session.
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

public class WebSessions {
    /** The web token each user scanned, and the one each user confirmed (their web client is logged in). */
    final Map<Long, String> scanned = new ConcurrentHashMap<>();
    public final Map<Long, String> loggedIn = new ConcurrentHashMap<>();

    WebSessions(StubServer s) {
        s.on(CmdId.ScanWebQrcodeReqCmdId_VALUE, (c, b) -> {
            scanned.put(c.user(), SGUserRpc.ScanWebQrcodeReq.parseFrom(b).getQrcodeTokenString());
            return SGUserRpc.ScanWebQrcodeResp.getDefaultInstance();
        });
        s.on(CmdId.ClickOKReqCmdId_VALUE, (c, b) -> {
            String token = SGUserRpc.ClickOKReq.parseFrom(b).getWebTokenString();
            if (token.isEmpty()) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            loggedIn.put(c.user(), token);
            return SGUserRpc.ClickOKResp.getDefaultInstance();
        });
        s.on(CmdId.AppForceWebLogoutReqCmdId_VALUE, (c, b) -> {
            loggedIn.remove(c.user());
            return SGUserRpc.AppForceWebLogoutResp.getDefaultInstance();
        });
        s.on(CmdId.GetWebLoginStatusReqCmdId_VALUE, (c, b) -> {
            c.user();
            return SGUserRpc.GetWebLoginStatusResp.getDefaultInstance();
        });
    }
}
