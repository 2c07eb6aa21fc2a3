// 替身：React Native 的注解，标记 JS 端可调用的方法。
package com.facebook.react.bridge;

public @interface ReactMethod {
}
