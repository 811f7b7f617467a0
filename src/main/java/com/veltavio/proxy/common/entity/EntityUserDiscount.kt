package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 用户优惠信息
 */
@Keep
@Parcelize
data class EntityUserDiscount(
    @SerializedName("firstOrder")
    val firstOrder: Boolean?,

    @SerializedName("getTry")
    val getTry: Boolean?,

    @SerializedName("renewOrder")
    var renewOrder: Boolean? = false,

    /**
     * 优惠文案
     */
    @SerializedName("discountMsg")
    val discountMsg: String?,

    /**
     * 剩余时间
     */
    @SerializedName("remainTime")
    val remainTime: Long = 0,

    /**
     * 商品id
     */
    @SerializedName("goodsId")
    val goodsId: String? = null,

    @SerializedName("favourable")
    val favourable: String? = null,

    @SerializedName("subscript")
    val subscript: String? = null,

    /**
     * 价格
     */
    @SerializedName("price")
    val price: String? = null,


    /**
     * 最高价格
     */
    @SerializedName("maxPrice")
    val maxPrice: String? = null,

    @SerializedName("category")
    val category: String? = null,
) : Parcelable
