/*
 * Parcelable, Gson-mapped pair of an Int image reference and a title, kept from shrinking so
 * reflection still finds its fields.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BeanDataLocal(
    @SerializedName("img") val img: Int,
    @SerializedName("title") val title: String
) : Parcelable
