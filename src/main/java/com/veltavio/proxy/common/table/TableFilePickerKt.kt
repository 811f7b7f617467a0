/*
 * Route paths and the version number of the file-picker module.
 */
@file:JvmName("TableFilePickerKt")

package com.veltavio.proxy.common.table

/** filepicker 服务 */
const val filePickerService = "/filepicker/service"
// ================================= activity ================================
/** 本地应用 选择 */
const val localApksActivity = "/filepicker/act/ActLocalApks"



/**
 * An Int, so versions compare numerically.
 */
const val filePickerVersion20231124 = 20231124
