/*
 * Wraps a token login response entity that has already been received, and calling the instance
 * like a function converts it into an FResult of LoginData.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.veltavio.proxy.common.entity.LoginData

class RepoLoginRequestTokenLoginDoNet1(private val entity: FBaseEntity<LoginData>) {

    suspend operator fun invoke(): FResult<LoginData> {
        return entity.toResult()
    }

}
