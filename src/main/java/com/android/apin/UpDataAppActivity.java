/*
 * Shows the update screen for the server reply that MyNativeModule passes under dataMsg. It parses
 * the reply, binds the shared UpdataAppUtils instance to this activity, and starts the update with
 * url, vcode and descs.
 */
package com.android.apin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Map;

public class UpDataAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata);
        String dataMsg = getIntent().getExtras().getString("dataMsg");
        UpdataAppUtils updataAppUtils = UpdataAppUtils.getINSTANCE();
        Map<String, String> stringStringMap = UpdataAppUtils.paseData(dataMsg);
        updataAppUtils.initUpDataAppUtils(UpDataAppActivity.this);
        boolean isforce = false;
        // Only isforce 2 marks the update as forced.
        if (stringStringMap.get("isforce").equals("2")) {
            isforce = true;
        }
        updataAppUtils.doNewVersionUpdate(UpDataAppActivity.this, stringStringMap.get("url"), isforce, stringStringMap.get("vcode"), stringStringMap.get("descs"));

    }
}
