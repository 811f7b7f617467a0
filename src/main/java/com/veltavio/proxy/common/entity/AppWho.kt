/*
 * String constants identifying apps by a short key.
 */
package com.veltavio.proxy.common.entity

object AppWho {
    const val APP_QH = "app_qh"
    const val APP_BBOX = "app_bbox"
    const val APP_BBOX_ALT = "app_bbox"
}
