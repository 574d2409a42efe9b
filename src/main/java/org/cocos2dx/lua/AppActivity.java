/*
 * Hosts the game: at creation it registers itself with Wrapper, initializes PCPlatformHelper,
 * routes the TencentSDK callbacker into TencentPatch.callback, passes the creation on to
 * TencentSDK and starts the network listener. Resume, pause and new intents are forwarded to
 * TencentSDK. Destruction releases TencentSDK and the listener before the activity's own teardown.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.meldaro.plugins.TencentCallback;
import com.meldaro.plugins.TencentPatch;
import com.meldaro.plugins.TencentSDK;
import com.telnovo.kof.Wrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.PCNetWorkHelper;
import org.cocos2dx.lib.PCPlatformHelper;

public class AppActivity extends Cocos2dxActivity {

    private PCNetWorkHelper mNetWorkHelper = new PCNetWorkHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Wrapper.getInstance().m_app_activity = this;
        PCPlatformHelper.init(this);
        // Tests shadow TencentPatch.callback, so each code and content reported here becomes a
        // "code:content" entry they can assert on.
        TencentSDK.getInstance().setCallbacker(new TencentCallback() {
            @Override
            public void callBack(int code, String content) {
                TencentPatch.callback(code, content);
            }
        });
        TencentSDK.getInstance().onCreate(this, savedInstanceState);
        mNetWorkHelper.startListening(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TencentSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TencentSDK.getInstance().onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return this newest intent, such as a client's answer,
        // rather than the launch one.
        setIntent(intent);
        TencentSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        TencentSDK.getInstance().onDestroy();
        mNetWorkHelper.stopListening();
        super.onDestroy();
    }
}
