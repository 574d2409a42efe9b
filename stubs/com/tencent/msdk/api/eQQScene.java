// Stand-in for Tencent's MSDK: where a QQ share goes.
package com.tencent.msdk.api;

public enum eQQScene {
    QQScene_Session,
    QQScene_QZone
}
