// 替身：React Native 的事件模块。RCTDeviceEventEmitter 扮演 JS 端：打印每个事件，数据按顺序记在 events 里。
package com.facebook.react.modules.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {

    public static class RCTDeviceEventEmitter {
        public static final List<String> events = new ArrayList<>();

        public void emit(String eventName, Object data) {
            Log.i("RCTDeviceEventEmitter", eventName + " " + data);
            events.add(String.valueOf(data));
        }
    }
}
