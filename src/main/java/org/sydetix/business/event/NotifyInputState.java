/*
 * Tells whether the named user is in input state in a dialog.
 */
package org.sydetix.business.event;

public class NotifyInputState {
    public long dialogId;
    public boolean isInput;
    public String nickName;

    /**
     * Takes nickName before isInput, unlike the field order.
     */
    public NotifyInputState(long dialogId, String nickName, boolean isInput) {
        this.dialogId = dialogId;
        this.nickName = nickName;
        this.isInput = isInput;
    }
}
