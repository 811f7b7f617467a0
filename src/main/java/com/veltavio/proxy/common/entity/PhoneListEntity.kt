/*
 * Wraps one Gson-parsed page of PhoneDescEntity rows with a total count and the getTry flag, and
 * is Parcelable for passing between components.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Any field is null when its key is absent.
 */
@Keep
@Parcelize
data class PhoneListEntity(
    @SerializedName("row")
    val row: List<PhoneDescEntity>?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("getTry")
    val getTry: Boolean?
) : Parcelable
