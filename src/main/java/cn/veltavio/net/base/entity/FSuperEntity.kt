package cn.veltavio.net.base.entity

import com.google.gson.annotations.SerializedName

/**
 * 基类
 * @param code 后台具有业务意义的返回状态码
 * @param msg 后台返回的文字信息
 */
open class FSuperEntity(
    @SerializedName("code")
    var code: Int,
    @SerializedName("msg")
    var msg: String?
)
