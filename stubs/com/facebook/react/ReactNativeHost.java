// 替身：React Native 的 ReactNativeHost，只列出应用的包。
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    /**
     * Ignores the application, unlike React Native.
     */
    protected ReactNativeHost(Application application) {
    }

    protected abstract List<ReactPackage> getPackages();
}
