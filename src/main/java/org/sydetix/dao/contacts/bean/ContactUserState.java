/*
 * Process-wide singleton holding the in-memory user lists: all related users, friends, blocked
 * users, and users matched from the phone book. Each list is a copy-on-write set mirrored by
 * concurrent maps keyed by uin, and by phone for some. The mutators add to and remove from a set
 * and its maps together. When a uin is already present, incoming data is merged into the stored
 * object with attach rather than replacing it. Only the sets take part in serialization, because
 * the maps are transient.
 */
package org.sydetix.dao.contacts.bean;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.sydetix.foundation.db.greendao.bean.User;

public class ContactUserState implements Serializable {

    public volatile Set<User> usersSet = new CopyOnWriteArraySet<User>();    //相关用户列表（含：联系人用户、好友、屏蔽的好友）
    public transient volatile Map<Long, User> usersByUidMap = new ConcurrentHashMap<Long, User>(); //相关用户列表by uid
    public transient volatile Map<String, User> usersByPhoneMap = new ConcurrentHashMap<String, User>();  //相关用户列表by phone

    public volatile Set<User> friendsUsersSet = new CopyOnWriteArraySet<User>();  //好友列表
    public transient volatile Map<Long, User> friendsUsersByUidMap = new ConcurrentHashMap<Long, User>(); //好友列表by uid

    public volatile Set<User> blockUserSet = new CopyOnWriteArraySet<User>(); //屏蔽好友列表
    public transient volatile Map<Long, User> blockUserByUidMap = new ConcurrentHashMap<Long, User>();

    public volatile Set<User> userMatchSet = new CopyOnWriteArraySet<User>(); //匹配到的联系人用户列表
    public transient volatile Map<Long, User> userMatchByUidMap = new ConcurrentHashMap<Long, User>(); //匹配用户列表by uid
    public transient volatile Map<String, User> userMatchByPhoneMap = new ConcurrentHashMap<String, User>();  //匹配用户列表by phone

    private ContactUserState() {
    }

    private final static transient ContactUserState INSTANCE = new ContactUserState();

    public static ContactUserState getInstance() {
        return INSTANCE;
    }

    /**
     * 将联系人列表添加到全局的联系人列表中，如果好友列表有变化，则同时更新好友列表
     */
    public void add(User user) {
        // A known uin is merged into the stored object, so the same instance stays in usersSet and
        // both maps; a new uin goes into the set and both maps. The friend check then runs with
        // the incoming object either way.
        if (usersByUidMap.containsKey(user.uin)) {
            usersByUidMap.get(user.uin).attach(user);
        } else {
            usersSet.add(user);
            usersByUidMap.put(user.uin, user);
            usersByPhoneMap.put(user.phone, user);
        }
        addToFriendSet(user);
    }

    /**
     * 获得所有好友列表
     */
    public Set<User> getAllFriends() {
        // Returns the live set, not a copy; iterating it sees a snapshot because it is
        // copy-on-write.
        return friendsUsersSet;
    }

    /**
     * 将匹配到的联系人用户添加到列表中
     */
    public void addMatchUser(User user) {
        // Unlike add there is no attach: the maps are overwritten with this object for its uin and
        // phone.
        usersSet.add(user);
        usersByUidMap.put(user.uin, user);
        usersByPhoneMap.put(user.phone, user);

        userMatchSet.add(user);
        userMatchByUidMap.put(user.uin, user);
        userMatchByPhoneMap.put(user.phone, user);
    }

    /**
     * 当用户联系关系为好友（5）时，将用户添加到好友列表
     */
    public void addToFriendSet(User user) {
        // Status 5 means friend; any other status leaves the friend lists untouched, so this
        // method never removes a friend.
        if (user.contactStatus == 5) {
            if (friendsUsersByUidMap.get(user.uin) != null) {
                friendsUsersByUidMap.get(user.uin).attach(user);
            } else {
                friendsUsersByUidMap.put(user.uin, user);
                friendsUsersSet.add(user);
            }
        }
    }

