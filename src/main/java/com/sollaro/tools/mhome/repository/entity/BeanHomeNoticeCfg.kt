/*
 * Describes a home-screen notice read from JSON by Gson and made Parcelable so it can be passed
 * between Android components. Flags such as enable and auditEnable are held as text, so callers
 * must compare strings rather than booleans.
 */
package com.sollaro.tools.mhome.repository.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field except countDownTimes is nullable, so a missing JSON key gives null. countDownTimes
 * is a primitive Long that defaults to 0 when not set.
 */
@Parcelize
@Keep
data class BeanHomeNoticeCfg(
    @SerializedName("auditEnable")
    val auditEnable: String?,//审核版显示状态
    @SerializedName("channelsNoShow")
    val channelsNoShow: String?,//不显示公告的渠道
    @SerializedName("content")
    val content: String?,//公告的具体内容
    @SerializedName("enable")
    val enable: String?,//公告开关
    @SerializedName("negativeBtn")
    val negativeBtn: String?,//底部左侧按钮文字
    @SerializedName("positiveBtn")
    val positiveBtn: String?,//底部右侧按钮文字
    @SerializedName("showTimes")
    val showTimes: Int?,//公告显示次数
    @SerializedName("version")
    val version: Int?,//公告版本
    @SerializedName("title")
    val title: String?,// 显示标题
    @SerializedName("countDownTimes")
    val countDownTimes: Long = 0L,// 倒计时
    @SerializedName("userTypeEnable")
    val userTypeEnable: Int?,// 用户类型开关
) : Parcelable
