/*
 * Robolectric tests that drive the app end to end against stubbed SDKs. Each test starts a local
 * UpdateServer, launches MainActivity and waits for its startup check. It then calls
 * MyNativeModule as JS would and checks started intents, shown dialogs and the JSON events the
 * stubbed emitter recorded. The helpers chain together: start sets up the server and activity,
 * callBack and open launch what the module started, answer plays the QQ or Weibo screen's result,
 * and last reads the newest event.
 */
package com.android.apin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * File served as the download; the install check compares its length with the downloaded copy.
     */
    private static final File APK = new File("target/resources.ap_");
    private UpdateServer server;
    private MainActivity main;
    private MyNativeModule module;

    @After
    public void tearDown() {
        // Stops the server from the latest serve call, so every test must call serve or start
        // first.
        server.stop();
    }

    //    本机的升级服务器，启动检查也指向它
    private void serve(String vcode, int isforce) throws Exception {
        server = new UpdateServer(vcode, isforce, "修复已知问题", APK);
        System.setProperty("apin.update.url", server.updateUrl());
    }

    private void start(String vcode) throws Exception {
        serve(vcode, 2);
        // setup() takes the activity through create, start, resume and visible, which makes the
        // ReactActivity stub create the native modules.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Blocks until a log line starting with '服务器异常' appears, which these tests treat as the
        // end of the startup check.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("服务器异常")));
        // Read only after setup, because createNativeModules fills this field during onCreate.
        module = MainApplication.getMyReactPackge().myNativeModule;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Polls up to 500 times, 10 ms apart (about 5 s), draining the main looper each time so
        // posted UI work and Handler messages run. The final assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent started() {
        // Pops the next started activity intent, or returns null when none is left, so each call
        // consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open() throws Exception {
        Intent intent = started();
        // Builds the activity class named in the intent with that same intent, so its extras reach
        // onCreate.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    //    JS端调用 rnCallBackNative，打开它启动的界面
    private Activity callBack(String data) throws Exception {
        // Opens whichever activity this call started; the test fails if none was started.
        module.rnCallBackNative(data);
        return open();
    }

    //    扮演QQ或微博回答界面，返回JS端收到的结果码
    private static String answer(Activity activity, int resultCode, String key, String value) throws Exception {
        // A null key means no result intent, as a cancelled screen returns.
        Intent data = key == null ? null : new Intent().putExtra(key, value);
        // Delivers the result to the request the activity started for result, as the SDK screen
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        // Each flow must finish once it has reported.
        assertTrue(activity.isFinishing());
        return last().getString("code");
    }

    private static JSONObject last() throws Exception {
        List<String> events = RCTDeviceEventEmitter.events;
        // The last entry is the newest result, since the emitter appends each event in order.
        return new JSONObject(events.get(events.size() - 1));
    }

    //    立即升级：下载到100%，再点用安装器打开下载的文件
    private static void downloadAndInstall(View root) throws Exception {
        // The same button starts the download and, once relabelled, the install.
        TextView button = root.findViewById(R.id.bt_update);
        button.performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_percent).getVisibility());
        // The download has ended when the button is shown again with its install label.
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        // 100% appears only after the Handler message for the last buffer has been processed.
        assertEquals("100%", ((TextView) root.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(100, ((MyProgressBar) root.findViewById(R.id.progressBar1)).getProgress());
        button.performClick();
        Intent install = started();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A matching length shows that the whole served file was written and that the installer
        // points at it.
        assertEquals(APK.length(), new File(install.getData().getPath()).length());
    }

    @Test
    public void startShowsSplashAndCreatesModulesButNoDialogAtNewestVersion() throws Exception {
        start("10.0.1");
        // With the server advertising 10.0.1, exactly one dialog is shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNotNull(module);
        // The ReactActivity stub logs this after creating the modules, so startup reached the step
        // that requests component ApinApp.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("运行组件 ApinApp")));
    }

    @Test
    public void forcedUpdateAtStart() throws Exception {
        // The server advertises 10.0.2, so startup shows the update dialog with the server's
        // description.
        start("10.0.2");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_dec)).getText().toString());
        downloadAndInstall(dialog);
    }

    @Test
    public void updateFromJsOpensUpdateScreen() throws Exception {
        start("10.0.2");
        module.rnCallNativeUpDataApp(server.updateUrl());
        View screen = open().getWindow().getDecorView();
        assertEquals("修复已知问题", ((TextView) screen.findViewById(R.id.tv_dec)).getText().toString());
        downloadAndInstall(screen);
    }

    @Test
    public void updateFromJsSkipsNewestAndIgnoredOptionalVersion() throws Exception {
        start("10.0.1");
        module.rnCallNativeUpDataApp(server.updateUrl());
        // Switches to an optional update (isforce 1) and stores an ignored version name before
        // each further call.
        serve("10.0.2", 1);
        for (String ignored : new String[]{"10.0.2", "10.0.0"}) {
            main.getSharedPreferences("AiPinJiUserInformation", Activity.MODE_PRIVATE).edit().putString("VersionName", ignored).commit();
            module.rnCallNativeUpDataApp(server.updateUrl());
        }
        // The first started() pops the one launch carrying dataMsg; the second shows that no other
        // call started anything.
        assertNotNull(started().getStringExtra("dataMsg"));
        assertNull(started());
    }

    @Test
    public void qq() throws Exception {
        start("10.0.1");
        module.rnCallBackNative("{'name':'QQ','type':'login'}");
        assertNull(started());
        // Without the QQ package installed, login starts no activity and JS receives code 1006 at
        // once.
        assertEquals("1006", last().getString("code"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering com.tencent.mobileqq lets the installed-package scan find QQ.
        shadowOf(main.getPackageManager()).installPackage(qq);
        // Token JSON as the QQ screen returns it; the reply's msg keeps only access_token and
        // openid.
        String token = "{'access_token':'t1','expires_in':'7776000','openid':'o1'}";
        assertEquals("1003", answer(callBack("{'name':'QQ','type':'login'}"), Activity.RESULT_OK, "key_response", token));
        assertEquals("{\"name\":\"QQ\",\"AccessToken\":\"t1\",\"OpenId\":\"o1\"}", last().getString("msg"));
        Activity share = callBack("{'name':'QQ','type':'share','msg':{'title':'拼机'}}");
        // peek leaves the request queued so answer can still take it.
        assertEquals("拼机", shadowOf(share).peekNextStartedActivityForResult().intent.getStringExtra("title"));
        assertEquals("1000", answer(share, Activity.RESULT_OK, "key_response", "{}"));
        //    取消与出错
        assertEquals("1001", answer(callBack("{'name':'QQ','type':'login'}"), Activity.RESULT_CANCELED, null, null));
        assertEquals("1004", answer(callBack("{'name':'QQ','type':'login'}"), Activity.RESULT_OK, "key_error", "x"));
        assertEquals("1001", answer(callBack("{'name':'QQ','msg':{}}"), Activity.RESULT_CANCELED, null, null));
        assertEquals("1002", answer(callBack("{'name':'QQ','msg':{}}"), Activity.RESULT_OK, "key_error", "x"));
    }

    private static String pay(Activity pay) throws Exception {
        waitFor(pay::isFinishing);
        // State then code, e.g. 'fail6001' for the unpaid answer.
        return last().getString("state") + last().getString("code");
    }

    @Test
    public void payAnswersUnpaidUnlessTestSetsPaid() throws Exception {
        start("10.0.1");
        // rnCallNative passes the raw order string, while callBack wraps it in a JSON request's
        // msg; PayActivity accepts both forms.
        module.rnCallNative("order1");
        assertEquals("fail6001", pay(open()));
        assertEquals("fail6001", pay(callBack("{'name':'ALI','msg':'order2'}")));
        // Static flag in the PayTask stub; it is reset at the end so it does not carry into other
        // tests.
        PayTask.setPaidForTest(true);
        module.rnCallNative("order3");
        assertEquals("success9000", pay(open()));
        PayTask.setPaidForTest(false);
    }

    @Test
    public void weibo() throws Exception {
        start("10.0.1");
        Activity login = callBack("{'name':'SINA','type':'login'}");
        // The SsoHandler stub reads access_token and uid from the result; with no uid given, Uid
        // is dropped from the msg checked below.
        assertEquals("1003", answer(login, Activity.RESULT_OK, "access_token", "t2"));
        assertEquals("{\"name\":\"SINA\",\"AccessToken\":\"t2\"}", last().getString("msg"));
        assertEquals("1001", answer(callBack("{'name':'SINA','type':'login'}"), Activity.RESULT_CANCELED, null, null));
        // errcode 0 means share success, code 1000.
        assertEquals("1000", answer(callBack("{'name':'SINA','msg':{}}"), Activity.RESULT_OK, "errcode", "0"));
    }

    @Test
    public void restart() throws Exception {
        start("10.0.1");
        module.rnCallNativeReStartApp("");
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must target MainActivity with CLEAR_TOP set, so activities above it close.
        assertNotEquals(0, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void analytics() throws Exception {
        start("10.0.1");
        // UmengNativeModule is the second module that MyReactPackage creates.
        UmengNativeModule umeng = (UmengNativeModule) main.nativeModules.get(1);
        umeng.onEvent("pay");
        umeng.onPageBegin("home");
        umeng.onPageEnd("home");
        // onPause is called directly so the pause is recorded without destroying the activity.
        main.onPause();
        List<String> records = MobclickAgent.records;
        // Compares the last six records in order: the scenario type and onResume from startup,
        // then the three calls and the pause.
        assertEquals("[setScenarioType E_UM_NORMAL, onResume, onEvent pay, onPageStart home, onPageEnd home, onPause]",
                records.subList(records.size() - 6, records.size()).toString());
    }
}
