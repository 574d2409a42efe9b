package com.tencent.tmgp.kof98;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
