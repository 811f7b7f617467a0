/*
 * An app package treated as a file: the four BaseFile properties are overridden and passed to its
 * constructor, with package name, APK path and size, selection flags, and an icon marked
 * IgnoredOnParcel.
 */
package com.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppInfoBean(
    override var id: Long = 0,
    override var name: String,
    override var path: Uri,
    override var fileSize: Long,
    @IgnoredOnParcel
    val icon: Drawable? = null,
    val appPackageName: String,
    val apkPath: String,
    val apkSize: Long = 0,
    var selected: Boolean = false,
    var single: Boolean = false
) : BaseFile(id, name, path, fileSize), Parcelable
