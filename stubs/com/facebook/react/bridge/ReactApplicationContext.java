// 替身：React Native 的 ReactApplicationContext，JS 端只有事件发射器。
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        // Only RCTDeviceEventEmitter works here; any other class throws ClassCastException, unlike
        // React Native.
        return moduleInterface.cast(new DeviceEventManagerModule.RCTDeviceEventEmitter());
    }
}
