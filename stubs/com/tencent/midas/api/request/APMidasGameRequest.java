// Stand-in for Tencent's Midas billing: a request to buy game coins.
package com.tencent.midas.api.request;

public class APMidasGameRequest {
    public String offerId, openId, openKey, sessionId, sessionType, zoneId, pf, pfKey, acctType, saveValue;
    public int resId;
    public boolean isCanChange;
}
