/*
 * Exposes native features to React Native under the name MyNativeModule: payment, app restart,
 * login and share routing, and update checks. Results go back to JavaScript as AndroidToRNMessage
 * events through sendMsgToRn, which QQActivity reaches through MainApplication. The update path
 * fetches the server reply synchronously, parses it with MainActivity.paseData and opens
 * UpDataAppActivity with the raw reply. The only state is the React context saved by the
 * constructor.
 */
package com.android.apin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNativeModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    //    构造方法
    public MyNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
//        NativeModules中的名字   this name can be used to access this module in JavaScript.
        return "MyNativeModule";
    }
//    @ReactMethod 标记接口方法

    @ReactMethod
//  暴露支付功能
    public void rnCallNative(String msg) {
        // The intent is started from the application context, not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required. PayActivity receives msg under the key "key".
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("key", msg);
        intent.putExtras(bundle);
        mContext.startActivity(intent, bundle);
    }

    //    向RN传递信息
    public void sendMsgToRn(String msg) {
        // Emits through the device event emitter, so JavaScript receives msg only if it listens
        // for AndroidToRNMessage. Callers pass the JSON text of an AndroidToRnModule.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
//                AndroidToRNMessage 为rn端监听的事件名； msg 为向rn端传递的信息数据
                .emit("AndroidToRNMessage", msg);

    }

    //    重启APP
    @ReactMethod
    public void rnCallNativeReStartApp(String msg) {

        // Relaunches the package's launcher activity. If that activity is already in the task,
        // CLEAR_TOP removes the activities above it.
        Intent i = mContext.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
//        清除启动页之上的Activity
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
    }

    //           暴露授权
    @ReactMethod
    public void rnCallBackNative(String data) {
        // The whole raw data string is forwarded under data, which QQActivity reads back. Only
        // name picks the target: ALI, QQ and SINA open their screens, and any other name does
        // nothing.
        AndroidToRnModule androidToRnModule = Utils.parseStringToObj(data);
        final Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        Log.e("==", "==" + data);
        bundle.putString("data", data);
        intent.putExtras(bundle);
        switch (androidToRnModule.getName()) {
            case "ALI":
                intent.setClass(mContext, PayActivity.class);
                mContext.startActivity(intent);
                break;
            case "QQ":
                // Without the QQ client installed, no screen opens and JavaScript immediately gets
                // a share failure with code 1006.
                if (Utils.isQQClientAvailable(mContext)) {
                    intent.setClass(mContext, QQActivity.class);
                    mContext.startActivity(intent);
                } else {
                    sendMsgToRn(new AndroidToRnModule("QQ", "share", "fail", "请安装QQ客户端", "1006").toString());
                }

                break;
            case "SINA":
                intent.setClass(mContext, WeiBoTest.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    //    更新app
    @ReactMethod
    public void rnCallNativeUpDataApp(String msg) {
        Log.e("rnCallNativeUpDataApp", "调用更新App功能" + msg);
        // The network call runs directly on the thread that invokes this method. On failure it
        // returns an empty string, which paseData turns into null, so nothing opens.
        String dataMsg = CheckUpDataApp(msg);
        Map<String, String> stringMap = MainActivity.paseData(dataMsg);
        if (stringMap != null) {
            // Reads the version the user chose to ignore from preferences; it is 0 when nothing is
            // stored.
            String ignoreVersion = mContext.getSharedPreferences("AiPinJiUserInformation", Activity.MODE_PRIVATE).getString("VersionName", "0");
            Log.e("==", "===" + dataMsg + "ignoreVersion" + ignoreVersion);
            if (stringMap.get("isforce").equals("1") && stringMap.get("vcode").equals(ignoreVersion)) {

            }
            if (!ignoreVersion.equals("0")) {

            }
            // isforce 2 always opens the update screen. isforce 1 opens it only when the offered
            // vcode differs from the ignored one: vcode 5 with stored 5 shows nothing, while with
            // stored 0 it shows. Other values open nothing.
            if (stringMap.get("isforce").equals("2")) {
//            强制更新
                Intent intent = new Intent(mContext, UpDataAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("dataMsg", dataMsg);
                intent.putExtras(bundle);
                mContext.startActivity(intent, bundle);
            } else if (stringMap.get("isforce").equals("1") && !stringMap.get("vcode").equals(ignoreVersion)) {
            Intent intent = new Intent(mContext, UpDataAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("dataMsg", dataMsg);
            intent.putExtras(bundle);
            mContext.startActivity(intent, bundle);

        }}
    }

    /**
     * A synchronous counterpart of MainActivity.CheckUpDataApp: it builds the same query string
     * but has no system property override. It returns the body for HTTP 200 and an empty string
     * otherwise.
     */
    public String CheckUpDataApp(String url) {
        String vcode = UpdataAppUtils.getVerName(mContext);

        final String urls = url + "?vcode=" + vcode + "&type=1";
        InputStream is = null;
        try {
            URL url1 = new URL(urls);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url1.openConnection();
            is = httpURLConnection.getInputStream();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                String line = null;
                StringBuffer buffer = new StringBuffer();
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                }
                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    //解析json数据资源
    public static Map<String, String> paseData(String data) {

        // Same mapping as MainActivity.paseData but without the -202 check, so a reply with that
        // code and a data object still yields a map.
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);

            JSONObject dataObject = jsonObject.getJSONObject("data");
            map.put("creatr_time", dataObject.optString("creatr_time"));
            map.put("descs", dataObject.optString("descs"));
            map.put("isforce", String.valueOf(dataObject.optInt("isforce")));
            map.put("url", dataObject.optString("url"));
            map.put("vcode", dataObject.optString("vcode"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }
}
