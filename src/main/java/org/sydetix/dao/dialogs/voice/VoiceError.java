package org.sydetix.dao.dialogs.voice;

/**
 * Why a voice clip could not play; setMsg attaches the detail.
 */
public enum VoiceError {
    NullUrl,
    MediaError;

    private String msg;

    public VoiceError setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getMsg() {
        return msg;
    }
}
