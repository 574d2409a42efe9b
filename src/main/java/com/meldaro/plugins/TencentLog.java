/*
 * Sends messages to the Android log at each of five levels. Every message uses the same
 * "TencentSDK" tag, so all of them can be filtered together.
 */
package com.meldaro.plugins;

public class TencentLog {

    private static final String TAG = "TencentSDK";

    public static void d (String msg){
        android.util.Log.d(TAG, msg);
    }

    public static void e (String msg){
        android.util.Log.e(TAG, msg);
    }

    public static void i (String msg){
        android.util.Log.i(TAG, msg);
    }

    public static void w (String msg){
        android.util.Log.w(TAG, msg);
    }

    public static void v (String msg){
        android.util.Log.v(TAG, msg);
    }
}
