/*
 * Turns SDK outcomes such as login, logout, charge, query and share into numbered result codes.
 * Each static method forwards one code to the shared tencentCallback. Methods that report success
 * with data pass that data through; the others pass an empty string. The callback field must be
 * assigned before any of these methods is called, or the call throws a NullPointerException.
 */
package com.meldaro.plugins;

public class TencentPatch {

    /**
     * Package-private and static, so one listener receives every result, and code in this package
     * sets it.
     */
    static TencentCallback tencentCallback;

    /**
     * The codes run from 0 to 13 and are the numbers the callback receives.
     */
    public static final int TENCENT_LOGIN_SUCCESS = 0;
    public static final int TENCENT_LOGIN_FAIL= 1;
    public static final int TENCENT_LOGIN_CANCEL= 2;
    public static final int TENCENT_QUERY_INFO_SUCCESS = 3;
    public static final int TENCENT_QUERY_INFO_FAIL = 4;
    public static final int TENCENT_LOGOUT_SUCCESS = 5;
    public static final int TENCENT_LOGOUT_FAIL = 6;
    public static final int TENCENT_LOGOUT_CANCEL = 7;
    public static final int TENCENT_CHARGE_SUCCESS = 8;
    public static final int TENCENT_CHARGE_FAIL = 9;
    public static final int TENCENT_CHARGE_CANCEL = 10;
    public static final int TENCENT_SHARE_SUCCESS = 11;
    public static final int TENCENT_SHARE_FAIL = 12;
    public static final int TENCENT_NEED_LOGIN = 13;

    /**
     * Implemented in native code. The Java methods in this class call the stored callback instead.
     */
    public static native void callback(int id, String content);

    /**
     * The data string is passed unchanged as the callback content.
     */
    public static void loginSuccess(String data){
        tencentCallback.callBack(TENCENT_LOGIN_SUCCESS, data);
    }

    public static void loginFail(){
        tencentCallback.callBack(TENCENT_LOGIN_FAIL, "");
    }

    public static void loginCancel(){
        tencentCallback.callBack(TENCENT_LOGIN_CANCEL, "");
    }

    public static void logoutSuccess(){
        tencentCallback.callBack(TENCENT_LOGOUT_SUCCESS, "");
    }

    public static void chargeCancel(){
        tencentCallback.callBack(TENCENT_CHARGE_CANCEL, "");
    }

    public static void chargeSuccess(String data){
        tencentCallback.callBack(TENCENT_CHARGE_SUCCESS, data);
    }

    public static void chargeFail(){
        tencentCallback.callBack(TENCENT_CHARGE_FAIL, "");
    }

    public static void querySuccess(String data){
        tencentCallback.callBack(TENCENT_QUERY_INFO_SUCCESS, data);
    }

    public static void shareSuccess(){
        tencentCallback.callBack(TENCENT_SHARE_SUCCESS, "");
    }

    public static void shareFail(){
        tencentCallback.callBack(TENCENT_SHARE_FAIL, "");
    }

    public static void needLogin(){
        tencentCallback.callBack(TENCENT_NEED_LOGIN, "");
    }
}
