/*
 * Parcelable section-header data: a title to show and a hot flag.
 */
package com.ralvarel.module.enginecore.repository.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EntityImportHeader(
    var showTitle: String? = null,
    val isHot: Boolean = false
) : Parcelable
