/*
 * Mutable settings flags keyed by vodId; Parcelize generates the Parcel code from the constructor
 * properties.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VPhoneConfig(var vodId: String="",var vodName: String?="",var vodIsMute: Boolean=false,var vodFloatMenu: Boolean=true,var vodNavShow: Boolean=true,var vodMsg: Boolean=true,var vodInputMethod: Boolean=false):Parcelable
