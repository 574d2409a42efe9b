/*
 * Wraps Tencent MSDK login, friend queries and sharing, plus Midas payment, behind one
 * process-wide singleton that the host activity drives through onCreate, onResume, onPause,
 * onNewIntent and onDestroy. onCreate must run first, because every other method uses the stored
 * activity, the device helper or the initialized platform. That method registers an observer which
 * turns platform results into TencentPatch notifications. A successful login or wakeup goes
 * through callBackLoginData, which copies the login record into the openID, pf, pfKey, userKey and
 * session fields that pay later reads. Each share method has a typed form and a JSON-string form
 * that parses fields and delegates, logging and dropping the call when a field is missing or
 * malformed.
 */
package com.meldaro.plugins;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.msdklibrary.R;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.api.eQQScene;
import com.tencent.msdk.api.eWechatScene;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.remote.api.PersonInfo;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.CommonUtil;
import com.tencent.qqgamemi.QmiSdkApi;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentSDK {
    /**
     * Built when the class loads, so the constructor's Handler is created on whichever thread
     * first touches TencentSDK.
     */
    private static TencentSDK msdk = new TencentSDK();

    /**
     * Set only in onCreate; toasts, dialogs, payment and restart all use it, so none of them work
     * before onCreate.
     */
    private Activity act;
    private MystiqueDevice device;
    /**
     * Receives the "client not installed" login flags and shows a toast for each one outside the
     * observer callback.
     */
    private Handler mhandler;
    private long pauseTime;

    /**
     * Filled by callBackLoginData and null until the first successful login or wakeup; pay sends
     * them as the Midas request identity.
     */
    private String openID,pf,pfKey,userKey,accessToken,sessionID,sessionType;
    private String refreshToken;

    /**
     * Compared against login's argument; QQLOGIN selects QQ and every other value, this one
     * included, selects WeChat.
     */
    private final int WXLOGIN = 2;
    private final int QQLOGIN = 3;
    /**
     * Platform id from the last login record; it stays 0 until callBackLoginData runs, and the
     * query methods branch on it.
     */
    private int platform;

    /**
     * Read once in onCreate to pick the Midas environment, so changing it after onCreate has no
     * effect.
     */
    static boolean midas_release = true;
    private final String QQ_APPID = "YOUR_QQ_APP_ID";
    private final String QQ_APPKEY = "YOUR_QQ_APP_KEY";

    private final String WX_APPID = "YOUR_WX_APP_ID";
    private final String WX_APPKEY = "YOUR_WX_APP_KEY";

    private final String OFFER_ID = "YOUR_OFFER_ID";

    /**
     * Indexed by the caller's gameTag (valid 0 to 3); other indexes throw
     * ArrayIndexOutOfBoundsException, which the JSON wrappers do not catch.
     */
    private String[] gameTags = new String[]{
            "gameobj.msg_invite",
            "gameobj.msg_exceed",
            "gameobj.msg_heart",
            "gameobj.msg_pvp",
    };

    /**
     * Indexed by the caller's mediaTagName (valid 0 to 8); the index is passed through as the
     * message tag.
     */
    private String[] mediaTagNames = new String[]{
            "MSG_INVITE",
            "MSG_SHARE_MOMENT_HIGH_SCORE",
            "MSG_SHARE_MOMENT_BEST_SCORE",
            "MSG_SHARE_MOMENT_CROWN",
            "MSG_SHARE_FRIEND_HIGH_SCORE",
            "MSG_SHARE_FRIEND_BEST_SCORE",
            "MSG_SHARE_FRIEND_CROWN",
            "MSG_friend_exceed",
            "MSG_heart_send",
    };

    private TencentSDK(){
        // The cases use act for the toast context, so they only display correctly once onCreate
        // has stored the activity.
        mhandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what)
                {
                    // Codes match the login flags that OnLoginNotify forwards; any other message
                    // is ignored.
                    case 1004:
                        Toast.makeText(act, "请您安装手机QQ客户端", Toast.LENGTH_SHORT).show();
                        break;
                    case 2000:
                        Toast.makeText(act, "请您安装微信客户端", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    public static TencentSDK getInstance(){
        return msdk;
    }

    public void setCallbacker(TencentCallback callbacker) {
        TencentPatch.tencentCallback = callbacker;
    }

    /**
     * Stores the activity and shows the QMi overlay before the duplicate check, so both happen
     * even for an activity that is about to finish.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.act = activity;
        device = new MystiqueDevice(act);
        QmiSdkApi.showQMi(act,"Android");
        // A duplicate game activity is finished without initializing the platform, the observer or
        // Midas.
        if (WGPlatform.IsDifferentActivity(act))
        {
            TencentLog.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
            act.finish();
        }
        else
        {
            // App ids, keys and the offer id are handed to the platform here; pay reuses OFFER_ID
            // for its requests.
            MsdkBaseInfo baseInfo = new MsdkBaseInfo();
            baseInfo.qqAppId     = QQ_APPID;
            baseInfo.qqAppKey    = QQ_APPKEY;
            baseInfo.wxAppId     = WX_APPID;
            baseInfo.wxAppKey    = WX_APPKEY;
            baseInfo.offerId = OFFER_ID;
            WGPlatform.Initialized(act,baseInfo);
            // request all permissions
            WGPlatform.WGSetPermission(16777215);

            // Every platform result reaches the game through this observer as TencentPatch calls;
            // there is no return value to the caller of login or the send methods.
            WGPlatform.WGSetObserver(new WGPlatformObserver() {

                /**
                 * Wakeup callback
                 */
                @Override
                public void OnWakeupNotify(WakeupRet ret) {
                    // 0: login success, 3002/3004: token-based wakeup success
                    if (ret.flag == 0 || 3002 == ret.flag || 3004 == ret.flag)
                    {
                        TencentLog.d("OnWakeupNotify login success flag:" + ret.flag);
                        callBackLoginData();
                    }else if(ret.flag == 3003){
                        TencentLog.d("diff account");
                        showDiffLogin();
                    }else if(ret.flag == 3001){
                        // Flag 3001 asks the game to start a fresh login rather than ending the
                        // session.
                        TencentPatch.needLogin();
                    }else{
                        // Any other wakeup flag logs out, which also relaunches through restart().
                        TencentLog.d("login with url");
                        logout();
                    }
                }
                /**
                 * Login callback
                 */
                @Override
                public void OnLoginNotify(LoginRet ret) {

                    // The toast cases post this message to mhandler instead of showing the toast
                    // directly from the callback.
                    Message msg = new Message();
                    TencentLog.d("ret.flag = " + ret.flag + " "+ ret.desc);
                    switch (ret.flag) {
                        // Flags -2, 1004, 2000 and 2004 all report loginFail, and the two install
                        // flags also show a toast first.
                        case -2:
                            TencentPatch.loginFail();
                            break;
                        case 0:
                            callBackLoginData();
                            break;
                        case 1004:
                            // QQ not installed
                            msg.what = 1004;
                            mhandler.sendMessage(msg);
                            TencentPatch.loginFail();
                            break;
                        case 2000:
                            // WeChat not installed
                            msg.what = 2000;
                            mhandler.sendMessage(msg);
                            TencentPatch.loginFail();
                            break;
                        // Flag 2001 is only logged, so the game receives no login result for it.
                        case 2001:
                            TencentLog.e("eFlag_WX_NotSupportApi");
                            break;
                        case 2002:
                            TencentPatch.loginCancel();
                            break;
                        case 2004:
                            TencentPatch.loginFail();
                            break;
                        // Unlisted flags are ignored, leaving the game waiting with no callback.
                        default:
                            break;
                    }
                }

                /**
                 * Relation query callback
                 */
                @Override
                public void OnRelationNotify(RelationRet relationRet) {
                    // Each friend becomes a JSONObject with fixed keys, including the key
                    // "provice" spelled as written.
                    ArrayList<JSONObject> persons = new ArrayList<JSONObject>();
                    Iterator<PersonInfo> iter = relationRet.persons.iterator();
                    while (iter.hasNext()) {
                        JSONObject personInfo = new JSONObject();
                        PersonInfo p = iter.next();
                        // An entry whose put throws is skipped, and the remaining friends are
                        // still reported.
                        try {
                            TencentLog.d(p.toString());
                            personInfo.put("nickName", p.nickName);
                            personInfo.put("openId", p.openId);
                            personInfo.put("gender", p.gender);
                            personInfo.put("pictureSmall", p.pictureSmall);
                            personInfo.put("pictureMiddle",p.pictureMiddle);
                            personInfo.put("pictureLarge", p.pictureLarge);
                            personInfo.put("provice", p.province);
                            personInfo.put("city", p.city);
                            personInfo.put("distance", p.distance);
                            personInfo.put("isFriend", p.isFriend);
                            personInfo.put("timestamp", p.timestamp);
                            personInfo.put("lang", p.lang);
                            personInfo.put("country", p.country);
                            persons.add(personInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // ArrayList.toString joins each object's JSON text inside brackets, so two
                    // friends give "[{...}, {...}]" and none gives "[]".
                    TencentPatch.querySuccess(persons.toString());
                }

                /**
                 * Share callback
                 */
                @Override
                public void OnShareNotify(ShareRet shareRet) {
                    // Only flag 0 counts as success; every other flag, including cancellation,
                    // reports shareFail.
                    switch(shareRet.flag){
                        case 0:
                            TencentPatch.shareSuccess();
                            break;
                        default:
                            TencentPatch.shareFail();
                            break;
                    }
                }

                @Override
                public void OnLocationNotify(RelationRet relationRet) {

                }

                @Override
                public void OnFeedbackNotify(int platform, String openId) {
                }
                @Override
                public String OnCrashExtMessageNotify() {
                    // The "hh" pattern is a 12-hour clock with no AM/PM marker, so 14:05:09 prints
                    // as 02:05:09.
                    Date nowTime = new Date();
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    return "new Upload extra crashing message for rqd1.7.8 on " +time.format(nowTime);
                }
                @Override
                public void OnLocationGotNotify(LocationRet locationRet) {
                }
            });

            // Runs after the observer is registered, so the observer above is the one any
            // resulting notification reaches.
            WGPlatform.handleCallback(act.getIntent());

            APMidasPayAPI.init(act);

            // Chooses between the "release" and "test" Midas environments using the static flag.
            if(midas_release){
                APMidasPayAPI.setEnv("release");
            }else{
                APMidasPayAPI.setEnv("test");
            }
        }
    }

    public String getDeviceID() {
        return device.getDeviceID();
    }

    public String getDeviceInfo() {
        return device.getDeviceDetail();
    }

    /**
     * Forwards the foreground transition to both the QMi overlay and the platform.
     */
    public void onResume() {
        TencentLog.d("onResume");
        QmiSdkApi.onGameEnterForeground();
        WGPlatform.onResume();
    }

    public void onPause() {
        TencentLog.d("onPause");
        QmiSdkApi.onGameEnterBackground();
        WGPlatform.onPause();
        // Stores the pause moment in whole seconds since the epoch.
        pauseTime = System.currentTimeMillis()/1000;
    }

    public void onDestroy(){
        TencentLog.d("onDestroy");
        QmiSdkApi.hideQMi(act);
        WGPlatform.onDestory(act);
    }

    /**
     * Intents delivered to the running activity go through the same callback handling as the
     * launch intent in onCreate.
     */
    public void onNewIntent(Intent intent) {
        TencentLog.d("onNewIntent");
        WGPlatform.handleCallback(intent);
    }

    /**
     * Reads the platform's stored login record rather than the notification's payload, so wakeup
     * and login both produce the same JSON.
     */
    private void callBackLoginData(){
        LoginRet ret = new LoginRet();
        WGPlatform.WGGetLoginRecord(ret);
        openID = ret.open_id;
        pf = ret.pf;
        pfKey = ret.pf_key;
        accessToken = ret.getAccessToken();
        // Defaults to the access token; only the QQ branch replaces it with the pay token, and pay
        // sends it as openKey.
        userKey = accessToken;
        //判断账号信息类型
        platform = ret.platform;
        JSONObject loginData = new JSONObject();

        // A platform matching neither branch still reports "qq" and keeps the session fields and
        // refresh token from the previous login, which are null on the first one.
        String platType = "qq";
        String payToken = "";
        TencentLog.d("token expire = " + ret.getTokenExpireByType(2));
        TencentLog.d("token expire = " + ret.getTokenExpireByType(1));
        TencentLog.d("token expire = " + ret.getTokenExpireByType(3));

        if (ret.platform == WeGame.QQPLATID || ret.platform == WeGame.QQHALL) {
            TencentLog.d("login with QQ");
            sessionID   = "openid";
            sessionType = "kp_actoken";

            // For QQ, pay_token is token type 2 and refresh_token is empty; for WeChat, pay_token
            // stays empty and refresh_token is token type 5.
            payToken = ret.getTokenByType(2);
            refreshToken = "";
            userKey = payToken;

        }else if(ret.platform == WeGame.WXPLATID){
            platType = "wx";
            TencentLog.d("login with WeiXin");
            sessionID   = "hy_gameid";
            sessionType = "wc_actoken";
            refreshToken = ret.getTokenByType(5);
        }

        // A JSONException here skips loginSuccess entirely, but the fields above have already been
        // updated for pay.
        try {
            loginData.put("type", platType);
            loginData.put("openid", openID);
            loginData.put("token", accessToken);
            loginData.put("refresh_token", refreshToken);
            loginData.put("pay_token", payToken);
            loginData.put("pf", pf);
            loginData.put("pf_key", pfKey);
            TencentPatch.loginSuccess(loginData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only 3 selects QQ, so 2, 0 or any unknown value starts a WeChat login.
     */
    public void login(int type){
        if(type == QQLOGIN){
            WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
        }else{
            WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
        }
    }

    /**
     * Branches on the platform from the last login record, so before any login the choice depends
     * only on how 0 compares to the QQ ids.
     */
    public void queryMyInfo(){
        if (platform == WeGame.QQPLATID || platform == WeGame.QQHALL) {
            WGPlatform.WGQueryQQMyInfo();
        } else {
            WGPlatform.WGQueryWXMyInfo();
        }
    }

    public void queryFriendsInfo(){
        if (platform == WeGame.QQPLATID || platform == WeGame.QQHALL) {
            WGPlatform.WGQueryQQGameFriendsInfo();
        } else {
            WGPlatform.WGQueryWXGameFriendsInfo();
        }
    }

    /**
     * Notifies the game before relaunching, so logoutSuccess runs while the current activity is
     * still alive.
     */
    public void logout(){
        WGPlatform.WGLogout();
        TencentPatch.logoutSuccess();
        restart();
    }

    /**
     * Both buttons call WGSwitchUser: false keeps the local account and true adopts the incoming
     * one; if the switch returns false the session is logged out and restarted.
     */
    private void showDiffLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle("异账号提示");
        builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
        builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(!WGPlatform.WGSwitchUser(false)){
                    TencentSDK.this.logout();
                }
            }
        });
        builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(!WGPlatform.WGSwitchUser(true)){
                    TencentSDK.this.logout();
                }
            }
        });
        builder.show();
    }

    /**
     * Builds and launches the request on the UI thread; malformed JSON or a missing "sec" or
     * "game_coin" is logged and no payment starts.
     */
    public void pay(final String jsonStr){
        act.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject(jsonStr);
                    APMidasGameRequest request = new APMidasGameRequest();
                    request.offerId = OFFER_ID;
                    request.openId = openID;
                    // openKey is userKey, which is the pay token after a QQ login and the access
                    // token after WeChat.
                    request.openKey = userKey;
                    request.sessionId = sessionID;
                    request.sessionType = sessionType;
                    // zone id is the server id with its letters stripped
                    request.zoneId = data.getString("sec").replaceAll("[A-Za-z]","");
                    request.pf = pf;
                    request.pfKey = pfKey;

                    // 定义支付方式
                    request.acctType = "common";
                    request.saveValue = data.getString("game_coin");
                    request.resId = R.drawable.game_coin;
                    // Passes the amount from "game_coin" as saveValue and disallows changing it.
                    request.isCanChange = false;
                    APMidasPayAPI.launchPay(act, request, new IAPMidasPayCallBack() {
                        @Override
                        public void MidasPayNeedLogin() {
                            TencentLog.e("MidasPayNeedLogin");
                            TencentPatch.needLogin();
                        }
                        @Override
                        public void MidasPayCallBack(APMidasResponse responseInfo) {
                            // Result 0 reports the actually saved amount as {"amount": n}; -1 and
                            // 3 report failure; other codes produce no callback.
                            switch(responseInfo.resultCode){
                                case 0:
                                    JSONObject chargeInfo = new JSONObject();
                                    try {
                                        chargeInfo.put("amount", responseInfo.getRealSaveNum());
                                        TencentPatch.chargeSuccess(chargeInfo.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case -1:
                                case 3:
                                    TencentPatch.chargeFail();
                                    break;
                                // Result 2 calls both chargeCancel and chargeFail, in that order.
                                case 2:
                                    TencentPatch.chargeCancel();
                                    TencentPatch.chargeFail();
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Scene 1 shares to QZone and every other value to a chat session.
     */
    public void sendToQQ(int scene, String title, String desc, String path, int gameTag){
        eQQScene specifiedScene = eQQScene.QQScene_Session;
        if (scene == 1) specifiedScene = eQQScene.QQScene_QZone;
        // The jump link carries the logged-in openID as originuin and the chosen game tag, so it
        // needs a prior login to name the sender.
        String targetUrl = "http://gamecenter.qq.com/gcjump?appid="+QQ_APPID+"&pf=invite&from=androidqq&plat=qq&originuin="+openID+"&ADTAG=" + gameTags[gameTag];
        WGPlatform.WGSendToQQ(specifiedScene, title, desc, targetUrl, path, path.length());
    }

    /**
     * Each field is required, and a missing or mistyped one drops the share with only a stack
     * trace.
     */
    public void sendToQQ(String jsonStr){
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToQQ(data.getInt("scene"),data.getString("title"),data.getString("desc"),data.getString("path"),data.getInt("gameTag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the image at path into a thumbnail byte array; a missing file is logged and nothing
     * is sent.
     */
    public void sendToWeixin(String title, String desc, int mediaTagName, String path, String messageExt) {
        try {
            FileInputStream fis = new FileInputStream(path);
            Bitmap image = BitmapFactory.decodeStream(fis);
            byte[] thumbData = CommonUtil.bitmap2Bytes(image);

            WGPlatform.WGSendToWeixin(title, desc, mediaTagNames[mediaTagName], thumbData, thumbData.length, messageExt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Requires every field, messageExt included, before any file is read.
     */
    public void sendToWeixin(String jsonStr) {
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToWeixin(data.getString("title"), data.getString("desc"), data.getInt("mediaTagName"), data.getString("path"),data.getString("messageExt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The act parameter here is an int passed to the platform and hides the activity field inside
     * this method.
     */
    public void sendToQQGameFriend(int act, String fopenid, String title, String summary, String imgUrl, String previewText,int gameTag,String extMsdkInfo) {
        String targetUrl = "http://gamecenter.qq.com/gcjump?appid="+QQ_APPID+"&pf=invite&from=androidqq&plat=qq&originuin="+fopenid+"&ADTAG=" + gameTags[gameTag];
        // The game tag string is passed directly as the message tag.
        WGPlatform.WGSendToQQGameFriend(act, fopenid, title, summary, targetUrl, imgUrl, previewText,gameTags[gameTag]);
    }

    public void sendToQQGameFriend(String jsonStr){
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToQQGameFriend(data.getInt("act"), data.getString("fopenid"), data.getString("title"), data.getString("summary"),data.getString("imgUrl"),data.getString("previewText"),data.getInt("gameTag"),data.getString("extMsdkInfo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards straight to the platform, translating only the media tag index into its name.
     */
    public void sendToWXGameFriend(String fopenid, String title, String description,String mediaId,String extinfo,int mediaTagName, String extMsdkInfo) {
        WGPlatform.WGSendToWXGameFriend(fopenid, title, description, mediaId, extinfo, mediaTagNames[mediaTagName], extMsdkInfo);
    }

    public void sendToWXGameFriend(String jsonStr){
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToWXGameFriend(data.getString("fopenid"), data.getString("title"), data.getString("description"), data.getString("mediaId"),data.getString("extinfo"),data.getInt("mediaTagName"),data.getString("extMsdkInfo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same scene rule as sendToQQ: 1 means QZone and any other value means a chat
     * session.
     */
    public void sendToQQWithPhoto(int scene, String path){
        eQQScene specifiedScene = eQQScene.QQScene_Session;
        if (scene == 1) specifiedScene = eQQScene.QQScene_QZone;
        WGPlatform.WGSendToQQWithPhoto(specifiedScene, path);
    }

    public void sendToQQWithPhoto(String jsonStr){
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToQQWithPhoto(data.getInt("scene"),data.getString("path"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scene 0 sends to a chat session and any other value to the timeline.
     */
    public void sendToWeixinWithPhoto(int scene, int mediaTagName, String path, String messageExt,int messageAction) {
        eWechatScene specifiedScene;
        if(scene == 0){
            specifiedScene = eWechatScene.WechatScene_Session;
        }else{
            specifiedScene = eWechatScene.WechatScene_Timeline;
        }
        try {
            FileInputStream fis = new FileInputStream(path);
            Bitmap image = BitmapFactory.decodeStream(fis);
            byte[] thumbData = CommonUtil.bitmap2Bytes(image);

            // Only the scene, tag and thumbnail bytes are forwarded; messageExt and messageAction
            // are not passed to the platform.
            WGPlatform.WGSendToWeixinWithPhoto(specifiedScene, mediaTagNames[mediaTagName], thumbData, thumbData.length);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void sendToWeixinWithPhoto(String jsonStr) {
        try {
            JSONObject data = new JSONObject(jsonStr);
            sendToWeixinWithPhoto(data.getInt("scene"), data.getInt("mediaTagName"),data.getString("path"),data.getString("messageExt"),data.getInt("messageAction"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts RestartTransfer from the stored activity; it is called after logout and after a
     * failed account switch.
     */
    public void restart(){
        Intent intent = new Intent(act,RestartTransfer.class);
        act.startActivity(intent);
    }

    /**
     * Every event is reported under one fixed name, with the caller's map as its parameters; a
     * null map throws at the log line before anything is sent.
     */
    public void reportEvent(HashMap<String,String> params){
        String name = "ReportEventTest";
        TencentLog.d("apiWGReportEvent" + params.toString());
        WGPlatform.WGReportEvent(name,params,true);
    }
}
