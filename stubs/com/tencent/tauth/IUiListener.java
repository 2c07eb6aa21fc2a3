package com.tencent.tauth;

// 替身：QQ 互联 SDK 的回调。
public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
