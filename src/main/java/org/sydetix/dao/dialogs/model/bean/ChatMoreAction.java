/*
 * Holds whether the chat's more-actions mode is shown, optionally with the message it concerns;
 * curMessage stays null with the one-argument constructor.
 */
package org.sydetix.dao.dialogs.model.bean;

import org.sydetix.foundation.db.greendao.bean.LMessage;

public class ChatMoreAction {
    public boolean isShow;
    public LMessage curMessage;

    public ChatMoreAction(boolean isShow) {
        this.isShow = isShow;
    }

    public ChatMoreAction(boolean isShow, LMessage curMessage) {
        this.isShow = isShow;
        this.curMessage = curMessage;
    }
}
