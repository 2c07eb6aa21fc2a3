/*
 * Immutable message record passed between JS and native code. Utils.parseStringToObj builds one
 * from a JS request. PayActivity and WeiBoTest build replies and send their toString() JSON
 * through myNativeModule.sendMsgToRn.
 */
package com.android.apin;

import org.json.JSONException;
import org.json.JSONObject;

//  原生与RN之间的消息：name 平台，type 类型，state 状态，msg 内容，code 结果码
public class AndroidToRnModule {
    private String name;
    private String type;
    private String state;
    private String msg;
    private String code;

    public AndroidToRnModule(String name, String type, String state, String msg, String code) {
        this.name = name;
        this.type = type;
        this.state = state;
        this.msg = msg;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    //    RN端读取的JSON
    @Override
    public String toString() {
        try {
            // A null field is left out of the output, because JSONObject.put with a null value
            // removes the key, so a reply may carry fewer than five keys.
            return new JSONObject().put("name", name).put("type", type).put("state", state).put("msg", msg).put("code", code).toString();
        } catch (JSONException e) {
            // JS receives an empty string if serialization fails.
            return "";
        }
    }
}
