// 替身：支付宝 SDK。payV2 总是回答未支付（6001）；只有测试调用 setPaidForTest(true) 后回答已支付（9000）。
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean sPaid = false;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // The order is ignored and no payment screen opens, unlike Alipay's SDK.
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("memo", sPaid ? "支付成功" : "未支付");
        return result;
    }
}
