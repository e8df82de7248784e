package org.sydetix.foundation.net.http.bean;

import com.alibaba.fastjson.JSON;

/**
 * Requests to the config gateway. toString gives the JSON body that is posted.
 */
public class ConfigNetworkRequest {

    public long uin;

    public long deviceId;

    public long sessionId;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public static class GetMessageIpListReq extends ConfigNetworkRequest {
    }
}
