/*
 * Carries a single token, serialized by Gson under the key token.
 */
package com.zalmevo.module.login.repository.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ShanYanAuthPolo(
    @SerializedName("token") val token: String
)
