/*
 * Holds the QQ app id and login scope that QQActivity passes to the Tencent SDK.
 */
package com.android.apin;

public class QQConstants {
    public static final String PARAM_APP_SOURCE = "toOtherUrl";
    public static final String APP_ID = "YOUR_QQ_APP_ID";
    public static final String Scope = "all";
    public static final String PARAM_APPNAME = "name";

}
