/*
 * Holds a configuration code, name and nullable integer type from snake_case JSON keys, with
 * @Parcelize generating the Parcel code.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Configuration(
    @SerializedName("configuration_code")
    val configurationCode: String?,
    @SerializedName("configuration_name")
    val configurationName: String?,
    @SerializedName("configuration_type")
    val configurationType: Int?
) : Parcelable
