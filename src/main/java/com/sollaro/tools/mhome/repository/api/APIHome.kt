package com.sollaro.tools.mhome.repository.api

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veldara.and.libapp.xupdate.AppUpdateInfo

import com.sollaro.tools.mhome.repository.entity.AllFunction

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit suspend endpoints. The GET and the form POST share the vphone/version path and both
 * return the version info (AppUpdateInfo).
 */
interface APIHome {
    /**
     * 检查应用更新情况
     */
    @GET("vphone/version")
    suspend fun fetchVersionInfo(@QueryMap dataMap: Map<String, String>): FBaseEntity<AppUpdateInfo>

    /**
     * 以表单提交版本信息
     */
    @FormUrlEncoded
    @POST("vphone/version")
    suspend fun submitVersionInfo(@FieldMap dataMap: Map<String, String>): FBaseEntity<AppUpdateInfo>

    /**
     * 获取STS token
     */
    @GET("volcano/v1/sts/token")
    suspend fun getStsToken(@QueryMap dataMap: Map<String, String>): FBaseEntity<AllFunction>

    /**
     * 注销帐号
     */
    @FormUrlEncoded
    @POST("vphone/user/cancel")
    suspend fun cancelAccount(@FieldMap dataMap: Map<String, String>): FBaseEntity<Any>
}
