/*
 * Holds dc, dcName, region and a nullable integer isp from the JSON keys, with Parcel code
 * generated by @Parcelize.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DcInfo(
    @SerializedName("dc")
    val dc: String?,
    @SerializedName("dc_name")
    val dcName: String?,
    @SerializedName("isp")
    val isp: Int?,
    @SerializedName("region")
    val region: String?
) : Parcelable
