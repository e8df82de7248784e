/*
 * Runs the link checks as one ordered sequence against the shared stub server. The steps are a
 * handshake and a ping, a delayed reply that forces one resend, a pre-login request that goes at
 * once while another waits for login, a repeated message fetch that is refused locally, and a
 * server clock one hour ahead. Server behaviour is changed by replacing entries in the stub's
 * handler map through reflection. Replies are gathered into copy-on-write lists because callbacks
 * run off the test thread while await polls the lists.
 */
package org.telegram.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import com.google.protobuf.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGUserRpc;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.AppUser;
import stubserver.StubServer;

/** The app's link to the server: secure connect (C1), ping (C2), request queues, resend and throttle (C3), server clock (C4). */
@RunWith(RobolectricTestRunner.class)
public class NettyEndpointTest {

    /**
     * beforeLogin picks the queue, sendRequestBeforeLogin for requests allowed without a session
     * and sendRequest for the rest; the returned list fills as callbacks arrive.
     */
    private static CopyOnWriteArrayList<Response<Message>> send(Message req, boolean beforeLogin) {
        CopyOnWriteArrayList<Response<Message>> replies = new CopyOnWriteArrayList<>();
        NetCallback<Message> callback = replies::add;
        if (beforeLogin) {
            NettyEndpoint.getInstance().sendRequestBeforeLogin(req, callback);
        } else {
            NettyEndpoint.getInstance().sendRequest(req, callback);
        }
        return replies;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, StubServer.Handler> serverHandlers() throws Exception {
        Field f = StubServer.class.getDeclaredField("handlers");
        f.setAccessible(true);
        // Maps command id to handler; an entry put here changes what the live server answers for
        // the rest of the test.
        return (Map<Integer, StubServer.Handler>) f.get(TestSGApplication.server);
    }

    /** One socket per process, so the cases run in order in one test. */
    @Test
    public void connectsSecurely_holdsRequestsUntilLogin_resendsAnUnansweredOnce_throttlesRepeats_keepsServerTime() throws Exception {
        NettyEndpoint endpoint = NettyEndpoint.getInstance();
        await(endpoint::isConnectionOk);
        assertTrue(HandshakeModel.getInstance().isHandshakeOk());

        Map<Integer, StubServer.Handler> handlers = serverHandlers();
        HandshakeModel.getInstance().sendPing();
        // A finished ping confirms the link is usable before the resend case starts.
        await(() -> !HandshakeModel.getInstance().isPinging());

        // the server stays silent past 6 s: the request goes once more with its seq and is answered once
        StubServer.Handler search = handlers.get(CmdId.SearchUserReqCmdId_VALUE);
        AtomicInteger arrived = new AtomicInteger();
        handlers.put(CmdId.SearchUserReqCmdId_VALUE, (c, b) -> {
            // Only the first arrival sleeps 7 s, past the 6 s wait for a reply, so the resent copy
            // is answered at once.
            if (arrived.incrementAndGet() == 1) {
                Thread.sleep(7000);
            }
            return search.handle(c, b);
        });
        CopyOnWriteArrayList<Response<Message>> slow = send(SGUserRpc.SearchUserReq.newBuilder().setQuery("13900000101").build(), true);
        // Two arrivals show the request went out twice, and the callback must still have fired.
        await(() -> arrived.get() == 2 && !slow.isEmpty());
        // The extra half second gives a late second reply time to show up, so a size of 1 proves
        // the callback fired only once.
        Thread.sleep(500);
        assertEquals(1, slow.size());
        // Sent before login, the search comes back with the invalid-session error; this case
        // checks the count of replies, not success.
        assertEquals(ErrorCode.ERR_SESSIONID_INVALID.getErrorCode(), slow.get(0).errorCode);

        // logged out: a pre-login request goes at once, any other waits for the login
        CopyOnWriteArrayList<Response<Message>> early = send(SGBaseRpc.SystemCurrentTimeMillisReq.getDefaultInstance(), true);
        CopyOnWriteArrayList<Response<Message>> held = send(SGUserRpc.GetUserInfoReq.getDefaultInstance(), false);
        await(() -> !early.isEmpty());
        assertEquals(0, early.get(0).errorCode);
        Thread.sleep(500);
        // After half a second the held request still has no reply, so it did not go out with the
        // pre-login one.
        assertTrue(held.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000101", "Ann");
        await(() -> !held.isEmpty());
        // The held request went out once login finished and was answered with the new user's own
        // info.
        assertEquals(uid, ((SGUserRpc.GetUserInfoResp) held.get(0).resp).getUser().getUid());

        // the same sync offset again within 4 s is refused without going out
        send(SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(4711).setRows(20).build(), false);
        // The first call's result is ignored; this second call, with the same offset and row
        // count, must get SEND_TOO_OFTEN_ERR and a null resp, which means it never reached the
        // server.
        CopyOnWriteArrayList<Response<Message>> again = send(SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(4711).setRows(20).build(), false);
        await(() -> !again.isEmpty());
        assertEquals(ErrorCode.SEND_TOO_OFTEN_ERR.getErrorCode(), again.get(0).errorCode);
        assertNull(again.get(0).resp);

        // the server clock runs an hour ahead: the app's timestamps follow it after setup
        handlers.put(CmdId.SystemCurrentTimeMillisReqCmdId_VALUE, (c, b) -> SGBaseRpc.SystemCurrentTimeMillisResp.newBuilder()
                .setCurrentTimeMillis(System.currentTimeMillis() + 3_600_000L).build());
        // Before setup the app's server time must not already be far ahead: 3 000 000 ms is 50
        // minutes and 3 500 000 ms is about 58, both under the one-hour lead, so the later check
        // shows the offset came from this reply.
        assertFalse(endpoint.getCurServerTimeMillis() - System.currentTimeMillis() > 3_000_000L);
        // Setup asks the server for its time, which the replaced handler now answers an hour
        // ahead.
        DispatcherCommand.postDispatcherAppSetup();
        await(() -> endpoint.getCurServerTimeMillis() - System.currentTimeMillis() > 3_500_000L);
    }
}
