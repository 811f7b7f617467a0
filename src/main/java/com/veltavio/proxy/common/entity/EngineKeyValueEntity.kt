/*
 * Holds a response object read by Gson, with every field nullable so a missing JSON key becomes
 * null.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, and Keep stops
 * shrinking from renaming the fields Gson fills by reflection.
 */
@Keep
@Parcelize
data class EngineKeyValueEntity(
    @SerializedName("ak") val ak: String?,
    @SerializedName("create_at") val createAt: String?,
    @SerializedName("expire_at") val expireAt: String?,
    @SerializedName("sk") val sk: String?,
    @SerializedName("token") val token: String?
): Parcelable
