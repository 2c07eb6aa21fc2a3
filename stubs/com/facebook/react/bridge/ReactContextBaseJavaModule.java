// 替身：React Native 原生模块的基类。
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    /**
     * Drops the context, unlike React Native.
     */
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
