/*
 * Headless activity that carries out a Weibo login or share requested from JS, reports the outcome
 * as a SINA message and finishes. onCreate picks the flow from the request's type: login, or share
 * for anything else. The SDK screen's answer comes back through onActivityResult, which routes it
 * to a handler depending on whether mSsoHandler exists. Each callback maps to a fixed state and
 * code: 1000 share success, 1001 cancel, 1002 share failure, 1003 login success, 1004 login
 * failure.
 */
package com.android.apin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.json.JSONException;
import org.json.JSONObject;

//  微博登录和分享，结果码同QQActivity
public class WeiBoTest extends Activity implements WbAuthListener, WbShareCallback {
    SsoHandler mSsoHandler;
    /**
     * Created with the activity before onCreate runs; it serves the share flow, both to send the
     * message and to read the answer.
     */
    WbShareHandler mShareHandler = new WbShareHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a 'data' extra holding JSON, or this throws. Type is never null after optString,
        // so a request without a type, such as {'name':'SINA','msg':{}}, takes the share branch.
        AndroidToRnModule androidToRnModule = Utils.parseStringToObj(getIntent().getExtras().getString("data"));
        if (androidToRnModule.getType().equals("login")) {
            mSsoHandler = new SsoHandler(this);
            mSsoHandler.authorize(this);
        } else {
//            分享
            ShareModule shareModule = Utils.parseStringToShareModule(androidToRnModule.getMsg());
            // msg carries the share content as JSON text, e.g. {"title":"拼机"}; a missing share
            // field becomes an empty string on the message.
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            weiboMessage.textObject = new TextObject();
            weiboMessage.textObject.title = shareModule.getTitle();
            weiboMessage.textObject.text = shareModule.getContentText();
            weiboMessage.textObject.actionUrl = shareModule.getTarGetUrl();
            mShareHandler.shareMessage(weiboMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // mSsoHandler is set only in the login branch, so its presence tells the two flows apart;
        // otherwise the result is a share answer.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else {
            mShareHandler.doResultIntent(data, this);
        }
    }

    private void sendMsgToRn(String type, String state, String msg, String code) {
        // Every callback ends here, so the activity reports one result and closes.
        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("SINA", type, state, msg, code).toString());
        finish();
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        try {
            // msg is itself JSON text nested in the outer message. With a null uid the Uid key is
            // dropped, giving for example {"name":"SINA","AccessToken":"t2"}.
            sendMsgToRn("login", "success", new JSONObject().put("name", "SINA").put("AccessToken", token.getToken()).put("Uid", token.getUid()).toString(), "1003");
        } catch (JSONException e) {
            // If building the JSON fails, nothing is sent and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        sendMsgToRn("login", "fail", "用户取消", "1001");
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        // Passes the SDK's error text through as msg, with code 1004.
        sendMsgToRn("login", "fail", errorMessage.getErrorMessage(), "1004");
    }

    @Override
    public void onWbShareSuccess() {
        sendMsgToRn("share", "success", "分享成功", "1000");
    }

    @Override
    public void onWbShareCancel() {
        sendMsgToRn("share", "fail", "用户取消", "1001");
    }

    @Override
    public void onWbShareFail() {
        sendMsgToRn("share", "fail", "分享失败", "1002");
    }
}
