/*
 * Lazily created singleton for the update flow. It reads the installed version name and keeps the
 * activity passed to initUpDataAppUtils. It hands JSON parsing and building the update view to
 * MainActivity's static methods.
 */
package com.android.apin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

public class UpdataAppUtils {
    private static UpdataAppUtils INSTANCE;
    private Activity activity;

    public static UpdataAppUtils getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new UpdataAppUtils();
        }
        return INSTANCE;
    }

    //    当前的版本名
    public static String getVerName(Context context) {
        try {
            // versionName comes from this app's own installed package, as declared in its
            // manifest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string stands for an unknown version when the package lookup fails.
            return "";
        }
    }

    //解析json数据资源
    public static Map<String, String> paseData(String data) {
        return MainActivity.paseData(data);
    }

    //    记下升级界面
    public void initUpDataAppUtils(Activity activity) {
        this.activity = activity;
    }

    //    在升级界面显示说明，立即升级时下载，下载完安装
    public void doNewVersionUpdate(Activity activity, String url, boolean isforce, String vcode, String descs) {
        // Builds the update view on the activity's root decor view, giving it the download URL and
        // the description text to show.
        MainActivity.initView(activity, activity.getWindow().getDecorView(), url, descs);
    }
}
