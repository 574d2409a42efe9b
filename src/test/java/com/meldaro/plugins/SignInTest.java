/*
 * Covers three sign-in paths: a login started while the client is not installed; a login answered
 * by the client through AppActivity.onNewIntent or WXEntryActivity; and answers that come with no
 * login waiting, which the stub WGPlatform treats as wake-ups. login(3) drives QQ and login(2)
 * drives WeChat, as the toasts and the started packages show.
 */
package com.meldaro.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.tencent.msdk.WeGame;
import com.tencent.tmgp.kof98.wxapi.WXEntryActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends GameTest {

    private static JSONObject loginData() throws Exception {
        String call = lastCall();
        // substring(2) skips one digit and the colon, so this holds only while
        // TENCENT_LOGIN_SUCCESS is a single digit.
        assertTrue(call, call.startsWith(TencentPatch.TENCENT_LOGIN_SUCCESS + ":"));
        return new JSONObject(call.substring(2));
    }

    @Test
    public void loginWithoutTheClientFailsAndAsksToInstallIt() {
        TencentSDK.getInstance().login(3);
        // idle runs what is queued on the main looper before the latest toast is read.
        idle();
        assertEquals("请您安装手机QQ客户端", ShadowToast.getTextOfLatestToast());
        TencentSDK.getInstance().login(2);
        idle();
        assertEquals("请您安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1:", "1:"), ShadowTencentPatch.calls);
    }

    @Test
    public void loginThroughTheClientsAnswer() throws Exception {
        installClient(QQ);
        installClient(WEIXIN);
        TencentSDK.getInstance().login(3);
        // With the client installed, the stub marks a login as waiting and starts the QQ client's
        // launch intent.
        assertEquals(QQ, shadowOf(game.get()).getNextStartedActivity().getComponent().getPackageName());
        game.newIntent(answer(0, WeGame.QQPLATID, "qq-user"));
        JSONObject qq = loginData();
        assertEquals("qq", qq.getString("type"));
        assertEquals("qq-user", qq.getString("openid"));
        assertEquals("qq-access", qq.getString("token"));
        assertEquals("qq-pay", qq.getString("pay_token"));
        // QQ fills token from token_1 and pay_token from token_2. WeChat below takes token_3 and
        // token_5 instead.
        assertEquals("", qq.getString("refresh_token"));
        assertEquals("pf-qq-user", qq.getString("pf"));
        assertEquals("key-qq-user", qq.getString("pf_key"));

        TencentSDK.getInstance().login(2);
        game.newIntent(answer(0, WeGame.WXPLATID, "wx-user"));
        JSONObject wx = loginData();
        assertEquals("wx", wx.getString("type"));
        assertEquals("wx-access", wx.getString("token"));
        assertEquals("wx-refresh", wx.getString("refresh_token"));
        assertEquals("", wx.getString("pay_token"));

        ShadowTencentPatch.calls.clear();
        for (int flag : new int[]{-2, 2002, 2004}) {
            TencentSDK.getInstance().login(3);
            game.newIntent(answer(flag, WeGame.QQPLATID, "qq-user"));
        }
        // Of these flags, only 2002 gives 2; -2 and 2004 both give 1.
        assertEquals(List.of("1:", "2:", "1:"), ShadowTencentPatch.calls);
    }

    @Test
    public void weChatAnswersThroughTheEntryActivity() throws Exception {
        installClient(WEIXIN);
        TencentSDK.getInstance().login(2);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                answer(0, WeGame.WXPLATID, "wx-user")).create().get();
        // The entry activity must finish itself at creation and still deliver the answer as a
        // login.
        assertTrue(entry.isFinishing());
        assertEquals("wx-user", loginData().getString("openid"));
    }

    @Test
    public void wakeupLogsInOrAsksForALogin() throws Exception {
        game.close();
        // The answer is the launch intent itself, with no login waiting, so it arrives as a
        // wake-up; flag 0 signs in.
        game = launch(answer(0, WeGame.QQPLATID, "woken"));
        assertEquals("woken", loginData().getString("openid"));
        game.newIntent(answer(3001, WeGame.QQPLATID, "woken"));
        assertEquals("13:", lastCall());
    }

    @Test
    public void wakeupByAnotherAccountAsksWhichToKeep() throws Exception {
        game.newIntent(answer(0, WeGame.QQPLATID, "local"));
        game.newIntent(answer(3003, WeGame.QQPLATID, "other"));
        // The positive button keeps the local account, as WGSwitchUser(false) does in the stub;
        // the neutral button switches to the account that woke the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("local", loginData().getString("openid"));

        // WGSwitchUser clears the waking account, so another wake-up is needed before the second
        // choice.
        game.newIntent(answer(3003, WeGame.QQPLATID, "other"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("other", loginData().getString("openid"));
    }

    @Test
    public void wakeupWithAnyOtherFlagLogsOutAndRestarts() {
        game.newIntent(answer(1, WeGame.QQPLATID, "woken"));
        // A wake-up flag outside the handled ones reports 5 and starts RestartTransfer.
        assertEquals(List.of("5:"), ShadowTencentPatch.calls);
        Intent restart = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(RestartTransfer.class.getName(), restart.getComponent().getClassName());
    }
}
