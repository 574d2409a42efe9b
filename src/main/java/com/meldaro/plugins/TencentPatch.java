package com.meldaro.plugins;

public class TencentPatch {

    static TencentCallback tencetCallback;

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

    public static native void callback(int id, String content);

    public static void loginSuccess(String data){
        tencetCallback.callBack(TENCENT_LOGIN_SUCCESS, data);
    }

    public static void loginFail(){
        tencetCallback.callBack(TENCENT_LOGIN_FAIL, "");
    }

    public static void loginCancel(){
        tencetCallback.callBack(TENCENT_LOGIN_CANCEL, "");
    }

    public static void logoutSuccess(){
        tencetCallback.callBack(TENCENT_LOGOUT_SUCCESS, "");
    }

    public static void chargeCancel(){
        tencetCallback.callBack(TENCENT_CHARGE_CANCEL, "");
    }

    public static void chargeSuccess(String data){
        tencetCallback.callBack(TENCENT_CHARGE_SUCCESS, data);
    }

    public static void chargeFail(){
        tencetCallback.callBack(TENCENT_CHARGE_FAIL, "");
    }

    public static void querySuccess(String data){
        tencetCallback.callBack(TENCENT_QUERY_INFO_SUCCESS, data);
    }

    public static void shareSuccess(){
        tencetCallback.callBack(TENCENT_SHARE_SUCCESS, "");
    }

    public static void shareFail(){
        tencetCallback.callBack(TENCENT_SHARE_FAIL, "");
    }

    public static void needLogin(){
        tencetCallback.callBack(TENCENT_NEED_LOGIN, "");
    }
}
