/*
 * Holds the channel, check_enable and normal_enable values parsed by Gson; @Keep stops code
 * shrinking from removing the class.
 */
package com.sollaro.tools.mhome.repository.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ADSwitchConfig(

    @SerializedName("channel")
    val channel: String?,

    @SerializedName("check_enable")
    val checkEnable: Int?,

    @SerializedName("normal_enable")
    val normalEnable: Int?,
)
