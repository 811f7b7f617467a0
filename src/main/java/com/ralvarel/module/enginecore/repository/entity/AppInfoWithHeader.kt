/*
 * A parcelable list entry that is either a section header carrying an EntityImportHeader or an
 * item carrying an AppInfo, chosen by asHeader.
 */
package com.ralvarel.module.enginecore.repository.entity

import android.os.Parcelable
import com.chad.library.adapter.base.entity.JSectionEntity
import com.veltavio.proxy.common.entity.AppInfo
import kotlinx.parcelize.Parcelize

@Parcelize
class AppInfoWithHeader(
    var asHeader: Boolean = false
) : JSectionEntity(), Parcelable {
    var header: EntityImportHeader? = null
    var appInfo: AppInfo? = null
    override val isHeader: Boolean
        get() = asHeader
}
