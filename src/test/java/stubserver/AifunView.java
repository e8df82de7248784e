package stubserver;

import org.sydetix.base.core.TestSGApplication;

import org.telegram.sgnet.SGUserRpc;

import java.util.List;

/** Test helper: the AiFun state the stand-in server keeps to itself (owner certification, groups, follows, comments, feedback, tags). */
public final class AifunView {
    private static StubServer s() {
        return TestSGApplication.server;
    }

    /** The user's group owner certification status (0 none, 2 approved, 3 failed). */
    public static int auth(long uid) {
        return s().games.auth.getOrDefault(uid, Games.AUTH_NONE);
    }

    public static void certify(long uid) {
        s().games.auth.put(uid, Games.AUTH_OK);
    }

    /** Id of the group the user owns with that title, or 0. */
    public static long ownedGroup(long uid, String title) {
        for (Games.Group g : s().games.groups.values()) {
            if (g.desc.getGroupOwnerId() == uid && g.desc.getGroupTitle().equals(title)) {
                return g.desc.getGroupId();
            }
        }
        return 0;
    }

    public static boolean follows(long fan, long uid) {
        return s().aifun.following(fan).contains(uid);
    }

    /** The ID number the user certified (real-name certification), or null. */
    public static String identity(long uid) {
        return s().wallet.identities.containsKey(uid) ? s().wallet.identities.get(uid).getCerNum() : null;
    }

    /** An AiFun group's tags, comma-separated. */
    public static String groupTags(long groupId) {
        return s().games.groups.get(groupId).tags;
    }

    public static List<String> tags(long uid) {
        return s().aifun.tags.get(uid);
    }

    /** Sets a field of a seeded game (e.g. its H5 address redirectUrl or its downloadUrl). */
    public static void game(long id, String field, String value) {
        s().games.games.get(id).put(field, value);
    }

    public static List<SGUserRpc.SendUserFeedbackReq> feedback() {
        return s().aifun.feedback;
    }
}
