/*
 * One configuration entry decoded by Gson from JSON, parcelable so it can travel in a Bundle.
 */
package com.zalmevo.module.login.repository.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * All eight fields are nullable Strings; a key absent from the JSON leaves its field null.
 */
@Keep
@Parcelize
data class EntityAppConfig(
    @SerializedName("code")
    val code: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("mark")
    val mark: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable
