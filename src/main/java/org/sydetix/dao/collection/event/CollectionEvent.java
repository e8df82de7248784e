package org.sydetix.dao.collection.event;

/**
 * Event for the collection screens: action 1 deletes obj (a Collection), 2 closes the search screen.
 */
public class CollectionEvent {

    private int actionType;

    private Object obj;

    public CollectionEvent(int actionType, Object obj) {
        this.actionType = actionType;
        this.obj = obj;
    }

    public int getActionType() {
        return actionType;
    }

    public Object getObj() {
        return obj;
    }
}
