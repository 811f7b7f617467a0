/*
 * Mutable record of vodId, vodName and vProductId, made Parcelable through Parcelize.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VPhoneInitData(
    var vodId: String="",
    var vodName: String?="",
    var vProductId: String?=""
): Parcelable
