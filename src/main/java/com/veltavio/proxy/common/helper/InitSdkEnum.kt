/*
 * Two initialisation choices, SDK_X5 and ALL; no behaviour is attached here.
 */
package com.veltavio.proxy.common.helper

enum class InitSdkEnum {
    SDK_X5,
    ALL
}
