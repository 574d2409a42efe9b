/*
 * Subclasses BaseWXEntryActivity unchanged, giving it a class in this wxapi package.
 */
package com.tencent.tmgp.kof98.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
