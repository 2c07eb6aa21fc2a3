// 替身：QQ 互联 SDK 的用户信息，按给它的凭证回答：有凭证回 openid，没有回错误。
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (mToken.accessToken == null || mToken.openId == null) {
            listener.onError(new UiError("未登录"));
        } else {
            // Gives the openid string; the real SDK delivers a profile JSONObject.
            listener.onComplete(mToken.openId);
        }
    }
}
