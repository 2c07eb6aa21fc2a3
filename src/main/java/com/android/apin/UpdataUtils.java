/*
 * Downloads a new APK on a worker thread into the app's external files directory. Progress goes
 * both to the given progress bar and, as messages, to a Handler; when the download ends, the
 * install button is revealed. update() later hands the same file to the system installer. The
 * apkFile field ties the two steps together, so doNewVersionUpdates must run before update().
 */
package com.android.apin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

public class UpdataUtils {
    private Activity activity;
    private MyProgressBar progressBar;
    private TextView onceUpdatAndInstall;
    private File apkFile;

    /**
     * Keeps the views that the download updates, and the activity that update() later starts the
     * installer from.
     */
    public UpdataUtils(Activity activity, MyProgressBar progressBar, TextView onceUpdatAndInstall, LinearLayout ll_percent) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.onceUpdatAndInstall = onceUpdatAndInstall;
    }

    //    下载新版本安装包，进度（百分数）用 what 为 200 的消息发给 h，下载完按钮变为立即安装
    public void doNewVersionUpdates(Activity activity, final String url, boolean isforce, String vcode, String desc, final Handler h) {
        // Fixed file name in app-specific external storage, so each download overwrites the
        // previous one and update() always opens this path.
        apkFile = new File(activity.getExternalFilesDir(null), "apin.apk");
        new Thread(new Runnable() {
            public void run() {
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // getContentLength returns -1 when the server sends no length, which makes the
                    // percent below negative.
                    long length = connection.getContentLength();
                    try (InputStream is = connection.getInputStream(); FileOutputStream fos = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[8192];
                        long count = 0;
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            count += len;
                            // Multiplies before dividing so integer math keeps precision; for
                            // example, 4096 of 8192 bytes gives 50. A length of 0 throws
                            // ArithmeticException, which ends the download in the catch below.
                            int percent = (int) (count * 100 / length);
                            progressBar.setProgress(percent);
                            // what=200 with the percent boxed as obj, sent after every buffer, so
                            // the receiver gets repeated values while small reads add up.
                            h.obtainMessage(200, percent).sendToTarget();
                        }
                    }
                    // This is the activity argument of doNewVersionUpdates captured by the thread,
                    // not the field set in the constructor; view changes need the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onceUpdatAndInstall.setText("立即安装");
                            onceUpdatAndInstall.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    // On any failure the stack trace is printed and the install button is not
                    // revealed, so the user cannot reach update() from this run.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //    用系统安装器打开下载好的安装包
    public void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a file URI from apkFile, which only doNewVersionUpdates sets; with apkFile still
        // null, Uri.fromFile throws.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
