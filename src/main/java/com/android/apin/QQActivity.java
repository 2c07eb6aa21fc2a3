/*
 * Handles one QQ login or share request sent by MyNativeModule, reports the outcome to JavaScript,
 * then closes. The type inside the data extra picks the branch. Login goes through the Tencent SDK
 * with this activity as listener, stores the token and open id, then fetches user info. Any other
 * type shares the content parsed from msg. Every success, error or cancel callback sends an
 * AndroidToRnModule event through the module held by MainApplication and then calls finish.
 */
package com.android.apin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQActivity extends Activity implements IUiListener {
    String APP_ID = QQConstants.APP_ID;
    Tencent mTencent;
    /**
     * Kept so the share Runnable can pass this activity to shareToQQ.
     */
    QQActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTencent = Tencent.createInstance(APP_ID,
                getApplicationContext());

        activity = this;
        // Relies on the extras set by MyNativeModule.rnCallBackNative. Type login starts
        // authorization; every other type is treated as a share.
        String str = getIntent().getExtras().getString("data");
        AndroidToRnModule androidToRnModule = Utils.parseStringToObj(str);
        Log.e("===", "==" + androidToRnModule.toString());

        switch (androidToRnModule.getType()) {
            case "login":
                mTencent.login(this, QQConstants.Scope, this);
                break;
            default:
                qqShare(androidToRnModule.getMsg());
                break;
        }

    }

    public void qqGetUserInfor() {
        // Requests user info with the token stored by initOpenidAndToken. The reply object itself
        // is not forwarded: success sends only the token and open id from getTencent with code
        // 1003, error sends 1004 and cancel sends 1001.
        mTencent.setOpenId(mTencent.getOpenId());
        UserInfo mInfo = new UserInfo(this, mTencent.getQQToken());
        mInfo.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object o) {
                MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "login", "success", getTencent(mTencent), "1003").toString());
                finish();

            }

            @Override
            public void onError(UiError uiError) {
                MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "login", "fail", uiError.errorDetail + "", "1004").toString());
                finish();
            }

            @Override
            public void onCancel() {
                MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "login", "fail", "用户取消", "1001").toString());
                finish();

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the returned result to the SDK, which then calls onComplete, onError or onCancel
        // on this listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);

    }

    //    分享
    public void qqShare(String msg) {
        // Copies the parsed share fields into the bundle keys title, summary, targetUrl and
        // imageUrl. Success reports 1000, error 1002 and cancel 1001.
        ShareModule shareModule = Utils.parseStringToShareModule(msg);

        final Bundle bundle = new Bundle();
        bundle.putString("title", shareModule.getTitle());
        bundle.putString("summary", shareModule.getContentText());
        bundle.putString("targetUrl", shareModule.getTarGetUrl());
        bundle.putString("imageUrl", shareModule.getImgUrl());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mTencent.shareToQQ(activity, bundle, new IUiListener() {
                    @Override
                    public void onCancel() {
                        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "share", "fail", "用户取消", "1001").toString());
                        finish();
                    }

                    @Override
                    public void onComplete(Object o) {
                        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "share", "success", "分享成功", "1000").toString());
                        finish();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "share", "fail", uiError.errorDetail + "", "1002").toString());
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onComplete(Object o) {
        // On login success the SDK passes a JSONObject. Its token fields must be stored before the
        // user info call, which relies on them.
        initOpenidAndToken((JSONObject) o);
        qqGetUserInfor();
    }

    @Override
    public void onError(UiError uiError) {
        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "login", "fail", uiError.errorDetail + "", "1004").toString());
        finish();
    }

    @Override
    public void onCancel() {
        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("QQ", "login", "fail", "用户取消", "1001").toString());
        finish();
    }

    //    同意授权成功
    public void initOpenidAndToken(JSONObject jsonObject) {
        // access_token, expires_in and openid must all be non-empty to be stored. A missing key
        // throws and is ignored, which leaves the SDK session unset.
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    public String getTencent(Tencent mTencent) {
        // Produces text such as {"name":"QQ","AccessToken":"…","OpenId":"…"}, or an empty string
        // if building the JSON fails.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "QQ");
            jsonObject.put("AccessToken", mTencent.getAccessToken());
            jsonObject.put("OpenId", mTencent.getOpenId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
