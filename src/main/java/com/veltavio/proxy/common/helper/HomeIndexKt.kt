/*
 * Integer ids 1 to 4 for four tabs, exposed to Java as static fields of HomeIndexKt.
 */
@file:JvmName("HomeIndexKt")

package com.veltavio.proxy.common.helper

/**************************** TAB常量 **********************************************************/
const val TAB_FIRST = 1
const val TAB_SECOND = 2
const val TAB_THIRD = 3
const val TAB_FOURTH = 4
