/*
 * Application that gives React Native its single package and keeps that package in a static field.
 * PayActivity and WeiBoTest, which run outside the React view, use it to reach the native module
 * it created and send results to JS.
 */
package com.android.apin;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    //    原生模块包，其他界面通过它向RN传递信息
    private static MyReactPackage myReactPackage = new MyReactPackage();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Returns the static instance rather than a new one, so the myNativeModule it fills
            // stays reachable through getMyReactPackge.
            return Arrays.<ReactPackage>asList(myReactPackage);
        }
    };

    public static MyReactPackage getMyReactPackge() {
        return myReactPackage;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
