/*
 * Gson-mapped, parcelable model of a function catalogue with three nullable lists; the all list
 * groups BeanFunction entries under named sections through BeanAllFunction.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AllFunction(
    @SerializedName("myTools") val myTools: List<BeanFunction>? = null,
    @SerializedName("hot") val hot: List<BeanFunction>? = null,
    @SerializedName("all") val all: List<BeanAllFunction>? = null
) : Parcelable {
    /**
     * The JSON key domainPic fills the icon property, so payloads must use the serialized names,
     * not the Kotlin ones.
     */
    @Keep
    @Parcelize
    data class BeanFunction(
        @SerializedName("domainPic") val icon: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("mark") val mark: String? = null,
        @SerializedName("action") val action: String? = null
    ) : Parcelable

    /**
     * Unlike the outer lists, a section's name and list have non-null types.
     */
    @Keep
    @Parcelize
    data class BeanAllFunction(
        @SerializedName("name") val name: String,
        @SerializedName("list") val list: List<BeanFunction>
    ) : Parcelable
}
