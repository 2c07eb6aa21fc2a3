// 替身：微博 SDK 的分享。shareMessage 打开微博的界面，doResultIntent 按回答的 errcode 回调。
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public void shareMessage(WeiboMultiMessage message) {
        mActivity.startActivityForResult(new Intent("SHARE").setPackage("com.sina.weibo")
                .putExtra("title", message.textObject.title)
                .putExtra("text", message.textObject.text)
                .putExtra("actionUrl", message.textObject.actionUrl), 4);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        String errcode = data == null ? "1" : data.getStringExtra("errcode");
        if ("0".equals(errcode)) {
            callback.onWbShareSuccess();
        } else if ("1".equals(errcode)) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
