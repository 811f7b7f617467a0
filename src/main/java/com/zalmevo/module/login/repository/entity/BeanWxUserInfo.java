/*
 * Holds the user profile fields returned by WeChat authorization and turns them into the parameter
 * map for the login request. Empty or null optional text fields become empty strings, and the
 * invite id is read from the login key-value store at the moment the map is built.
 */
package com.zalmevo.module.login.repository.entity;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.veltavio.fmmkv.FDataStore;

import java.util.List;
import java.util.Map;

/**
 * 作用：对应授权后得到的用户信息
 */
public class BeanWxUserInfo {

    public String openid;
    public String nickname;
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
    public List<?> privilege;

    @Override
    public String toString() {
        return "BeanWxUserInfo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", unionid='" + unionid + '\'' +
                ", privilege=" + privilege +
                '}';
    }

    /**
     * Builds a new ArrayMap on each call. openId is passed as is and may be null, while the other
     * text fields fall back to "" when null or empty. For example, unionid null with nickname
     * "Amy" gives unionId "" and nickname "Amy". gender carries the raw int from sex.
     */
    public Map<String, Object> toLoginParams() {
        Map<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("openId", openid);
        mapParams.put("unionId", TextUtils.isEmpty(unionid) ? "" : unionid);
        mapParams.put("nickname", TextUtils.isEmpty(nickname) ? "" : nickname);
        mapParams.put("gender", sex);
        mapParams.put("avatar", TextUtils.isEmpty(headimgurl) ? "" : headimgurl);
        mapParams.put("city", TextUtils.isEmpty(city) ? "" : city);
        // Read from the "fdata_engine_login_user" store under "login_invite_id", defaulting to ""
        // when nothing has been saved.
        mapParams.put("invite_id", FDataStore.getInstance().getStringIn("fdata_engine_login_user", "login_invite_id", "")); //邀请人id

        return mapParams;
    }

}
