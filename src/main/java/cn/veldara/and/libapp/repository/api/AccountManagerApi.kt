package cn.veldara.and.libapp.repository.api

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veldara.and.libapp.xupdate.AppUpdateInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户请求类
 */
interface AccountManagerApi {

    //获取短信验证码
    @GET("api/user/sendcode")
    suspend fun sendVerifyCode(@QueryMap(encoded = true) dataMap: Map<String, Any?>): FBaseEntity<Any>

    //绑定微信
    @FormUrlEncoded
    @POST("api/user/bindWx")
    suspend fun bindWx(@FieldMap dataMap: Map<String, Any?>): FBaseEntity<Any>

    //绑定手机
    @GET("api/user/bindPhone")
    suspend fun bindPhone(@QueryMap(encoded = true) dataMap: Map<String, Any?>): FBaseEntity<Any>

    //删除账户
    @GET("api/user/delete")
    suspend fun deleteAccount(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<Any>

    //获取app版本更新信息
    @GET("vphone/version")
    suspend fun getAppVersion(@QueryMap dataMap: Map<String, Any?>): FBaseEntity<AppUpdateInfo>


}
