/*
 * Checked exception carrying an integer error code, set once in the constructor, alongside its
 * message.
 */
package org.sydetix.dao.contacts.bean;

public class AddFriendException extends Exception {
    int errCode;

    public AddFriendException(int code, String message) {
        super(message);
        this.errCode = code;
    }

    public int getErrCode() {
        return errCode;
    }
}
