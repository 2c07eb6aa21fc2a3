// 替身：QQ 互联 SDK。login、shareToQQ 打开 QQ 的界面，onActivityResultData 把它的回答交给那次请求的回调：
// key_response 里的 JSON 成功，key_error 出错，取消或没有数据算取消。
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static final Map<Integer, IUiListener> sListeners = new HashMap<>();
    private final QQToken mToken = new QQToken();

    /**
     * Ignores appId, which the real SDK keeps for its requests.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return startQQ(activity, new Intent("LOGIN").putExtra("scope", scope), 1, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        startQQ(activity, new Intent("SHARE").putExtras(params), 2, listener);
    }

    private int startQQ(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        sListeners.put(requestCode, listener);
        activity.startActivityForResult(intent.setPackage("com.tencent.mobileqq"), requestCode);
        return 0;
    }

    /**
     * Ignores the listener argument and answers the one startQQ stored; the real SDK reports to
     * the listener given here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener requestListener = sListeners.remove(requestCode);
        if (requestListener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            requestListener.onCancel();
        } else if (data.hasExtra("key_error")) {
            requestListener.onError(new UiError(data.getStringExtra("key_error")));
        } else {
            try {
                requestListener.onComplete(new JSONObject(data.getStringExtra("key_response")));
            } catch (JSONException e) {
                requestListener.onError(new UiError(e.getMessage()));
            }
        }
        return true;
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /**
     * expiresIn is dropped; the real SDK keeps the expiry.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.accessToken = accessToken;
    }

    public String getAccessToken() {
        return mToken.accessToken;
    }

    public void setOpenId(String openId) {
        mToken.openId = openId;
    }

    public String getOpenId() {
        return mToken.openId;
    }
}
