package stubserver;

import org.sydetix.base.core.TestSGApplication;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRpcStructure;

import java.util.Set;

/** Test helper: what the stand-in server holds for a user after the app's requests (its fields are package-private). */
public final class ServerView {
    private static StubServer s() {
        return TestSGApplication.server;
    }

    /** Rotates the cloud storage's access keys (the server tells every user); returns the new {accessKeyId, accessKeySecret}. */
    public static String[] rotateStorageKeys() {
        s().http.storage.rotateKeys(s());
        return new String[]{s().http.storage.accessKeyId, s().http.storage.accessKeySecret};
    }

    public static SGRpcStructure.User user(long uid) {
        return s().accounts.users.get(uid).build();
    }

    public static String password(long uid) {
        return s().accounts.passwords.get(uid);
    }

    public static void setPassword(long uid, String password) {
        s().accounts.passwords.put(uid, password);
    }

    /** One switch of the user's settings by its field name (readReceipt, onlineStatus, findMe, addByGroup, ...). */
    public static boolean flag(long uid, String name) throws Exception {
        return Profiles.Settings.class.getDeclaredField(name).getBoolean(s().profiles.of(uid));
    }

    public static void setFlag(long uid, String name, boolean value) throws Exception {
        Profiles.Settings.class.getDeclaredField(name).setBoolean(s().profiles.of(uid), value);
    }

    public static Set<Long> blocks(long uid) {
        return s().profiles.of(uid).blocks;
    }

    public static Set<Long> friends(long uid) {
        return s().contacts.of(uid);
    }

    public static SGRpcStructure.User seenBy(long viewer, long uid) {
        return s().contacts.seenBy(viewer, uid);
    }

    /** Whether the user pinned the chat (a user or a group). */
    public static boolean pinned(long uid, long dialog) {
        return s().groups.sticky.contains(uid + ":" + dialog);
    }

    /** Whether the user deleted the message (it no longer syncs to them). */
    public static boolean deleted(long uid, long msgId) {
        return s().chats.deleted.contains(uid + ":" + msgId);
    }

    /** The platform pushes articles (title and jumpUrl, in pairs) to the user. */
    public static void pushArticles(long uid, String... titlesAndUrls) {
        java.util.List<com.alibaba.fastjson.JSONObject> articles = new java.util.ArrayList<>();
        for (int i = 0; i < titlesAndUrls.length; i += 2) {
            articles.add(new com.alibaba.fastjson.JSONObject().fluentPut("articleTitle", titlesAndUrls[i]).fluentPut("jumpUrl", titlesAndUrls[i + 1]));
        }
        s().accountExtras.articles(uid, articles);
    }

    /** An object in the object storage (an OSS endpoint on its own domain stands for its bucket), or null. */
    public static byte[] object(String bucket, String key) {
        return s().http.storage.get(bucket, key);
    }

    /** Whether the object storage refuses uploads to the bucket. */
    public static void refuseUploads(String bucket, boolean refuse) {
        if (refuse) {
            s().http.storage.refused.add(bucket);
        } else {
            s().http.storage.refused.remove(bucket);
        }
    }

    /** An object the other user's app uploaded to the object storage. */
    public static void putObject(String bucket, String key, byte[] content) {
        s().http.storage.put(bucket, key, content);
    }
}
