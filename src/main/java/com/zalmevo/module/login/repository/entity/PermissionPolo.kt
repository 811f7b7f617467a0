/*
 * Title and description pair decoded by Gson; both default to null when their keys are absent.
 */
package com.zalmevo.module.login.repository.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PermissionPolo(@SerializedName("title") val title: String?= null,
                          @SerializedName("describe") val describe:String?= null
)
