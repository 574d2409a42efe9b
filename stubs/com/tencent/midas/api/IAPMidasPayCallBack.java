// Stand-in for Tencent's Midas billing: what a pay answers.
package com.tencent.midas.api;

public interface IAPMidasPayCallBack {
    void MidasPayNeedLogin();

    void MidasPayCallBack(APMidasResponse responseInfo);
}
