// 替身：React Native 的应用接口。
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
