/*
 * Converts a received LoginData response envelope into an FResult via toResult, the same way
 * oneKeyLogin does.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.LoginData

suspend fun login(entity: FBaseEntity<LoginData>): FResult<LoginData> {
	return entity.toResult()
}
