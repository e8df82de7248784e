package org.sydetix.foundation.net.http.bean;

import java.util.List;

/**
 * Answer of the config gateway: whether new message addresses exist, and the "ip:port" list.
 */
public class ConfigGatewayBean {

    public boolean hasNewMessageIp;

    public List<String> messageIpList;

    public boolean isHasNewMessageIp() {
        return hasNewMessageIp;
    }

    public void setHasNewMessageIp(boolean hasNewMessageIp) {
        this.hasNewMessageIp = hasNewMessageIp;
    }

    public List<String> getMessageIpList() {
        return messageIpList;
    }

    public void setMessageIpList(List<String> messageIpList) {
        this.messageIpList = messageIpList;
    }
}
