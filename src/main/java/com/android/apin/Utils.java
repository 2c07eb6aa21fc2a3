/*
 * Stateless static helpers: a check for a debuggable build, two parsers that turn JSON text from
 * JS into AndroidToRnModule and ShareModule, and a check for the QQ app made by scanning installed
 * packages.
 */
package com.android.apin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    //    是否是debug包
    public static boolean isApkInDebug(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of the application flags, which is set when the app is
        // built debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    //    解析RN端传来的消息
    public static AndroidToRnModule parseStringToObj(String data) {
        try {
            JSONObject o = new JSONObject(data);
            // optString gives an empty string for a missing key and the JSON text of a nested
            // object. For example, {'name':'QQ','type':'share','msg':{'title':'拼机'}} gives type
            // share and msg {"title":"拼机"}, ready for parseStringToShareModule.
            return new AndroidToRnModule(o.optString("name"), o.optString("type"), o.optString("state"), o.optString("msg"), o.optString("code"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null, so callers that dereference the result need well-formed
            // input.
            return null;
        }
    }

    //    解析分享内容
    public static ShareModule parseStringToShareModule(String data) {
        try {
            JSONObject o = new JSONObject(data);
            return new ShareModule(o.optString("title"), o.optString("contentText"), o.optString("tarGetUrl"), o.optString("imgUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //    是否安装了QQ
    public static boolean isQQClientAvailable(Context context) {
        // Linear scan over every installed package, fetched with no extra info flags; it returns
        // on the first exact package name match.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }
}
