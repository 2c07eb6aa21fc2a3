// 替身：QQ 互联 SDK 的登录凭证。
package com.tencent.connect.auth;

public class QQToken {
    public String accessToken;
    public String openId;
}
