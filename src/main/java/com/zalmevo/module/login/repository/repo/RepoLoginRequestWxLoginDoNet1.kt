/*
 * Wraps a Wx login response entity that has already been received, so callers can call the
 * instance directly to get its FResult of LoginData.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.LoginData

class RepoLoginRequestWxLoginDoNet1(private val entity: FBaseEntity<LoginData>) {

    suspend operator fun invoke(): FResult<LoginData> {
        return entity.toResult()
    }

}
