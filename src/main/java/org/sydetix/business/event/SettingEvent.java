package org.sydetix.business.event;

/**
 * A setting changed: its type and new state.
 */
public class SettingEvent {
    private int type;
    private boolean value;

    public SettingEvent(int type, boolean value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public boolean getValue() {
        return value;
    }
}
