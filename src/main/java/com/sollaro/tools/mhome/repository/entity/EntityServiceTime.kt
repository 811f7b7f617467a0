/*
 * Holds a service window's start and end as separate hour and minute strings, so callers must
 * convert them to numbers before comparing times.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class EntityServiceTime(
    val beginHour: String,
    val beginMin: String,
    val endHour: String,
    val endMin: String
) : Parcelable
