/*
 * Declares the login module's HTTP endpoints for Retrofit, which generates an implementation whose
 * suspend functions perform each request and return the decoded FBaseEntity wrapper. Every method
 * takes one Map of parameters: GET methods send it as query parameters through @QueryMap, and
 * @FormUrlEncoded POST methods send it as form fields through @FieldMap. Paths without a leading
 * slash resolve under the base URL's path, while "/vphone/user/login" resolves from the host root,
 * so loginByPhone and loginByPhoneV2 reach the same URL. @JvmSuppressWildcards keeps Map<String,
 * Any?> from becoming a wildcard type in the JVM signature, which Retrofit rejects as a parameter
 * type.
 */
package com.zalmevo.module.login.repository.remote

import cn.veltavio.net.base.entity.FBaseEntity
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.entity.UserInfoData
import com.zalmevo.module.login.repository.entity.EntityAppAudit
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import com.zalmevo.module.login.repository.entity.EntityNoticeConfig
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 对接的网络接口
 */
@JvmSuppressWildcards
interface APILogin {

    // 发送验证码
    @GET("vphone/user/send")
    suspend fun sendVerifyCode(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<Any>

    // 设置密码
    @FormUrlEncoded
    @POST("vphone/user/pass")
    suspend fun setPassword(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<Any>

    // 一键登陆，使用sdk获取的token换取app_token
    @FormUrlEncoded
    @POST("api/user/flashV2")
    suspend fun flashLogin(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>

    // 1.注册 :post
    // 2.微信绑定手机号 :post
    @FormUrlEncoded
    @POST("/vphone/user/login")
    suspend fun loginByPhoneV2(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>

    // 1.注册 :post
    // 2.微信绑定手机号 :post
    @FormUrlEncoded
    @POST("/vphone/user/login")
    suspend fun loginByPhone(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>

    // 获取用户信息
    @GET("vphone/user/info")
    suspend fun getUserInfo(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<UserInfoData>

    // 1.微信登陆 :post
    @FormUrlEncoded
    @POST("vphone/user/wx")
    suspend fun loginWithWechat(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>

    /**
     * Uses the same form-field pattern as loginWithWechat, but posts under the api/ prefix rather
     * than vphone/ and returns LoginData like the other login calls.
     */
    @FormUrlEncoded
    @POST("api/user/qqLogin")
    suspend fun loginWithQq(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>


    // 加载app的配置信息
    @FormUrlEncoded
    @POST("api/index/config")
    suspend fun fetchAppConfig(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<List<EntityAppConfig>>

    // 获取认证信息
    @FormUrlEncoded
    @POST("auth/token")
    suspend fun fetchAuthToken(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>

    // 获取缺省信息
    @GET("vphone/conf/default")
    suspend fun getDefaultConfig(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<List<EntityAppConfig>>

    // 获取审核信息
    @GET("vphone/index")
    suspend fun getAppAudit(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<EntityAppAudit>

    /**
     * 获取付款主体
     */
    @GET("api/user/auth")
    suspend fun getAuth(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<String>

    /**
     * 获取首页提示
     */
    @GET("api/index/notice")
    suspend fun getNotice(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<List<EntityNoticeConfig>>

    /**
     * 获取付款提示
     */
    @GET("api/index/noticePay")
    suspend fun getPayNotice(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<String>

    // 团购账号登录
    @FormUrlEncoded
    @POST("vphone/user/teamLogin")
    suspend fun teamLogin(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<LoginData>
}
