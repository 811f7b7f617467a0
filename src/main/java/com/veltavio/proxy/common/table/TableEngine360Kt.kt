/*
 * Shared constants for the 360 engine, the space module and the core service: route paths that
 * begin with a slash, storage keys, the engine type value and integer version numbers. The only
 * mutable state is engine360Enabled, a top-level ObservableField that starts false. Every caller
 * in the process reads and writes the same instance, and data-binding observers attached to it are
 * notified when its value changes.
 */
@file:JvmName("TableEngine360Kt")

package com.veltavio.proxy.common.table

import androidx.databinding.ObservableField

/**
 * Plain names without a leading slash, unlike the route paths in this file.
 */
const val muCoreName = "mucore"
const val bboxName = "bbox"

/**
 * Declared var, so assigning a new ObservableField would leave observers on the old instance
 * unnotified. Changing the value through set keeps them informed.
 */
var engine360Enabled = ObservableField(false)


/**
 * Listed from highest to lowest. As Int constants they compare numerically, so a check such as
 * version >= engineVersion20231022 also accepts each higher entry.
 */
const val engineVersion20231025 = 20231025
const val engineVersion20231024 = 20231024
const val engineVersion20231023 = 20231023
const val engineVersion20231022 = 20231022
const val engineVersion20231021 = 20231021
const val engineVersion20231020 = 20231020

/** 应用的引擎  360 */
const val engine360Value = "360"

/** 360引擎 数据存储 key */
const val engine360DataKey = "engine_360_data_key"

/** 应用引擎类型 key */
const val appEngineTypeKey = "app_engine_type"
// ================================= 服务 ================================
/** 空间引擎 Fragment */
const val spaceEngineFragment = "/space/frag/SpaceEngineFragment"

/** 空间模块名 */
const val spaceName = "space"
/** 空间 导入应用 Activity */
const val spaceImportAppsActivity = "/space/act/ActImportApps"



/**
 * Service path under /qhengine, kept separate from coreService below.
 */
const val qhEngineService = "/qhengine/service"

/** 引擎测试页面 */
const val engineTestActivity = "/qhengine/act/ActEngineTest"

/** 引擎入口页面 */
const val engineEntranceActivity = "/qhengine/act/ActEntrance"

/** 360Fragment */
const val qhEngineFragment = "/qhengine/frag/QhEngineFragment"
// ================================= 服务 ================================
const val coreService = "/core/service"
/** 应用开关列表页面 */
const val appToggleListActivity = "/qhengine/act/AppToggleListActivity"

/** 已有读取应用列表权限 key */
const val hasReadApplicationPermissionKey = "Has_read_application_permission"

/** 导入应用 */
const val importAppsActivity = "/qhengine/act/ActImportApps"

/** 假机型 */
const val fakePhoneModelActivity = "/qhengine/act/ActFakePhoneModel"

/** 内嵌应用 */
const val insideAppActivity = "/qhengine/act/ActInsideApp"

/** 定位页面 */
const val engineWebLocationActivity = "/qhengine/act/ActWebLocation"
/** 媒体选择 */
const val mediaSelectActivity = "/qhengine/act/ActMediaSelect"

/** 是否需要刷新已安装应用 key */
const val needFreshInstalledApp360Key = "need_fresh_installed_app_360"
