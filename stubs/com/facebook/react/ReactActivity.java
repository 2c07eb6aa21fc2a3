// 替身：React Native（JS 引擎不能在 JVM 上运行）。onCreate 像它启动时那样让应用的包创建原生模块，
// 再请求要运行的组件。
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public abstract class ReactActivity extends Activity {
    //    JS 端 NativeModules 里能找到的原生模块
    public final List<NativeModule> nativeModules = new ArrayList<>();

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        ReactApplicationContext context = new ReactApplicationContext(getApplicationContext());
        for (ReactPackage reactPackage : host.getPackages()) {
            nativeModules.addAll(reactPackage.createNativeModules(context));
        }
        // Only logs the name, whereas React Native starts the JS app with it.
        Log.i("ReactNative", "运行组件 " + getMainComponentName());
    }
}
