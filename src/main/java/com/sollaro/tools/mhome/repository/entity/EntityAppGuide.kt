/*
 * Groups a guide title, its service hours and a list of user guides into one Parcelable value;
 * none of these fields may be null.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class EntityAppGuide(
    val guideTitle: String,
    val serviceTime: EntityServiceTime,
    val userGuides: List<EntityUserGuide>
) : Parcelable
