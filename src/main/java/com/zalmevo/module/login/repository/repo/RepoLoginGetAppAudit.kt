/*
 * Converts a received app-audit response envelope into an FResult carrying EntityAppAudit, leaving
 * the whole conversion to toResult.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.zalmevo.module.login.repository.entity.EntityAppAudit

suspend fun getAppAudit(entity: FBaseEntity<EntityAppAudit>): FResult<EntityAppAudit> {
	return entity.toResult()
}
