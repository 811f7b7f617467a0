/*
 * Eighteen string keys, one per PayFromModule entry, exposed to Java as static fields of
 * PayFromModuleKt.
 */
@file:JvmName("PayFromModuleKt")

package com.veltavio.proxy.common.helper

/*************** 各模块支付来源模块对应的key ******************/
const val COMIC_PICTURE_HERDER_KEY = "FM_COMIC_PICTURE_HERDER"    //动漫图库权限
/**
 * From here each value is "FM_" plus the matching PayFromModule name, unlike the comic key above,
 * which adds an extra suffix.
 */
const val OLD_PHOTOS_RENEW_KEY = "FM_OLD_PHOTOS_RENEW"    //老照片修复
const val CLOUD_PHONE_LAUNCH_KEY = "FM_CLOUD_PHONE_LAUNCH"    //云机启动
const val WAR_SCORE_RESULT_KEY = "FM_WAR_SCORE_RESULT"    //战力续费
/**
 * The enum entry is already named FM_DEFAULT, so this key equals the entry name with no added
 * prefix.
 */
const val DEFAULT_KEY = "FM_DEFAULT"
const val TAB_HOME_KEY="FM_TAB_HOME"
const val TAB_USER_KEY="FM_TAB_USER"
const val VAPP_LAUNCH_KEY = "FM_VAPP_LAUNCH"

const val VAPP_SHORTCUT_KEY = "FM_VAPP_SHORTCUT"

const val ADD_SHORTCUT_KEY = "FM_ADD_SHORTCUT"

const val MULT_UNINSTALL_KEY = "FM_MULT_UNINSTALL"//一键卸载
const val MAIN_POP_WINDOW_KEY = "FM_MAIN_POP_WINDOW"
const val MAIN_FLOATING_WINDOW_KEY = "FM_MAIN_FLOATING_WINDOW"
const val FAKE_PHONE_NORMAL_KEY = "FM_FAKE_PHONE_NORMAL"
const val FAKE_PHONE_PRO_KEY = "FM_FAKE_PHONE_PRO"
const val VAPP_LOCATION_KEY = "FM_VAPP_LOCATION"

const val VIDEO_WATERMARK_KEY = "FM_VIDEO_WATERMARK"

const val PIC_RECOGNITION_KEY = "FM_PIC_RECOGNITION"
