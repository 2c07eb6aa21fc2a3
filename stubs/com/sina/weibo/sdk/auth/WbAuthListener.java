package com.sina.weibo.sdk.auth;

// 替身：微博 SDK 的授权回调。
public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
