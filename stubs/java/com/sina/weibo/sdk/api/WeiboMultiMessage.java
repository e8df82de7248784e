// Stand-in for the Weibo 4.x SDK's WeiboMultiMessage: the message handed to WbShareHandler.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
}
