/*
 * A name and icon pair for one chat action, with value equality on both fields so instances can be
 * compared and used as hash keys.
 */
package org.sydetix.dao.dialogs.model.bean;

import java.util.Arrays;

public class ChatAction {
    public String actionName;
    public int actionIcon;

    public ChatAction(String actionName, int idRec) {
        this.actionName = actionName;
        this.actionIcon = idRec;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ChatAction action = (ChatAction) obj;

        // A null actionName never matches, so two instances with null names are equal only when
        // they are the same object.
        return this.actionIcon == action.actionIcon && this.actionName != null && this.actionName.equals(action.actionName);
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(new Object[]{actionName, actionIcon});
    }
}
