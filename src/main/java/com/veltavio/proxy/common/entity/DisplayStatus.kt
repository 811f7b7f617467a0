/*
 * This Parcelable class has no properties, so its generated Parcel code carries no data.
 */
package com.veltavio.proxy.common.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class DisplayStatus : Parcelable
