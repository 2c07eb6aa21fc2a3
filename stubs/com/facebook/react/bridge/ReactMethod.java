package com.facebook.react.bridge;

// 替身：React Native 的注解，标记 JS 端可调用的方法。
public @interface ReactMethod {
}
