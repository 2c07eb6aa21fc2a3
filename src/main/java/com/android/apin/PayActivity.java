/*
 * Headless activity that pays an Alipay order. It reads the order text from the launching intent
 * and runs PayTask.payV2 on a worker thread. Back on the UI thread it turns the result into an
 * ALI/pay message for JS and finishes, so each launch reports once.
 */
package com.android.apin;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the intent carries either a 'key' extra or a 'data' JSON string. With no
        // extras, getExtras() is null; with bad JSON, parseStringToObj returns null; in both cases
        // the order lookup below throws.
        Bundle bundle = getIntent().getExtras();
//        订单：rnCallNative 的在 key 里，rnCallBackNative 的在 data 的 msg 里
        final String orderInfo = bundle.containsKey("key") ? bundle.getString("key")
                : Utils.parseStringToObj(bundle.getString("data")).getMsg();
//        支付宝要求在子线程里支付
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                // The reply and finish() run on the UI thread, only after payV2 has returned on
                // the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = result.get("resultStatus");
                        // Only resultStatus 9000 counts as success. For example, 6001 gives state
                        // fail, code 6001 and the memo text as msg.
                        String state = "9000".equals(resultStatus) ? "success" : "fail";
                        MainApplication.getMyReactPackge().myNativeModule.sendMsgToRn(new AndroidToRnModule("ALI", "pay", state, result.get("memo"), resultStatus).toString());
                        finish();
                    }
                });
            }
        }).start();
    }
}
