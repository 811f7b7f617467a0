/*
 * Holds the Gson-parsed ak, sk and token values with their create_at and expire_at strings, and is
 * Parcelable for passing between components.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The timestamps stay raw strings, and no parsing or expiry check happens here.
 */
@Keep
@Parcelize
data class PhoneTokenEntity(
    @SerializedName("ak")
    val ak:String?,
    @SerializedName("create_at")
    val createAt:String?,
    @SerializedName("expire_at")
    val expireAt:String?,
    @SerializedName("sk")
    val sk:String?,
    @SerializedName("token")
    val token:String?
) : Parcelable
