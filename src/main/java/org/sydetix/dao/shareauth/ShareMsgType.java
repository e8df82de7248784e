package org.sydetix.dao.shareauth;

/**
 * Kinds of message a share can carry.
 */
public enum ShareMsgType {
    SHARE_TEXT,     //文本
    SHARE_IMG,      //图片
    SHARE_VIDEO,    //视频
    SHARE_INVITATION,
    SHARE_LINK,     //链接
    SHARE_PAY       //转账
}
