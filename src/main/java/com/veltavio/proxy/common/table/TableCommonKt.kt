@file:JvmName("TableCommonKt")

package com.veltavio.proxy.common.table

/** login 服务 */
const val loginService = "/login/service"

//  ====================== 页面 activity =============================

/** splash */
const val splashActivity = "/login/act/ActSplash"

/** hot splash */
const val hotSplashActivity = "/login/act/ActHotSplash"
/** 登录 */
const val loginActivity = "/login/act/ActLogin"

/** 登录 V2 */
const val loginV2Activity = "/login/act/ActLoginV2"

/** 隐私 */
const val privacyWebActivity = "/login/act/ActPrivacyWeb"

/** 忘记密码 */
const val resetPasswordActivity = "/login/act/ActResetPassword"


//  ====================== key =============================

/** 登录邀请 id key */
const val loginInviteIdKey = "login_invite_id"

/** 登录用户的 fData key */
const val loginUserDataKey = "fdata_engine_login_user"

/** 登录通用的 fData key */
const val loginCommonDataKey = "fdata_engine_login_common"
