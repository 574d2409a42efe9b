// Stand-in for Tencent's MSDK: an account as a client's answer carries it.
package com.tencent.msdk.api;

import android.os.Bundle;

import com.tencent.msdk.WeGame;

public class LoginRet {
    public int flag;
    public String desc = "";
    public int platform;
    public String open_id = "", pf = "", pf_key = "";
    // The answer's extras: tokens by type ("token_" + type, "expire_" + type) and the person's fields.
    Bundle answer = new Bundle();

    /** 1 QQ access, 2 QQ pay, 3 WeChat access, 5 WeChat refresh token; "" where none was given. */
    public String getTokenByType(int type) {
        return answer.getString("token_" + type, "");
    }

    public long getTokenExpireByType(int type) {
        return answer.getLong("expire_" + type, 0);
    }

    public String getAccessToken() {
        return getTokenByType(platform == WeGame.WXPLATID ? 3 : 1);
    }

    void copyTo(LoginRet ret) {
        ret.flag = flag;
        ret.desc = desc;
        ret.platform = platform;
        ret.open_id = open_id;
        ret.pf = pf;
        ret.pf_key = pf_key;
        ret.answer = answer;
    }
}
