package org.sydetix.dao.dialogs.voice;

/**
 * One voice clip to play: the chat it belongs to, its message, its file and key, its list
 * position and the listener told about start, end and errors.
 */
public class VoiceTask {
    private long id;
    private long localMsgId;
    private String url;
    private String encryptKey;
    private int position;
    private VoiceListener listener;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(long localMsgId) {
        this.localMsgId = localMsgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VoiceListener getListener() {
        return listener;
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }
}
