/*
 * Holds an alert and its optional goods offer as Gson parses them from JSON, with each field bound
 * to a JSON key by SerializedName. Parcelize makes both classes Parcelable, so they can travel in
 * an Intent or Bundle.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keep stops shrinking from renaming these fields, which Gson matches to JSON keys by reflection.
 */
@Keep
@Parcelize
data class AlertBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("gif")
    val gif: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("condition")
    val condition: Int?,
    @SerializedName("url")
    val url: String?,
    //持续天数
    @SerializedName("limit_day")
    val limit_day: Int,
    @SerializedName("countdown")
    val countdown: Int,
    @SerializedName("goodsInfo")
    val goodsInfo: GoodsInfo?,
) : Parcelable {
    /**
     * goods_id has no SerializedName, so Gson reads it from the key of the same name. goods_id and
     * pay_type are var, so they can be changed after parsing.
     */
    @Keep
    @Parcelize
    data class GoodsInfo(
        @SerializedName("id")
        val id: Int?,
        var goods_id: Int?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("limit_end")
        val limit_end: Long?,
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("pay_type")
        var pay_type: String?,
    ): Parcelable
}
