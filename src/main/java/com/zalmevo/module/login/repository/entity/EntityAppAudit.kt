/*
 * Gson-decoded audit record that Parcelize makes passable through Intents or Bundles.
 */
package com.zalmevo.module.login.repository.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * JSON key name fills content; every field is nullable, so a missing key leaves null.
 */
@Keep
@Parcelize
data class EntityAppAudit(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("name")
    val content: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("verifyStatus")
    val verifyStatus: String?,
    @SerializedName("updateTime")
    val updateTime: String?,
    @SerializedName("version")
    val version: String?
) : Parcelable
