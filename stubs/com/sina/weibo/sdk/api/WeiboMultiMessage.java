// 替身：新浪微博 SDK 的分享消息。
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
