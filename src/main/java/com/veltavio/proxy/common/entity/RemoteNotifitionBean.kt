/*
 * Holds five nullable message fields that Gson fills from the JSON keys of the same names;
 * Parcelize generates the parcel code and @Keep preserves the class through shrinking.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RemoteNotifitionBean(
    @SerializedName("rMsgApp")
    val rMsgApp: String?,
    @SerializedName("rMsgContent")
    val rMsgContent: String?,
    @SerializedName("rMsgId")
    val rMsgId: Int?,
    @SerializedName("rMsgPkg")
    val rMsgPkg: String?,
    @SerializedName("rMsgTitle")
    val rMsgTitle: String?
) : Parcelable
