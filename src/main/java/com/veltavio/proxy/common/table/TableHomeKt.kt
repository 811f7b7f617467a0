/*
 * Route paths, a preferences key and a version number for the home module, all compile-time
 * constants. Every activity path starts with /home/act/, while the service uses /home/service.
 * userSettingsActivity and userSettingActivity differ by one letter and point to different pages,
 * ActUserSettings and ActUserSetting, so a wrong pick opens the other page.
 */
@file:JvmName("TableHomeKt")

package com.veltavio.proxy.common.table

/** 首页 服务 */
const val homeService = "/home/service"

/** key 首页 wifi 开关 */
const val previewWifiSwitchKey = "key_switch_preview_wifi"
// ================================= activity ================================
/** 首页 */
const val homeActivity = "/home/act/ActHome"
/** 消息中心 */
const val msgCenterActivity = "/home/act/ActMsgCenter"
/** 用户管理 */
const val userManagerActivity = "/home/act/ActUserManager"
/** 会员中心 */
const val memberCenterActivity = "/home/act/ActMemberCenter"
/** 设置 */
const val userSettingsActivity = "/home/act/ActUserSettings"

/** 关于 */
const val aboutActivity = "/home/act/ActAbout"
/** 申请权限 */
const val applyPermissionActivity = "/home/act/ActApplyPermission"
/** 用户设置 */
const val userSettingActivity = "/home/act/ActUserSetting"

/** 通用网页 */
const val webCommonActivity = "/home/act/ActWebCommon"

/** 网页 定位 */
const val webLocationActivity = "/home/act/ActWebLocation"

/** 视频水印 */
const val videoWatermarkActivity = "/home/act/ActVideoWatermark"
/** 隐私协议 */
const val homePrivacyWebActivity = "/home/act/ActPrivacyWeb"
/** 云手机桌面 */
const val cloudPhoneDeskActivity = "/home/act/ActCloudPhoneDesk"
/** 云手机设备 */
const val cloudDevicesActivity = "/home/act/ActCloudDevices"
/** 云机二维码 */
const val qrCodeActivity = "/home/act/ActQRCode"
/** 问题反馈 */
const val qaServiceActivity = "/home/act/ActQAService"
/** 更多设置 */
const val moreSettingActivity = "/home/act/ActMoreSetting"
/** 头像框 */
const val festivalHeadActivity = "/home/act/ActFestivalHead"

// ================================= key ================================

/** 头像框 key */
const val festivalHeadKey = "festival_head"


/**
 * As a const val it is inlined into callers at compile time, so code that uses it must be
 * recompiled to see a new value.
 */
const val homeVersion20230712 = 20230712
