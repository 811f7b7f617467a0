@file:JvmName("TabOnlineCustomerServiceKt")

package com.veltavio.proxy.common.table

/** 在线客服 */
const val onlineCustomerServiceService = "/onlineCustomerService/service/OnlineCustomerService"
/** 在线客服界面 */
const val onlineCustomerServiceActivity = "/onlineCustomerService/activity/OnlineCustomerServiceActivity"
