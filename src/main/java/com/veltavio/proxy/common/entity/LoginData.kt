/*
 * Holds login response data parsed by Gson, with each property bound to its JSON key through
 * @SerializedName; being Parcelable, it can be put into a Bundle or Intent.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LoginData(
    @SerializedName("ACCESS_TOKEN")
    val ACCESS_TOKEN:String?,

    @SerializedName("EXPIRES_IN")
    val EXPIRES_IN:String?,

    @SerializedName("id")
    val id: String?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("phone")
    val mobile: String?,
    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("username")
    val username: String?,
    @SerializedName("openid")
    val openid: String?,
    @SerializedName("unionid")
    val unionid: String?,
    @SerializedName("userCode")
    val userCode: String?,

    @SerializedName("ip")
    val ip: String?,
    @SerializedName("token")
    val token: String?,

    @SerializedName("identityType")
    val identityType: String?,

): Parcelable
