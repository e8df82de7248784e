// Stand-in server, contacts: search, add friend (a friend request notice to the other user until
// they add back), contact list, delete.
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

public class Contacts {
    private static final int FRIEND = 5, STRANGER = 1;
    /** The client's XLNotificationObject.AddFriendNotification constructor and TemplateId.ASSISTANT_ADDFRIEND_TIPS. */
    private static final int ADD_FRIEND_NOTIFICATION = 1879179268, ADD_FRIEND_TIPS = 70010003;

    private final StubServer s;
    private final Map<Long, Set<Long>> added = new HashMap<>();

    Contacts(StubServer s) {
        this.s = s;
        s.on(CmdId.SearchUserReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.SearchUserReq req = SGUserRpc.SearchUserReq.parseFrom(b);
            long me = c.user();
            SGUserRpc.SearchUserResp.Builder resp = SGUserRpc.SearchUserResp.newBuilder();
            int skip = Math.max(req.getPageNo() - 1, 0) * req.getPageSize();
            for (SGRpcStructure.User.Builder u : s.accounts.users.values()) {
                boolean hit = u.getPhone().equals(req.getQuery()) && s.profiles.of(u.getUid()).findMe || String.valueOf(u.getUid()).equals(req.getQuery())
                        || !u.getNickName().isEmpty() && u.getNickName().contains(req.getQuery());
                if (hit && u.getUid() != me && skip-- <= 0 && (req.getPageSize() == 0 || resp.getUsersCount() < req.getPageSize())) {
                    resp.addUsers(seenBy(me, u.getUid()));
                }
            }
            return resp.build();
        });
        s.on(CmdId.AddFriendReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), uid = SGContactRpc.AddFriendReq.parseFrom(b).getUid();
            if (uid == me || !s.accounts.users.containsKey(uid)) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            if (of(me).add(uid) && !of(uid).contains(me)) {
                SGRpcStructure.User u = s.accounts.users.get(me).build();
                String notice = "{\"templateId\":" + ADD_FRIEND_TIPS + ",\"params\":[" + json(u.getNickName()) + "],\"userId\":" + me
                        + ",\"smallAvatarUrl\":" + json(u.getSmallAvatarUrl()) + "}";
                s.chats.deliver(SGRpcStructure.DialogMessage.newBuilder().setSrcId(me).setDestId(uid).setSenderCategory(1)
                        .setMsgCategory(1).setMediaFlag(true).setMediaConstructor(ADD_FRIEND_NOTIFICATION).setMsgPreContent(notice), 0);
            }
            return SGContactRpc.AddFriendResp.newBuilder().setUser(seenBy(me, uid)).build();
        });
        s.on(CmdId.GetSydetixContactsReqCmdId_VALUE, (c, b) -> {
            SGContactRpc.GetSydetixContactsResp.Builder resp = SGContactRpc.GetSydetixContactsResp.newBuilder();
            for (long uid : of(c.user())) {
                resp.addUser(seenBy(c.uid, uid));
            }
            return resp.build();
        });
        s.on(CmdId.DelContactsReqCmdId_VALUE, (c, b) -> {
            of(c.user()).removeAll(SGContactRpc.DelContactsReq.parseFrom(b).getUidList());
            return SGContactRpc.DelContactsResp.getDefaultInstance();
        });
    }

    Set<Long> of(long uid) {
        return added.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Another user's public profile as the viewer sees it: no phone number, contactStatus 5 once the viewer added them, the viewer's alias. */
    SGRpcStructure.User seenBy(long viewer, long uid) {
        SGRpcStructure.User u = s.accounts.users.get(uid).build();
        return s.profiles.aliased(viewer, SGRpcStructure.User.newBuilder().setUid(uid).setNickName(u.getNickName()).setSmallAvatarUrl(u.getSmallAvatarUrl())
                .setOriginalAvatarUrl(u.getOriginalAvatarUrl()).setGender(u.getGender()).setQrcodeString(u.getQrcodeString())
                .setContactStatus(of(viewer).contains(uid) ? FRIEND : STRANGER)).build();
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
