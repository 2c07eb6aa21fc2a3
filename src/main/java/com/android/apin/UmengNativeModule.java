package com.android.apin;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.analytics.MobclickAgent;

/**
 * Exposed to JS as "UMNative". MainActivity turns off automatic activity duration tracking, so
 * page timing comes only from these calls.
 */
public class UmengNativeModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext mContext;

    //    构造方法
    public UmengNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
//        NativeModules中映射的名字   this name can be used to access this module in JavaScript.
        return "UMNative";
    }
//    @ReactMethod 标记接口方法

    @ReactMethod
    //    添加自定义统计事件
    public void onEvent(String event) {
        //参数一：上下文
        //参数二：当前事件的ID
        MobclickAgent.onEvent(mContext, event);
    }

    @ReactMethod
    //    页面开始统计
    public void onPageBegin(String name) {
        // Each page start should be matched by onPageEnd with the same name.
        MobclickAgent.onPageStart(name);
    }

    @ReactMethod
    //    统计  页面关闭统计
    public void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }
}
