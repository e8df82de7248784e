/*
 * Static helpers wrap an Id, plus an optional user id or payload object, in a ContactEvent and
 * post it on the default EventBus. Each overload sets at most one extra field: UserId stays 0 and
 * object stays null unless the matching overload is used. Subscribers tell events apart by id.
 */
package org.sydetix.dao.contacts.bean;

import org.greenrobot.eventbus.EventBus;

public class ContactEvent {

    private ContactEvent(Id id) {
        this.id = id;
    }
    private ContactEvent(Id id, long uid) {
        this.id = id;
        this.UserId = uid;
    }

    private ContactEvent(Id id, Object object) {
        this.id = id;
        this.object = object;
    }

    public long UserId;

    public Id id;
    public Object object;

    public static void post(Id id) {
        EventBus.getDefault().post(new ContactEvent(id));
    }

    public static void post(Id id, long uid) {
        EventBus.getDefault().post(new ContactEvent(id, uid));
    }

    public static void post(Id id, Object object) {
        EventBus.getDefault().post(new ContactEvent(id, object));
    }

    public enum Id {
        ContactsLoaded,
        ContactsPageUpLoading,
        ContactsPageUpLoaded,
        AvatarUpdate,
        ContactChanged, ContactAddNew, NoMatchedUser, DeleteFriend
    }
}
