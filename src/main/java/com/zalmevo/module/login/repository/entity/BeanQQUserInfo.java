package com.zalmevo.module.login.repository.entity;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * 作用：QQ 授权后得到的用户信息
 */
public class BeanQQUserInfo {

    public String openid;
    public String access_token;
    public String nickname;
    public String gender;
    public String figureurl_qq;

    /**
     * Builds the login request map in the form of BeanWxUserInfo's; empty text fields are sent as "".
     */
    public Map<String, Object> toLoginParams() {
        Map<String, Object> mapParams = new ArrayMap<>();
        mapParams.put("openId", openid);
        mapParams.put("accessToken", TextUtils.isEmpty(access_token) ? "" : access_token);
        mapParams.put("nickname", TextUtils.isEmpty(nickname) ? "" : nickname);
        mapParams.put("gender", TextUtils.isEmpty(gender) ? "" : gender);
        mapParams.put("avatar", TextUtils.isEmpty(figureurl_qq) ? "" : figureurl_qq);
        return mapParams;
    }
}
