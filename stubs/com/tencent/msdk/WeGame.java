// Stand-in for Tencent's MSDK (sign-in, relation and share service): the platform ids.
package com.tencent.msdk;

public class WeGame {
    // Distinct and nonzero: 0 means no login yet.
    public static final int WXPLATID = 1;
    public static final int QQPLATID = 2;
    public static final int QQHALL = 3;
}
