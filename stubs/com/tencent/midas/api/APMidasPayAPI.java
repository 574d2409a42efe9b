// Stand-in for Tencent's Midas billing. No purchase is ever made here: a pay with an openId and an
// openKey answers unpaid (resultCode -1), unless a test's own setPayResult chose another result.
package com.tencent.midas.api;

import android.app.Activity;

import com.tencent.midas.api.request.APMidasGameRequest;

public class APMidasPayAPI {
    private static Activity activity;
    private static String env;
    private static APMidasGameRequest lastRequest;
    private static int payResult = -1;

    public static void init(Activity a) {
        activity = a;
    }

    public static void setEnv(String e) {
        env = e;
    }

    public static String getEnv() {
        return env;
    }

    public static APMidasGameRequest getLastRequest() {
        return lastRequest;
    }

    /** For tests only: the result of the pays after this call (0 paid, 2 cancelled, -1 unpaid). */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    public static void launchPay(Activity a, APMidasGameRequest request, IAPMidasPayCallBack callBack) {
        lastRequest = request;
        if (request.openId == null || request.openId.isEmpty() || request.openKey == null || request.openKey.isEmpty()) {
            callBack.MidasPayNeedLogin();
            return;
        }
        APMidasResponse response = new APMidasResponse();
        response.resultCode = payResult;
        if (payResult == 0) response.realSaveNum = Integer.parseInt(request.saveValue);
        callBack.MidasPayCallBack(response);
    }
}
