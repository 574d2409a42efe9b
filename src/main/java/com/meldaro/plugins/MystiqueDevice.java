/*
 * Builds a JSON string describing the device from system services and build constants. The
 * constructor stores the telephony, connectivity, Wi-Fi, activity and content-resolver services in
 * static fields, so each new instance replaces the ones that earlier instances use.
 * getDeviceDetail then calls the static helpers, passing them those fields. A constructor must run
 * before any of these calls.
 */
package com.meldaro.plugins;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.msdk.api.WGPlatform;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MystiqueDevice {

    /**
     * Static and shared by every instance, and also read directly by isTablet.
     */
    private static TelephonyManager tm;
    private static ConnectivityManager cm;
    private static WifiManager wm;
    private static ActivityManager am;
    private static ContentResolver cr;

    public MystiqueDevice(Context context) {
        tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        cr = context.getContentResolver();
    }

    /**
     * A put that throws JSONException is only printed, so the returned string holds whatever keys
     * were added before it.
     */
    public String getDeviceDetail() {
        JSONObject deviceDetail = new JSONObject();
        try {
            deviceDetail.put("model", android.os.Build.MODEL);
            deviceDetail.put("device_id", getAndroidId(cr));
            deviceDetail.put("mac", getMacAddress(wm));
            deviceDetail.put("network", getNetworkState(cm));
            deviceDetail.put("os_version", android.os.Build.VERSION.RELEASE);
            deviceDetail.put("system_name", "android");
            deviceDetail.put("sdk_version", android.os.Build.VERSION.SDK_INT);
            deviceDetail.put("brand", android.os.Build.BRAND);
            deviceDetail.put("imei", getIMEI(tm));
            deviceDetail.put("phone_num", getLineNumber(tm));
            deviceDetail.put("register_channel_id", WGPlatform.WGGetRegisterChannelId());
            deviceDetail.put("total_memory", getTotalMemory(am));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceDetail.toString();
    }

    /**
     * Gives an empty string when the device has no phone radio, so the telephony call runs only on
     * phone-type devices.
     */
    private static String getIMEI(TelephonyManager tm) {
        if (isTablet())
            return "";
        else
            return tm.getDeviceId();
    }

    /**
     * Treats any device whose phone type is NONE as a tablet. It reads the static field, not a
     * parameter.
     */
    private static boolean isTablet() {
        return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    private static String getAndroidId(ContentResolver cr) {
        return Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
    }

    private static int getSimState(TelephonyManager tm) {
        return tm.getSimState();
    }

    /**
     * Gives an empty string when there is no phone radio or no SIM inserted. Otherwise it returns
     * the SIM's line-1 number.
     */
    private static String getLineNumber(TelephonyManager tm) {
        if (isTablet())
            return "";
        else if (TelephonyManager.SIM_STATE_ABSENT == getSimState(tm))
            return "";
        else
            return tm.getLine1Number();
    }

    /**
     * Returns null without a service, and "NO_NET" when there is no active connected network. A
     * connected network of a type other than Wi-Fi or mobile also stays "NO_NET".
     */
    private static String getNetworkState(ConnectivityManager cm) {
        if (cm == null)
            return null;

        NetworkInfo newInfo = cm.getActiveNetworkInfo();
        String networkState = "NO_NET";

        if (newInfo == null || !(newInfo.isConnected()))
            return "NO_NET";

        if (newInfo.getType() == ConnectivityManager.TYPE_WIFI)
            networkState = "WIFI";

        // Mobile data of any generation is reported as "GPRS".
        if (newInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            networkState = "GPRS";

        return networkState;
    }

    /**
     * Returns total RAM in kB, taken from the first line of /proc/meminfo. The ActivityManager
     * argument plays no part in the result.
     */
    private static long getTotalMemory(ActivityManager am) {
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader reader = null;
        long totalMemory = 0;
        try {
            reader = new BufferedReader(new FileReader(path), 8);

            String line = reader.readLine();
            if (line != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null)
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // First line looks like "MemTotal:   <n> kB"
        int begin = content.indexOf(':');
        // The first 'k' is the one in "kB", because "MemTotal" has none. For "MemTotal:   2048000
        // kB" the trimmed text between ':' and 'k' is "2048000", giving 2048000.
        int end = content.indexOf('k');
        content = content.substring(begin + 1, end).trim();
        // Parsed as an int and then widened, so the value must fit in int range.
        totalMemory = Integer.parseInt(content);
        return totalMemory;
    }

    /**
     * Gives an empty string when there is no connection info. Otherwise it returns whatever the
     * Wi-Fi service reports.
     */
    public static String getMacAddress(WifiManager wm) {
        String macAddress = "";
        WifiInfo info = wm.getConnectionInfo();
        if (info != null)
            macAddress = info.getMacAddress();
        return macAddress;
    }

    /**
     * Gives the same value as device_id in getDeviceDetail.
     */
    public String getDeviceID() {
        return getAndroidId(cr);// 手机唯一标识
    }

}
