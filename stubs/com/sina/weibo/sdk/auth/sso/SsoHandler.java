// 替身：微博 SDK 的授权。authorize 打开微博的界面，authorizeCallBack 把它的回答交给回调。
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private final Activity mActivity;
    private WbAuthListener mListener;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    public void authorize(WbAuthListener listener) {
        mListener = listener;
        // Always starts the Weibo app, whereas the SDK falls back to web login when that app is
        // missing.
        mActivity.startActivityForResult(new Intent("AUTH").setPackage("com.sina.weibo"), 3);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            mListener.cancel();
        } else if (data.hasExtra("error")) {
            mListener.onFailure(new WbConnectErrorMessage(data.getStringExtra("error")));
        } else {
            mListener.onSuccess(new Oauth2AccessToken(data.getStringExtra("access_token"), data.getStringExtra("uid")));
        }
    }
}
