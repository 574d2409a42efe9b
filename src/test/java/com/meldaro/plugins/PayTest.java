/*
 * Checks how TencentSDK.pay turns an order into a Midas request and how each Midas result reaches
 * the callback, for a QQ account and then a WeChat account.
 */
package com.meldaro.plugins;

import static org.junit.Assert.assertEquals;

import com.example.msdklibrary.R;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.msdk.WeGame;

import java.util.List;

import org.junit.Test;

public class PayTest extends GameTest {

    @Test
    public void payAnswersEachMidasResult() {
        String order = "{\"sec\":\"s12\",\"game_coin\":\"60\"}";
        TencentSDK.getInstance().pay(order);
        assertEquals(List.of("13:"), ShadowTencentPatch.calls);

        // A flag 0 answer with no login waiting arrives as a wake-up, which the stub WGPlatform
        // stores as the account.
        game.newIntent(answer(0, WeGame.QQPLATID, "qq-user"));
        ShadowTencentPatch.calls.clear();
        TencentSDK.getInstance().pay(order);
        APMidasGameRequest request = APMidasPayAPI.getLastRequest();
        assertEquals("12", request.zoneId);
        assertEquals(R.drawable.game_coin, request.resId);
        assertEquals("qq-user", request.openId);
        assertEquals("qq-pay", request.openKey);
        APMidasPayAPI.setPayResult(0);
        TencentSDK.getInstance().pay(order);
        APMidasPayAPI.setPayResult(2);
        TencentSDK.getInstance().pay(order);
        // Three pays give four codes. The initial -1 gives 9; 0 gives 8 with realSaveNum 60,
        // parsed from saveValue; 2 gives 10 then 9.
        assertEquals(List.of("9:", "8:{\"amount\":60}", "10:", "9:"), ShadowTencentPatch.calls);

        game.newIntent(answer(0, WeGame.WXPLATID, "wx-user"));
        TencentSDK.getInstance().pay(order);
        // A WeChat account pays with its access token (token_3) as openKey, where QQ used its pay
        // token.
        assertEquals("wx-access", APMidasPayAPI.getLastRequest().openKey);
    }
}