    /**
     * 将用户添加到屏蔽好友列表
     */
    public void addBlock(User user) {
        // Only the block lists change here; the user stays in the users and friend lists, unlike
        // with moveToBlock.
        user.isBlock = true;
        if (blockUserByUidMap.get(user.uin) != null) {
            blockUserByUidMap.get(user.uin).attach(user);
        } else {
            blockUserByUidMap.put(user.uin, user);
            blockUserSet.add(user);
        }
    }

    /**
     * 删除联系人
     */
    public User delete(long userId) {
        // Removes the user from the users and friend lists only; the match and block lists keep
        // it. Returns null for an unknown uin.
        if (this.usersByUidMap.containsKey(userId)) {
            User user = this.usersByUidMap.get(userId);
            this.usersByUidMap.remove(userId);
            this.usersSet.remove(user);
            this.usersByPhoneMap.remove(user.phone);
            if (friendsUsersByUidMap.containsKey(userId)) {
                friendsUsersByUidMap.remove(userId);
                friendsUsersSet.remove(user);
            }
            return user;
        }
        return null;
    }

    /**
     * 删除好友
     */
    public User deleteFriend(long userId) {
        if (this.usersByUidMap.containsKey(userId)) {
            User user = this.usersByUidMap.get(userId);
            // 1: 无联系关系
            user.contactStatus = 1;
            if (friendsUsersByUidMap.containsKey(userId)) {
                User f = friendsUsersByUidMap.get(userId);
                friendsUsersByUidMap.remove(userId);
                friendsUsersSet.remove(f);
            }
            // A user matched from the phone book stays in the users lists with status 1; any other
            // user is dropped from all three users collections.
            if (userMatchByUidMap.containsKey(userId)) {
                userMatchByUidMap.get(userId).contactStatus = 1;
            } else {
                this.usersByUidMap.remove(userId);
                this.usersSet.remove(user);
                this.usersByPhoneMap.remove(user.phone);
            }
            return user;
        }
        return null;
    }

    /**
     * 将好友移动到屏蔽列表
     */
    public void moveToBlock(long userId) {
        // Relies on delete, so a uin that is not in usersByUidMap is not blocked at all.
        User user = delete(userId);
        if (user != null) {
            user.isBlock = true;
            this.blockUserSet.add(user);
            this.blockUserByUidMap.put(userId, user);
        }
    }

    /**
     * 将屏蔽好友移动出屏蔽列表
     */
    public void moveOutOfBlock(long userId) {
        if (this.blockUserByUidMap.containsKey(userId)) {
            User user = this.blockUserByUidMap.remove(userId);
            user.isBlock = false;
            this.blockUserSet.remove(user);
            // Only a user who is still a friend (5) or matched goes back through add; anyone else
            // ends up in no list.
            if (user.contactStatus == 5 || user.isMatch) {
                add(user);
            }
        }
    }

    /**
     * Resets every list, including the match lists through cleanupMatchContact.
     */
    public void cleanup() {
        usersSet.clear();
        usersByUidMap.clear();
        usersByPhoneMap.clear();
        blockUserByUidMap.clear();
        blockUserSet.clear();
        friendsUsersByUidMap.clear();
        friendsUsersSet.clear();
        cleanupMatchContact();
    }

    /**
     * Friends are also purged from the users lists, including friends who are matched users; the
     * match and block lists stay as they are.
     */
    public void cleanupFriendUser() {
        for (User user : friendsUsersSet) {
            usersSet.remove(user);
            usersByPhoneMap.remove(user.phone);
            usersByUidMap.remove(user.uin);
        }
        friendsUsersSet.clear();
        friendsUsersByUidMap.clear();
    }

    public void cleanupMatchContact() {
        userMatchSet.clear();
        userMatchByPhoneMap.clear();
        userMatchByUidMap.clear();
    }

    public boolean isFriend(long uin) {
        return friendsUsersByUidMap.containsKey(uin);
    }

    public boolean isBlock(long uin) {
        return blockUserByUidMap.containsKey(uin);
    }

    /**
     * Looks in the users map first and then in the block map; returns null if the uin is in
     * neither.
     */
    public User getUserFormUsersOrBlock(long uin) {
        User user = usersByUidMap.get(uin);
        if (user == null) {
            user = blockUserByUidMap.get(uin);
        }
        return user;
    }
}
