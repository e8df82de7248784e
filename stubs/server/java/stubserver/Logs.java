// Stand-in server, app logs: the logs an app uploads signed in (by user) or signed out (user 0), kept in order.
package stubserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGMonitorRpc;

public class Logs {
    /** One entry per received log: "uid:logType:message". */
    public final List<String> received = new CopyOnWriteArrayList<>();

    Logs(StubServer s) {
        s.on(CmdId.SendAppLogWithSignInStatusReqCmdId_VALUE, (c, b) -> {
            SGMonitorRpc.SendAppLogWithSignInStatusReq req = SGMonitorRpc.SendAppLogWithSignInStatusReq.parseFrom(b);
            received.add(c.user() + ":" + req.getLogType() + ":" + req.getMessage());
            return SGMonitorRpc.SendAppLogWithSignInStatusResp.getDefaultInstance();
        });
        s.on(CmdId.SendAppLogWithSignOutStatusReqCmdId_VALUE, (c, b) -> {
            SGLoginRpc.SendAppLogWithSignOutStatusReq req = SGLoginRpc.SendAppLogWithSignOutStatusReq.parseFrom(b);
            received.add("0:" + req.getLogType() + ":" + req.getMessage());
            return SGLoginRpc.SendAppLogWithSignOutStatusResp.getDefaultInstance();
        });
    }
}
