/*
 * Maps snake_case JSON keys onto camelCase properties through Gson, with every property nullable
 * so that absent keys become null; Parcelize generates the parcel code.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Tag(
    @SerializedName("pod_num")
    val podNum: Int?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("tag_desc")
    val tagDesc: String?,
    @SerializedName("tag_id")
    val tagId: String?,
    @SerializedName("tag_name")
    val tagName: String?
) : Parcelable
