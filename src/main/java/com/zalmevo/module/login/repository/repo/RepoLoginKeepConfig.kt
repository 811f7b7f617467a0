package com.zalmevo.module.login.repository.repo

import cn.veltavio.fmmkv.FDataStore
import com.zalmevo.module.login.repository.entity.EntityAppConfig

// Stores each config under "app_<code>"; a null list stores nothing.
suspend fun keepConfig(configs: List<EntityAppConfig>?) {
	// Entries sharing a code target one key; an empty list writes nothing.
	configs?.forEach { config ->
		FDataStore.engine.putParcelableIn("fdata_engine_login_common", "app_${config.code}", config)
	}
}
