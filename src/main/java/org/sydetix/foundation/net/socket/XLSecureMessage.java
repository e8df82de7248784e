package org.sydetix.foundation.net.socket;

/**
 * One socket frame: command id and (possibly AES-encrypted) SGNetwork* bytes.
 */
public class XLSecureMessage {
    public int cmdId;
    public byte[] byteArray;

    public XLSecureMessage() {
    }

    public XLSecureMessage(int cmdId, byte[] byteArray) {
        this.cmdId = cmdId;
        this.byteArray = byteArray;
    }

    public int getCmdId() {
        return cmdId;
    }
}
