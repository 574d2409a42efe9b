// Stand-in for Tencent's MSDK: a location result; nothing here reports one.
package com.tencent.msdk.api;

public class LocationRet {
}
