// Stand-in for Tencent's MSDK: what the game hears from it.
package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

public interface WGPlatformObserver {
    void OnWakeupNotify(WakeupRet ret);

    void OnLoginNotify(LoginRet ret);

    void OnRelationNotify(RelationRet relationRet);

    void OnShareNotify(ShareRet shareRet);

    void OnLocationNotify(RelationRet relationRet);

    void OnFeedbackNotify(int platform, String openId);

    String OnCrashExtMessageNotify();

    void OnLocationGotNotify(LocationRet locationRet);
}
