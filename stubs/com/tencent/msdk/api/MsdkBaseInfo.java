// Stand-in for Tencent's MSDK: the game's app ids and keys.
package com.tencent.msdk.api;

public class MsdkBaseInfo {
    public String qqAppId, qqAppKey, wxAppId, wxAppKey, offerId;
}
