package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One guide of the app config "app_user_guide": its title, the page it opens, and auditStatus "1"
 * for guides hidden while the app is under review.
 */
@Parcelize
@Keep
data class EntityUserGuide(
    val title: String,
    val linkUrl: String,
    val auditStatus: String
) : Parcelable
