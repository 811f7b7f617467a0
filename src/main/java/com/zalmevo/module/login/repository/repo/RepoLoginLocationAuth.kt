/*
 * Wraps a String-payload response envelope into an FResult of String using toResult alone.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult

suspend fun locationAuth(entity: FBaseEntity<String>): FResult<String> {
	return entity.toResult()
}
