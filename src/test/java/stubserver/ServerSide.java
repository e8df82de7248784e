package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.xlnet.SharingNotificationObject;

/** Test helper: acts for a user on the stand-in server without a socket, and reads state the server keeps to itself. */
public final class ServerSide {

    /** Runs a request through the server's own handler as the user. */
    public static Message call(long uid, int cmd, Message req) throws Exception {
        StubServer.Conn c = TestSGApplication.server.new Conn();
        c.uid = uid;
        return TestSGApplication.server.handlers.get(cmd).handle(c, req.toByteString());
    }

    /** Leaves the app's requests of this cmd unanswered (the app times them out) until the returned step runs. */
    public static Runnable unanswered(int cmd) {
        StubServer.Handler handler = TestSGApplication.server.handlers.put(cmd, (c, b) -> null);
        return () -> TestSGApplication.server.handlers.put(cmd, handler);
    }

    /** A group the owner made with the members; returns its id. */
    public static long createGroup(long owner, long... members) throws Exception {
        SGGroupChatRpc.CreateGroupChatDialogReq.Builder req = SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder();
        for (long uid : members) {
            req.addMemberUid(uid);
        }
        return ((SGGroupChatRpc.CreateGroupChatDialogResp) call(owner, CmdId.CreateGroupChatDialogReqCmdId_VALUE, req.build())).getGroupId();
    }

    /** The ids of the groups the user is a member of, oldest first. */
    public static List<Long> groupsOf(long uid) {
        List<Long> ids = new ArrayList<>();
        TestSGApplication.server.groups.groups.values().stream().filter(g -> g.members.containsKey(uid)).forEach(g -> ids.add(g.id));
        return ids;
    }

    /** The user's own profile as the server keeps it. */
    public static org.telegram.sgnet.SGRpcStructure.User user(long uid) {
        return TestSGApplication.server.accounts.users.get(uid).build();
    }

    /** Puts a file into the stand-in's cloud storage, as another user's upload leaves it there. */
    public static void putObject(String bucket, String key, byte[] content) {
        TestSGApplication.server.http.storage.put(bucket, key, content);
    }

    /** The JSON bodies of the notices with the constructor in the user's message log. */
    public static List<String> notices(long uid, int constructor) {
        List<String> list = new ArrayList<>();
        for (org.telegram.sgnet.SGRpcStructure.DialogMessage m : new ArrayList<>(TestSGApplication.server.chats.log(uid))) {
            if (m.getSenderCategory() == 1 && m.getMediaConstructor() == constructor) {
                list.add(m.getMsgPreContent());
            }
        }
        return list;
    }

    /** Whether the user deleted the message on the server. */
    public static boolean deleted(long uid, long msgId) {
        return TestSGApplication.server.chats.deleted.contains(uid + ":" + msgId);
    }

    /** Whether the user is connected and every connection said the app is in the background. */
    public static boolean away(long uid) {
        return TestSGApplication.server.conns.stream().anyMatch(c -> c.uid == uid)
                && TestSGApplication.server.conns.stream().noneMatch(c -> c.uid == uid && c.online);
    }

    /** The user's login password as the server keeps it (the app's SHA-256), or null. */
    public static String password(long uid) {
        return TestSGApplication.server.accounts.passwords.get(uid);
    }

    /** The code of the user's open request for friends' help with a lost password. */
    public static String helpCode(long uid) {
        return TestSGApplication.server.accountExtras.helps.get(uid).code;
    }

    public static String pushToken(long uid) {
        return TestSGApplication.server.accountExtras.pushTokens.get(uid);
    }

    /** The user's QR code text, as the app shows it on the user's QR page. */
    public static String qrcode(long uid) {
        return TestSGApplication.server.accounts.users.get(uid).getQrcodeString();
    }

    public static String alias(long groupId, long uid) {
        return TestSGApplication.server.groups.groups.get(groupId).aliases.get(uid);
    }

    public static boolean inChat(long uid, long dest) {
        return TestSGApplication.server.privateChats.open.contains(uid + ":" + dest);
    }

    public static boolean hasPassword(long uid) {
        return TestSGApplication.server.accounts.passwords.containsKey(uid);
    }

    /** The group's members in joining order, or null when it is gone. */
    public static List<Long> members(long groupId) {
        Groups.Group g = TestSGApplication.server.groups.groups.get(groupId);
        return g == null ? null : new ArrayList<>(g.members.keySet());
    }

    public static List<Long> admins(long groupId) {
        return new ArrayList<>(TestSGApplication.server.groups.groups.get(groupId).admins);
    }

    public static String title(long groupId) {
        return TestSGApplication.server.groups.groups.get(groupId).title;
    }

    public static String notice(long groupId) {
        return TestSGApplication.server.groups.groups.get(groupId).notice;
    }

    /** Join approval (auth) or message lifetime of the group. */
    public static boolean auth(long groupId) {
        return TestSGApplication.server.groups.groups.get(groupId).auth;
    }

    /** The server tells the group's members that an operator changed its member limit (done on the server's side; the app sends no request for it). */
    public static void memberLimitChanged(long groupId, long operator, int from, int to) {
        Groups.Group g = TestSGApplication.server.groups.groups.get(groupId);
        TestSGApplication.server.groups.notice(g, operator, SharingNotificationObject.UpdateGroupMemberNumLimitSharingNotification.constructor,
                new JSONObject().fluentPut("groupId", groupId).fluentPut("operatorUserId", operator).fluentPut("srcMemberNumLimit", from)
                        .fluentPut("destMemberNumLimit", to), g.members.keySet());
    }

    public static boolean lifetime(long groupId) {
        return TestSGApplication.server.groups.groups.get(groupId).lifetime;
    }

    public static boolean muted(long uid, long groupId) {
        return TestSGApplication.server.groups.muted.contains(uid + ":" + groupId);
    }

    /** Whether the user deleted the group's chat from their list. */
    public static boolean hidden(long uid, long groupId) {
        return TestSGApplication.server.groups.hidden.contains(uid + ":" + groupId);
    }

    public static boolean saved(long uid, long groupId) {
        return TestSGApplication.server.groups.saved.contains(uid + ":" + groupId);
    }

    /** A web login page's QR code text, as the web page shows it. */
    public static String webQrcode() {
        return TestSGApplication.server.accountExtras.newWebQrcode();
    }

    /** Whether a web client is logged in as the user. */
    public static synchronized boolean webLoggedIn(long uid) {
        synchronized (TestSGApplication.server.accountExtras) {
            return TestSGApplication.server.accountExtras.webLogins.containsValue(uid);
        }
    }

    /** Whether the server got a log of the type whose message ends so. */
    public static boolean logged(int type, String end) {
        return TestSGApplication.server.accountExtras.logs.stream().anyMatch(l -> l.getLogType() == type && l.getMessage().endsWith(end));
    }

    /** The complaints sent from the complaint page, as "type/fromUin/toUin/reason". */
    public static List<String> complaints() {
        return new ArrayList<>(TestSGApplication.server.http.complaints);
    }
}
