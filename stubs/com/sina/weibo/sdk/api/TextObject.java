package com.sina.weibo.sdk.api;

// 替身：新浪微博 SDK 的文字消息。
public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
