/*
 * Creates the two native modules that JS reaches through NativeModules. It keeps the
 * MyNativeModule instance in a public field for native screens that need to emit events to JS.
 */
package com.android.apin;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class MyReactPackage implements ReactPackage {
    public MyNativeModule myNativeModule;

    //    创建原生模块，RN 端通过 NativeModules 调用
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // Replaced on each call, so the field holds the module of the latest React context; it
        // stays null until the host first asks for modules.
        myNativeModule = new MyNativeModule(reactContext);
        modules.add(myNativeModule);
        modules.add(new UmengNativeModule(reactContext));
        return modules;
    }
}
