// Stand-in for Tencent's Midas billing: the result of a pay.
package com.tencent.midas.api;

public class APMidasResponse {
    public int resultCode;
    int realSaveNum;

    public int getRealSaveNum() {
        return realSaveNum;
    }
}
