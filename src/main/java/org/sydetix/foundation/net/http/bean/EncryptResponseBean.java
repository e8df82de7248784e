package org.sydetix.foundation.net.http.bean;

/**
 * Answer of the dispatcher gateways: the response cmdId (decimal text) and the response as JSON text.
 */
public class EncryptResponseBean {

    private String cmdId;

    private String response;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
