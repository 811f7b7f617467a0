/*
 * Converts a received response envelope holding a list of EntityAppConfig into an FResult of that
 * list through toResult.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.zalmevo.module.login.repository.entity.EntityAppConfig

suspend fun getAppConfig(entity: FBaseEntity<List<EntityAppConfig>>): FResult<List<EntityAppConfig>> {
	return entity.toResult()
}
