// Stand-in for Xiaomi MiPush's MiPushMessage.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
    /**
     * Nothing sets content or description here, so both getters return null, whereas MiPush fills
     * them from the delivered message.
     */
    private String content;
    private String description;
    private final Map<String, String> extra = new HashMap<>();

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
