/*
 * Parcelable, Gson-mapped festival item with an Int icon, a title and two mutable fields.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because select and signIcon are var, changing them changes equals and hashCode results.
 */
@Keep
@Parcelize
data class BeanFestivalExample(
    @SerializedName("f_icon") val f_icon: Int,
    @SerializedName("f_title") val f_title: String,
    @SerializedName("select") var select: Boolean,
    @SerializedName("signIcon") var signIcon: Int
) : Parcelable
