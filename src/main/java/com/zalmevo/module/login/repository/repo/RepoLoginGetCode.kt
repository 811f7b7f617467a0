/*
 * Passes an untyped response envelope through toResult, so callers get back an FResult of Any.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult

suspend fun getCode(entity: FBaseEntity<Any>): FResult<Any> {
	return entity.toResult()
}
