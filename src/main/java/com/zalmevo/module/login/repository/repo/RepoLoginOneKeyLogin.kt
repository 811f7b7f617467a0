/*
 * Same conversion as login: a LoginData response envelope goes through toResult and comes back as
 * an FResult.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.LoginData

suspend fun oneKeyLogin(entity: FBaseEntity<LoginData>): FResult<LoginData> {
	return entity.toResult()
}
