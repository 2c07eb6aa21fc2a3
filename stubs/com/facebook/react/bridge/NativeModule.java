package com.facebook.react.bridge;

// 替身：React Native 的原生模块接口。
public interface NativeModule {
    String getName();
}
