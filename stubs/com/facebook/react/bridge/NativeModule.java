// 替身：React Native 的原生模块接口。
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
