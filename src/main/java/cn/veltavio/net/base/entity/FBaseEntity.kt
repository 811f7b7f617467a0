package cn.veltavio.net.base.entity

import cn.veltavio.net.netservice.FNetServer
import com.google.gson.annotations.SerializedName

/**
 * @param code 后台具有业务意义的返回状态码
 * @param msg 后台返回的文字信息
 * @param data 后台返回的数据载体
 */
class FBaseEntity<DATA>(
    @SerializedName("data")
    var data: DATA?, code: Int, msg: String?
) : FSuperEntity(code, msg) {
    /**
     * True when code is the success code of the network options.
     */
    fun isSuccess(): Boolean = code == FNetServer.options.successCode

    /**
     * data is shown through its own toString.
     */
    override fun toString(): String {
        return "{code:$code,msg:$msg,data:$data}"
    }
}
