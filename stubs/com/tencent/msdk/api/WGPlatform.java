// Stand-in for Tencent's MSDK, the sign-in, relation and share service. The QQ and WeChat clients
// are other apps: a login or a share starts the client's launch intent, and a client answers with an
// intent (its extras are listed in the README) that the game hands to handleCallback. There is no
// relation server here, so friends queries answer an empty list.
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.PersonInfo;
import com.tencent.msdk.remote.api.RelationRet;

import java.util.HashMap;

public class WGPlatform {
    private static final String TAG = "WGPlatform";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIXIN = "com.tencent.mm";

    private static Activity activity;
    private static WGPlatformObserver observer;
    private static LoginRet account;
    // An account other than the local one that woke the game, until WGSwitchUser.
    private static LoginRet waking;
    private static boolean loginWaiting;

    /**
     * This stub keeps only the activity and ignores baseInfo, whereas the real MSDK initializes
     * with the app ids and keys it carries.
     */
    public static void Initialized(Activity a, MsdkBaseInfo baseInfo) {
        activity = a;
    }

    public static boolean IsDifferentActivity(Activity a) {
        return activity != null && activity != a;
    }

    public static void onDestory(Activity a) {
        if (activity == a) activity = null;
    }

    /**
     * An empty body here, so permissions change nothing; the real MSDK uses them for the scopes a
     * QQ login asks for.
     */
    public static void WGSetPermission(int permissions) {
    }

    public static void WGSetObserver(WGPlatformObserver o) {
        observer = o;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void WGLogin(EPlatform platform) {
        boolean qq = platform == EPlatform.ePlatform_QQ;
        Intent client = clientIntent(qq ? QQ : WEIXIN);
        if (client == null) {
            LoginRet ret = new LoginRet();
            ret.flag = qq ? 1004 : 2000;
            ret.platform = qq ? WeGame.QQPLATID : WeGame.WXPLATID;
            observer.OnLoginNotify(ret);
        } else {
            loginWaiting = true;
            activity.startActivity(client);
        }
    }

    public static void handleCallback(Intent intent) {
        if (!intent.hasExtra("flag")) return;
        LoginRet ret = loginWaiting ? new LoginRet() : new WakeupRet();
        ret.answer = intent.getExtras();
        ret.flag = ret.answer.getInt("flag");
        ret.platform = ret.answer.getInt("platform");
        ret.open_id = ret.answer.getString("open_id", "");
        ret.pf = ret.answer.getString("pf", "");
        ret.pf_key = ret.answer.getString("pf_key", "");
        if (ret.flag == 0 || ret.flag == 3002 || ret.flag == 3004) {
            account = ret;
        } else if (ret.flag == 3003) {
            waking = ret;
        }
        if (loginWaiting) {
            loginWaiting = false;
            observer.OnLoginNotify(ret);
        } else {
            observer.OnWakeupNotify((WakeupRet) ret);
        }
    }

    public static void WGGetLoginRecord(LoginRet ret) {
        if (account != null) account.copyTo(ret);
    }

    public static void WGLogout() {
        account = null;
    }

    /** true signs in the account that woke the game, false keeps the local one. */
    public static boolean WGSwitchUser(boolean switchToLaunchUser) {
        LoginRet chosen = switchToLaunchUser ? waking : account;
        waking = null;
        if (chosen == null) return false;
        chosen.flag = 0;
        account = chosen;
        observer.OnLoginNotify(chosen);
        return true;
    }

    public static void WGQueryQQMyInfo() {
        queryMyInfo();
    }

    public static void WGQueryWXMyInfo() {
        queryMyInfo();
    }

    private static void queryMyInfo() {
        RelationRet ret = new RelationRet();
        if (account != null) {
            Bundle a = account.answer;
            PersonInfo p = new PersonInfo();
            p.openId = account.open_id;
            p.nickName = a.getString("nickName", "");
            p.gender = a.getString("gender", "");
            p.pictureSmall = a.getString("pictureSmall", "");
            p.pictureMiddle = a.getString("pictureMiddle", "");
            p.pictureLarge = a.getString("pictureLarge", "");
            p.province = a.getString("province", "");
            p.city = a.getString("city", "");
            p.lang = a.getString("lang", "");
            p.country = a.getString("country", "");
            ret.persons.add(p);
        }
        observer.OnRelationNotify(ret);
    }

    public static void WGQueryQQGameFriendsInfo() {
        observer.OnRelationNotify(new RelationRet());
    }

    public static void WGQueryWXGameFriendsInfo() {
        observer.OnRelationNotify(new RelationRet());
    }

    public static void WGSendToQQ(eQQScene scene, String title, String desc, String url, String imgUrl, int imgUrlLen) {
        share(QQ, "scene", scene, "title", title, "desc", desc, "url", url, "image", imgUrl);
    }

    public static void WGSendToQQWithPhoto(eQQScene scene, String imgFilePath) {
        share(QQ, "scene", scene, "image", imgFilePath);
    }

    public static void WGSendToQQGameFriend(int act, String fopenid, String title, String summary, String targetUrl,
                                            String imgUrl, String previewText, String gameTag) {
        share(QQ, "act", act, "friend", fopenid, "title", title, "desc", summary, "url", targetUrl,
                "image", imgUrl, "preview", previewText, "tag", gameTag);
    }

    public static void WGSendToWeixin(String title, String desc, String mediaTagName, byte[] thumbData,
                                      int thumbDataLen, String messageExt) {
        share(WEIXIN, "title", title, "desc", desc, "tag", mediaTagName, "thumb", thumbData, "ext", messageExt);
    }

    public static void WGSendToWeixinWithPhoto(eWechatScene scene, String mediaTagName, byte[] imgData, int imgDataLen) {
        share(WEIXIN, "scene", scene, "tag", mediaTagName, "image", imgData);
    }

    public static void WGSendToWXGameFriend(String fopenid, String title, String description, String mediaId,
                                            String messageExt, String mediaTagName, String extMsdkInfo) {
        share(WEIXIN, "friend", fopenid, "title", title, "desc", description, "media", mediaId,
                "ext", messageExt, "tag", mediaTagName);
    }

    /** Starts the client with the message as extras: pairs of a name and a value. */
    private static void share(String client, Object... message) {
        Intent intent = clientIntent(client);
        ShareRet ret = new ShareRet();
        ret.flag = client.equals(QQ) ? 1004 : 2000;
        if (intent != null) {
            for (int i = 0; i < message.length; i += 2) {
                Object value = message[i + 1];
                if (value instanceof byte[]) {
                    intent.putExtra((String) message[i], (byte[]) value);
                } else {
                    intent.putExtra((String) message[i], String.valueOf(value));
                }
            }
            activity.startActivity(intent);
            ret.flag = 0;
        }
        observer.OnShareNotify(ret);
    }

    private static Intent clientIntent(String client) {
        return activity.getPackageManager().getLaunchIntentForPackage(client);
    }

    /**
     * This stub only writes a log line and ignores isRealTime, whereas the real MSDK sends the
     * event to its reporting service.
     */
    public static void WGReportEvent(String name, HashMap<String, String> params, boolean isRealTime) {
        Log.i(TAG, "event " + name + " " + params);
    }

    /** No channel here. */
    public static String WGGetRegisterChannelId() {
        return "";
    }
}
