package com.facebook.react;

// 替身：React Native 的应用接口。
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
