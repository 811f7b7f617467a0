/*
 * Holds the access_token reply that WxLoginUtil parses with Gson, whose field names match the JSON
 * keys. toString leaves out both tokens.
 */
package com.zalmevo.module.login.repository.entity;

/**
 * 作用：微信授权码换得的 access_token
 */
public class BeanWxAccessToken {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

    @Override
    public String toString() {
        return "BeanWxAccessToken{" +
                "openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", expires_in=" + expires_in +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
