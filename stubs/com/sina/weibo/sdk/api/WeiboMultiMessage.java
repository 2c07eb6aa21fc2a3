package com.sina.weibo.sdk.api;

// 替身：新浪微博 SDK 的分享消息。
public class WeiboMultiMessage {
    public TextObject textObject;
}
