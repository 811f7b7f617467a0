/*
 * Converts a received UserInfoData response envelope into an FResult through toResult, with no
 * extra logic added here.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.UserInfoData

suspend fun getUserInfo(entity: FBaseEntity<UserInfoData>): FResult<UserInfoData> {
	return entity.toResult()
}
