/*
 * Checks the relation and share calls of TencentSDK against the stub WGPlatform. My-info answers
 * come from the extras of the signed-in account's answer, and friends lists come back empty.
 * Shares start the installed client with the message as extras. Events are logged under a fixed
 * name.
 */
package com.meldaro.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.msdk.WeGame;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SocialTest extends GameTest {

    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    private static final String PNG = new File("src/main/res/drawable/game_coin.png").getAbsolutePath();

    @Test
    public void myInfoAfterEachLoginAndFriends() throws Exception {
        game.newIntent(answer(0, WeGame.QQPLATID, "qq-user").putExtra("nickName", "Kyo").putExtra("city", "Osaka"));
        TencentSDK.getInstance().queryMyInfo();
        // The content is a JSON array of persons; substring(2) drops the one-digit code and its
        // colon.
        JSONObject me = new JSONArray(lastCall().substring(2)).getJSONObject(0);
        assertEquals("qq-user", me.getString("openId"));
        assertEquals("Kyo", me.getString("nickName"));
        assertEquals("Osaka", me.getString("city"));
        // Extras that the answer lacks come back as "", here the province under the key "provice".
        assertEquals("", me.getString("provice"));

        game.newIntent(answer(0, WeGame.WXPLATID, "wx-user"));
        TencentSDK.getInstance().queryMyInfo();
        // A new flag 0 answer replaces the stored account, so my info now follows the WeChat
        // login.
        assertEquals("wx-user", new JSONArray(lastCall().substring(2)).getJSONObject(0).getString("openId"));
        TencentSDK.getInstance().queryFriendsInfo();
        // The stub holds no friends, so the friends JSON is just [].
        assertEquals("3:[]", lastCall());
    }

    @Test
    public void qqSharesReachTheClient() {
        TencentSDK sdk = TencentSDK.getInstance();
        String share = "{\"scene\":1,\"title\":\"Fight\",\"desc\":\"d\",\"path\":\"http://img\",\"gameTag\":0}";
        // With no QQ client installed, the share answers 12 and starts nothing.
        sdk.sendToQQ(share);
        installClient(QQ);
        sdk.sendToQQ(share);
        Intent sent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(QQ, sent.getComponent().getPackageName());
        assertEquals("Fight", sent.getStringExtra("title"));
        // scene 1 arrives as the enum's name, because the stub puts String.valueOf of each value
        // that is not a byte array.
        assertEquals("QQScene_QZone", sent.getStringExtra("scene"));
        assertTrue(sent.getStringExtra("url").endsWith("&ADTAG=gameobj.msg_invite"));
        sdk.sendToQQWithPhoto("{\"scene\":0,\"path\":\"" + PNG + "\"}");
        sdk.sendToQQGameFriend("{\"act\":1,\"fopenid\":\"f\",\"title\":\"t\",\"summary\":\"s\",\"imgUrl\":\"i\","
                + "\"previewText\":\"p\",\"gameTag\":3,\"extMsdkInfo\":\"e\"}");
        // getNextStartedActivity consumed only the first share. The photo and game-friend shares
        // start QQ too, and each answers 11.
        assertEquals(List.of("12:", "11:", "11:", "11:"), ShadowTencentPatch.calls);
    }

    @Test
    public void weChatSharesReachTheClient() {
        TencentSDK sdk = TencentSDK.getInstance();
        String share = "{\"title\":\"t\",\"desc\":\"d\",\"mediaTagName\":8,\"path\":\"" + PNG + "\",\"messageExt\":\"m\"}";
        sdk.sendToWeixin(share);
        installClient(WEIXIN);
        sdk.sendToWeixin(share);
        Intent sent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(WEIXIN, sent.getComponent().getPackageName());
        assertEquals("MSG_heart_send", sent.getStringExtra("tag"));
        // The thumb extra holds bytes read from the PNG named by path.
        assertTrue(sent.getByteArrayExtra("thumb").length > 0);
        sdk.sendToWeixin(share.replace(PNG, PNG + ".missing"));
        // With the file gone, nothing starts. Since five shares leave four entries, this share
        // reports nothing to the callback either.
        assertNull(shadowOf(game.get()).getNextStartedActivity());
        sdk.sendToWeixinWithPhoto("{\"scene\":1,\"mediaTagName\":0,\"path\":\"" + PNG + "\",\"messageExt\":\"m\","
                + "\"messageAction\":0}");
        sdk.sendToWXGameFriend("{\"fopenid\":\"f\",\"title\":\"t\",\"description\":\"d\",\"mediaId\":\"m\","
                + "\"extinfo\":\"e\",\"mediaTagName\":7,\"extMsdkInfo\":\"x\"}");
        assertEquals(List.of("12:", "11:", "11:", "11:"), ShadowTencentPatch.calls);
    }

    @Test
    public void eventsAreReportedUnderTheFixedName() {
        HashMap<String, String> params = new HashMap<>();
        params.put("stage", "3");
        TencentSDK.getInstance().reportEvent(params);
        // The name is ReportEventTest whatever the params, and the map prints through
        // HashMap.toString.
        assertEquals("event ReportEventTest {stage=3}", ShadowLog.getLogsForTag("WGPlatform").get(0).msg);
    }
}
