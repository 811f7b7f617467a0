/*
 * Wraps the JSON array stored under the ADSwitchConfig key; the list stays null when that key is
 * absent.
 */
package com.sollaro.tools.mhome.repository.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSwitchAdCfg(
    @SerializedName("ADSwitchConfig")
    val aDSwitchConfig: List<ADSwitchConfig>?
)
