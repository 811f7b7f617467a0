package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The user info of vphone/user/info, kept under "user_info" in the login store. All fields are
 * nullable, so absent keys stay null.
 */
@Keep
@Parcelize
data class UserInfoData(
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("identityType")
    val identityType: String?,
    @SerializedName("userCode")
    val userCode: String?,
    @SerializedName("openId")
    val openId: String?
) : Parcelable
