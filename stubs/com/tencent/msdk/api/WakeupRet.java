// Stand-in for Tencent's MSDK: a client's answer that arrives while no login waits.
package com.tencent.msdk.api;

public class WakeupRet extends LoginRet {
}
