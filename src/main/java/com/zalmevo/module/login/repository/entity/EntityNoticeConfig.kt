/*
 * Mutable notice record filled by Gson from JSON.
 */
package com.zalmevo.module.login.repository.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Defaults give Gson a no-arg constructor, so absent keys leave id 0 and the strings null.
 */
@Keep
data class EntityNoticeConfig(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("pkg")
    var pkg: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("showTime")
    var showTime: String? = null,
    @SerializedName("title")
    var title: String? = null
)
