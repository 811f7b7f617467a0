@file:JvmName("TabVPhoneKt")

package com.veltavio.proxy.common.table

/** 虚拟机 服务 */
const val vPhoneService = "/vphone/service"
/** 虚拟机 版本 202306 */
const val vPhoneVersion202306 = 202306
/** 虚拟机 版本 202307 */
const val vPhoneVersion202307 = 202307
/** 虚拟机 版本 202403 */
const val vPhoneVersion202403 = 202403

/** 虚拟机 远程添加动态广播 action */
const val vPhoneRemoteAddAction = "com.jianfang.vphone.remoteadd"

/** sp 虚拟机 token */
const val vPhoneTokenKey = "key_vphone_token"
/** sp 虚拟机 token 标记 */
const val vPhoneTokenAsKey = "key_vphone_token_as"
/** sp 虚拟机 名称(描述) */
const val vPhoneDescKey = "key_vphone_desc"
/** 虚拟机引擎 名称 key */
const val engineNameKey = "name_engine_vphone"

/** 是否开启了 虚拟机功能 */
const val vPhoneEnabled = true

/** 默认下载目录 */
const val downloadDirectory = "/sdcard/Download"


//  ====================== activity =============================
/**  实例VM */
const val vPhoneDeskActivity = "/vphone/ActVPhoneDesk"

/** 虚拟机主页 Fragment */
const val vPhoneMainFragment = "/vphone/MainFragment"

/** 创建虚拟机 */
const val definePhoneActivity = "/vphone/ActDefinePhone"

/** 虚拟机定位 */
const val mapLocationActivity  = "/vphone/ActMapLocation"

/** 虚拟机定位 V2 */
const val mapLocationV2Activity  = "/vphone/ActMapLocationV2"

/**  虚拟机切换*/
const val vPhoneSwitchActivity = "/vphone/ActVPhoneSwitch"

/**  虚拟机列表*/
const val vPhonesActivity = "/vphone/ActVPhones"

/**  编辑虚拟机名称*/
const val editVPhoneNameActivity = "/vphone/ActEditVPhoneName"
