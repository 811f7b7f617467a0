/*
 * Gson fills this result holder from JSON keys named like each field; absent keys leave innerCode
 * at 0 and the strings null.
 */
package com.zalmevo.module.login.repository.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShanYanPolo(
    @SerializedName("innerCode")
    var innerCode: Int = 0,
    @SerializedName("innerDesc")
    var innerDesc: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("telecom")
    var telecom: String? = null,
    @SerializedName("protocolName")
    var protocolName: String? = null,
    @SerializedName("protocolUrl")
    var protocolUrl: String? = null
)
