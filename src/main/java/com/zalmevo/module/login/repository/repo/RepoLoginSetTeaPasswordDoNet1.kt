/*
 * Wraps a response entity with an untyped body and converts it to an FResult of Any when invoked.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult

class RepoLoginSetTeaPasswordDoNet1(private val entity: FBaseEntity<Any>) {

    suspend operator fun invoke(): FResult<Any> {
        return entity.toResult()
    }

}
