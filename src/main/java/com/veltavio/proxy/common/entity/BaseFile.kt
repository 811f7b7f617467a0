/*
 * Parcelable file record with id, name, Uri path and size, left open so subclasses can override
 * each property.
 */
package com.veltavio.proxy.common.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class BaseFile(
    open var id: Long = 0,
    open var name: String,
    open var path: Uri,
    open var fileSize: Long,
) : Parcelable
