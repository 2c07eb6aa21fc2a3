/*
 * Robolectric run that starts a local update server, points the app's update check at it through
 * apin.update.url, launches MainActivity and prints what a user would see. It sleeps and drains
 * the main looper so the background check can post its UI. It then prints the visible text of each
 * shown dialog and every event the stubbed JS side received.
 */
package com.android.apin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import updateserver.UpdateServer;

//  启动：起本机的升级服务器，启动应用，打印显示的对话框和JS端收到的消息
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Advertises the version from the 'newest' system property (10.0.2 by default) with force
        // flag 2, and serves the build's resource package as the download.
        UpdateServer server = new UpdateServer(System.getProperty("newest", "10.0.2"), 2, "修复已知问题", new File("target/resources.ap_"));
        System.setProperty("apin.update.url", server.updateUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Fixed wait for the startup update check to reach the local server; idling the main
        // looper then runs the UI work it posted.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog that was shown and then closed prints as an empty line.
            System.out.println(dialog.isShowing() ? "对话框：" + texts(dialog.getWindow().getDecorView()) : "");
        }
        System.out.println("JS端收到的消息：" + RCTDeviceEventEmitter.events);
        server.stop();
    }

    /**
     * Collects text depth-first from a view and its visible descendants, with each TextView's text
     * in brackets. For example, a layout holding a title 'A' and a visible button 'B' gives
     * [A][B]. A hidden child is skipped together with its whole subtree.
     */
    private static String texts(View view) {
        String texts = view instanceof TextView ? "[" + ((TextView) view).getText() + "]" : "";
        // Because the loop condition includes instanceof, the loop ends at once for views that are
        // not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            texts += child.getVisibility() == View.VISIBLE ? texts(child) : "";
        }
        return texts;
    }
}
