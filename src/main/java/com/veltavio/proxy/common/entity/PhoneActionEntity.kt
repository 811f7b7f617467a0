/*
 * Carries a Gson-parsed record whose capitalized JSON keys map through @SerializedName, and is
 * Parcelable so it can pass between Android components.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable, so a key missing from the JSON leaves its field null.
 */
@Keep
@Parcelize
data class PhoneActionEntity(
    @SerializedName("Action")
    val action: String?,
    @SerializedName("Region")
    val region: String?,
    @SerializedName("RequestId")
    val requestId: String?,
    @SerializedName("Service")
    val service: String?,
    @SerializedName("Version")
    val version: String?
) : Parcelable
