// 替身：QQ 互联 SDK 的错误。
package com.tencent.tauth;

public class UiError {
    public String errorDetail;

    /**
     * Only errorDetail is kept here, while the real UiError also carries an error code and
     * message.
     */
    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
