/*
 * Checks what a launch sets up and what later events do to the running game: the registrations
 * made in onCreate, their release in onDestroy, the restart after a logout through
 * RestartTransfer, the network status reported on connectivity broadcasts, and the device facts
 * that Wrapper, PCPlatformHelper and TencentSDK read from Robolectric's emulated screen, storage,
 * telephony and settings.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meldaro.plugins.GameTest;
import com.meldaro.plugins.RestartTransfer;
import com.meldaro.plugins.ShadowTencentPatch;
import com.meldaro.plugins.TencentSDK;
import com.telnovo.kof.Wrapper;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.qqgamemi.QmiSdkApi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.cocos2dx.lib.PCPlatformHelper;
import org.cocos2dx.lib.ShadowPCNetWorkHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

public class StartTest extends GameTest {

    private boolean listening() {
        // True while any receiver is registered for connectivity changes, which is the sign used
        // here that the network listener is on.
        return !shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty();
    }

    @Test
    public void theLauncherStartsTheGame() {
        assertSame(game.get(), Wrapper.getInstance().m_app_activity);
        assertFalse(game.get().isFinishing());
        assertEquals("release", APMidasPayAPI.getEnv());
        assertTrue(QmiSdkApi.isShowing());
        assertTrue(listening());
    }

    @Test
    public void destroyHidesQMiStopsListeningAndFreesMsdk() {
        // Walks the lifecycle down to onDestroy, where AppActivity releases TencentSDK and stops
        // the listener.
        game.pause().stop().destroy();
        assertFalse(QmiSdkApi.isShowing());
        assertFalse(listening());
        // Reassigning game lets endGame close this new activity. The new activity must not finish
        // itself: the stub's IsDifferentActivity is false again only after onDestory has cleared
        // the stored activity.
        game = launch(new Intent());
        assertFalse(game.get().isFinishing());
    }

    @Test
    public void logoutRestartsTheGame() {
        TencentSDK.getInstance().logout();
        assertEquals(List.of("5:"), ShadowTencentPatch.calls);
        // Logout reports 5 and hands the restart to RestartTransfer instead of relaunching
        // directly.
        Intent transfer = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(RestartTransfer.class.getName(), transfer.getComponent().getClassName());
        // Running RestartTransfer from that intent must start the app's launch intent, whose
        // component is AppActivity.
        RestartTransfer restart = Robolectric.buildActivity(RestartTransfer.class, transfer).setup().get();
        Intent relaunch = shadowOf(restart).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), relaunch.getComponent().getClassName());
        // Only the two flags are compared, since the launch intent may carry others as well.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                relaunch.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(restart.isFinishing());
    }

    @Test
    public void connectivityBroadcastsUpdateTheNetworkStatus() {
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // newInstance takes the detailed state, type, subtype, availability and state;
        // wifiOnButNotJoined is available yet disconnected.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo noWifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        NetworkInfo wifiOnButNotJoined = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);

        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, noWifi);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        connectivity.setActiveNetworkInfo(mobile);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiOnButNotJoined);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // A null active network is the no-connection case.
        connectivity.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        // Each broadcast adds one entry, named after the active network. The first is wifi while
        // connected, then mobile once wifi drops. It stays mobile while wifi is available but not
        // joined, because the active network is unchanged. It becomes none once there is no active
        // network.
        assertEquals(List.of("wifi WIFI_CONNECTED", "mobile MOBILE_CONNECTED", "mobile MOBILE_CONNECTED",
                "none NOT_CONNECTED"),
                ShadowPCNetWorkHelper.updates);
    }

    @Test
    public void aScreenOfSixInchesOrMoreIsAPad() {
        assertEquals(5, Wrapper.getDeviceType());
        // 600 by 1000 dp is about 7.3 inches diagonally at the default 160 dpi, so the type moves
        // from 5 to 6.
        RuntimeEnvironment.setQualifiers("w600dp-h1000dp");
        assertEquals(6, Wrapper.getDeviceType());
    }

    @Test
    public void externalStoragePathIsEmptyWithoutTheDirectory() {
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                PCPlatformHelper.getExternalStoragePath());
        // delete only succeeds on an empty directory, so this also requires the emulated storage
        // to hold nothing yet.
        assertTrue(Environment.getExternalStorageDirectory().delete());
        assertEquals("", PCPlatformHelper.getExternalStoragePath());
    }

    @Test
    public void deviceInfoDescribesThePhone() throws Exception {
        ShadowTelephonyManager phone = shadowOf(game.get().getSystemService(TelephonyManager.class));
        phone.setDeviceId("356938035643809");
        phone.setLine1Number("5550100");
        // The test expects this android_id back both as device_id and from getDeviceID.
        Settings.Secure.putString(game.get().getContentResolver(), "android_id", "a1b2c3");
        String memTotal;
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // On the host, the first meminfo line reads like "MemTotal: 16318056 kB"; dropping
            // every non-digit leaves 16318056, the kB figure that total_memory must equal.
            memTotal = meminfo.readLine().replaceAll("\\D", "");
        }

        JSONObject info = new JSONObject(TencentSDK.getInstance().getDeviceInfo());
        assertEquals(Set.of("model", "device_id", "mac", "network", "os_version", "system_name", "sdk_version",
                "brand", "imei", "phone_num", "register_channel_id", "total_memory"), toSet(info));
        assertEquals("a1b2c3", info.getString("device_id"));
        assertEquals("a1b2c3", TencentSDK.getInstance().getDeviceID());
        assertEquals("356938035643809", info.getString("imei"));
        assertEquals("5550100", info.getString("phone_num"));
        // GPRS is the network name the test expects under Robolectric's default telephony state.
        assertEquals("GPRS", info.getString("network"));
        assertEquals(Long.parseLong(memTotal), info.getLong("total_memory"));

        // A device without a phone radio counts as a tablet: no IMEI, no number.
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        info = new JSONObject(TencentSDK.getInstance().getDeviceInfo());
        assertEquals("", info.getString("imei"));
        assertEquals("", info.getString("phone_num"));
    }

    private static Set<String> toSet(JSONObject json) {
        Set<String> keys = new TreeSet<>();
        json.keys().forEachRemaining(keys::add);
        return keys;
    }
}
