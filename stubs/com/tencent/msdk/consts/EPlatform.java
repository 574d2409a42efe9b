// Stand-in for Tencent's MSDK: the platforms a login goes through.
package com.tencent.msdk.consts;

public enum EPlatform {
    ePlatform_QQ,
    ePlatform_Weixin
}
