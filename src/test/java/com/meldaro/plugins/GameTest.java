/*
 * Base for the game's Robolectric tests. Before each test it empties the static records kept by
 * ShadowTencentPatch and ShadowPCNetWorkHelper, starts AppActivity from the app's own launch
 * intent through a full setup, and closes it afterwards. Subclasses drive the game through
 * TencentSDK calls and through client answers delivered with game.newIntent, then read the
 * recorded callbacks.
 */
package com.meldaro.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.cocos2dx.lib.ShadowPCNetWorkHelper;
import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game as its launcher does before each test, and ends it after. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTencentPatch.class, ShadowPCNetWorkHelper.class})
public abstract class GameTest {
    protected static final String QQ = "com.tencent.mobileqq";
    protected static final String WEIXIN = "com.tencent.mm";

    protected Application app;
    protected ActivityController<AppActivity> game;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // These lists are static, so without clearing they would still hold entries from the
        // previous test.
        ShadowTencentPatch.calls.clear();
        ShadowPCNetWorkHelper.updates.clear();
        game = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @After
    public void endGame() {
        game.close();
    }

    protected ActivityController<AppActivity> launch(Intent intent) {
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    // Gives the package a launcher activity so that getLaunchIntentForPackage finds it. Without
    // it, WGPlatform under stubs answers a login or share as if that client were not installed.
    protected void installClient(String client) {
        ComponentName main = new ComponentName(client, client + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** A client's answer, as the MSDK stand-in reads it. */
    protected static Intent answer(int flag, int platform, String openId) {
        // The keys are the ones WGPlatform.handleCallback reads. pf and pf_key are built from the
        // openId, so "qq-user" gives "pf-qq-user" and "key-qq-user". All four token types are set
        // whatever the platform.
        return new Intent().putExtra("flag", flag).putExtra("platform", platform).putExtra("open_id", openId)
                .putExtra("pf", "pf-" + openId).putExtra("pf_key", "key-" + openId)
                .putExtra("token_1", "qq-access").putExtra("token_2", "qq-pay")
                .putExtra("token_3", "wx-access").putExtra("token_5", "wx-refresh");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastCall() {
        // Throws IndexOutOfBoundsException when nothing was recorded.
        return ShadowTencentPatch.calls.get(ShadowTencentPatch.calls.size() - 1);
    }
}
