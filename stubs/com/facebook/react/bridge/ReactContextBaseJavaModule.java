package com.facebook.react.bridge;

// 替身：React Native 原生模块的基类。
public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
