/*
 * Payment route paths and payment type code strings.
 */
@file:JvmName("TablePaymentKt")

package com.veltavio.proxy.common.table

/** 支付相关服务 */
const val paymentService = "/payment/service"

// ================================= 页面 activity ================================
/** 商店 */
const val vipStoreActivity = "/payment/act/ActVipStore"
/** 会员中心 */
const val vipCenterActivity = "/payment/act/ActVipCenter"

/** 支付类型 */
const val paymentCode1a = "1"
/**
 * The a and b codes hold equal strings, so a received "2" matches both paymentCode2a and
 * paymentCode2b.
 */
const val paymentCode2a = "2"
const val paymentCode3a = "3"
const val paymentCode1b = "1"
const val paymentCode2b = "2"
const val paymentCode3b = "3"
const val paymentCode4 = "4"
