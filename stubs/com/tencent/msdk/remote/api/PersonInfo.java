// Stand-in for Tencent's MSDK: a person that a relation query answers.
package com.tencent.msdk.remote.api;

public class PersonInfo {
    public String nickName = "", openId = "", gender = "";
    public String pictureSmall = "", pictureMiddle = "", pictureLarge = "";
    public String province = "", city = "", lang = "", country = "";
    public float distance;
    public boolean isFriend;
    public long timestamp;
}
