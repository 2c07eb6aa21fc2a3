/*
 * Hosts the React Native root screen and, on launch, asks a server whether a newer version exists,
 * showing a dialog that cannot be cancelled when the reply asks for a forced update. onCreate
 * picks the endpoint. download wires up a Handler on the main thread. CheckUpDataApp fetches the
 * reply on a background thread and posts it as message 100. paseData turns the JSON into a string
 * map. show and initView build the dialog and hand the download to UpdataUtils. paseData is also
 * called by MyNativeModule.
 */
package com.android.apin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cboy.rn.splashscreen.SplashScreen;
import com.facebook.react.ReactActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ReactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen and the update check both start before super.onCreate. The check does
        // its network work on its own thread, so it does not hold up startup.
        SplashScreen.show(this);
        // Debug builds query the fixed address and release builds the public host. In
        // CheckUpDataApp, the apin.update.url system property can still replace either base.
        if (Utils.isApkInDebug(MainActivity.this)) {
            download("http://203.0.113.10:50050/updateAPP", MainActivity.this);
        } else {
            download("https://update.example/updateAPP", MainActivity.this);

        }
        super.onCreate(savedInstanceState);
        // Analytics setup runs after super.onCreate. Activity duration tracking is off here, and
        // onResume and onPause below report to the agent.
        MobclickAgent.setDebugMode(false);
        //统计时长
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    private void download(String url, Activity activity) {
        // The Handler is created on the main thread here, so handleMessage runs on the UI thread
        // even though the reply is fetched elsewhere. Only message 100 is acted on, and returning
        // false lets the Handler's own handleMessage run as well.
        CheckUpDataApp(url, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        String dataMsg = msg.obj.toString();
                        Log.e("", "服务器异常" + dataMsg);
                        // paseData returns null for code -202 or unparsable JSON. Otherwise it
                        // always stores url, possibly as an empty string, so the WEB_URL match is
                        // what rejects an empty or malformed link.
                        Map<String, String> stringMap = paseData(dataMsg);
                        if (stringMap != null) {
                            if (stringMap.containsKey("url")) {
                                if (Patterns.WEB_URL.matcher(stringMap.get("url")).matches()) {
                                    Log.e("==", "请求得到的值" + stringMap.toString());
                                    if (stringMap.get("isforce").equals("2")) {
//                                    强制更新
                                        show(activity, true, stringMap.get("url"), stringMap.get("descs"));
                                    }
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        }));
    }

    public void CheckUpDataApp(String url, Handler h) {
        String vcode = UpdataAppUtils.getVerName(getApplicationContext());

//        系统属性 apin.update.url 可指向别的升级服务器
        final String urls = System.getProperty("apin.update.url", url) + "?vcode=" + vcode + "&type=1";
        new Thread(new Runnable() {
            public void run() {
                InputStream is = null;
                try {
                    URL url = new URL(urls);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    is = httpURLConnection.getInputStream();
                    // A message is posted only for HTTP 200, after the whole body has been read.
                    // Any failure, including an error status thrown by getInputStream, is only
                    // printed, so the Handler never hears of it.
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                        String line = null;
                        StringBuffer buffer = new StringBuffer();
                        // Lines are joined without their line breaks, which JSON parsing does not
                        // need.
                        while ((line = bufferedReader.readLine()) != null) {
                            buffer.append(line);
                        }
                        Message m = h.obtainMessage();
                        m.what = 100;
                        m.obj = buffer.toString();
                        h.sendMessage(m);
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
            }
        }).start();
    }


    //解析json数据资源
    public static Map<String, String> paseData(String data) {

        // Besides the -202 case, this returns null when parsing fails, including when data is
        // missing or is not an object. Otherwise the map holds all five keys: optString gives an
        // empty string for absent text, and optInt gives 0, so isforce is a decimal string such as
        // "2".
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
//            code 为 -202 时不返回数据

            if (jsonObject.has("code")) {
                // getString also turns a numeric -202 into the string "-202", so both forms of the
                // code match.
                if (jsonObject.getString("code").equals("-202")) {
                    return null;

                }
            }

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

    @Override
    protected String getMainComponentName() {
        return "ApinApp";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.e("===", "===");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Posts the dialog build to the UI thread, so callers on any thread may use it. It stops early
     * when the activity is gone or finishing, so no dialog is attached to a closing window.
     */
    public static void show(final Activity activity, boolean fullScreen, String url, String desc) {
        if (activity == null) return;

        final WeakReference<Activity> mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if (mActivity.get() == null || activity.isFinishing()) {
                    return;
                }
                final Dialog updateDialog = new Dialog(activity, R.style.NobackDialog);
//                直接把布局文件转换成view方便下面的findViewById
                @SuppressLint("WrongConstant") final View view = LinearLayout.inflate(activity, R.layout.activity_updata, null);
                initView(activity, view, url, desc);

                updateDialog.setContentView(view);
                // Not cancelable, so the back key and taps outside cannot dismiss it.
                updateDialog.setCancelable(false);
                Window dialogWindow = updateDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前的参数值
                WindowManager m = activity.getWindowManager();
                Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
                // Sizes come from the display. On a 1080 by 1920 screen the dialog is 864 wide and
                // 1344 tall, and with TOP gravity it sits 96 pixels below the top.
                lp.width = (int) (d.getWidth() * 0.8);
                lp.height = (int) (d.getHeight() * 0.7);
                lp.y = (int) (d.getHeight() * 0.05);//新位置Y坐标
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.TOP);


                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
            }
        });
    }

    //    绑定升级界面：显示说明，立即升级时下载，下载完安装
    public static void initView(final Activity activity, View view, final String url, String desc) {
        // Fills the scrollable description text and gives the single button two roles, chosen by
        // its current text.
        TextView dec = view.findViewById(R.id.tv_dec);
        final MyProgressBar progressBar1 = view.findViewById(R.id.progressBar1);
        final TextView onceUpdatAndInstall = view.findViewById(R.id.bt_update);
        final LinearLayout ll_percent = view.findViewById(R.id.ll_percent);
        final TextView tv_percent = view.findViewById(R.id.tv_percent);
        dec.setMovementMethod(ScrollingMovementMethod.getInstance());
        dec.setText(desc);

        final UpdataUtils updataUtils = new UpdataUtils(activity, progressBar1, onceUpdatAndInstall, ll_percent);
        onceUpdatAndInstall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // With the label 立即升级 the button hides itself, shows the percent row and starts
                // the download. Its Handler receives message 200 with the progress and writes it
                // out, so obj 42 shows 42%. Any other label calls updataUtils.update().
                if (onceUpdatAndInstall.getText().toString().equals("立即升级")) {
                    v.setVisibility(View.GONE);
                    ll_percent.setVisibility(View.VISIBLE);
//                            更新UI下载新文件
                    updataUtils.doNewVersionUpdates(activity, url, true, "1.0.0", "就是更新，别废话", new Handler(new Handler.Callback() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public boolean handleMessage(Message msg) {
                            switch (msg.what) {
                                case 200:
                                    tv_percent.setText(msg.obj + "%");
                                    break;

                            }
                            return false;
                        }
                    }));
                } else {
                    updataUtils.update();
                }
            }
        });
    }
}
