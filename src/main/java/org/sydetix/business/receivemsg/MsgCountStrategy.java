/*
 * Picks how many messages to request per page from the last request's duration.
 */
package org.sydetix.business.receivemsg;

public interface MsgCountStrategy {
    /**
     * 获取消息数
     */
    int getCount();

    /**
     * 传入上次请求的耗时
     * @param lastReqElapseTime
     */
    void setLastReqElapseTime(long lastReqElapseTime);
}
