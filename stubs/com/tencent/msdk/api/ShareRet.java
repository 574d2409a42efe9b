// Stand-in for Tencent's MSDK: the result of a share, flag 0 when it was sent.
package com.tencent.msdk.api;

public class ShareRet {
    public int flag;
}
