/*
 * Holds a response entity that has already been received and lists notice configs, and the suspend
 * invoke operator converts it into an FResult.
 */
package com.zalmevo.module.login.repository.repo

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import com.zalmevo.module.login.repository.entity.EntityNoticeConfig

class RepoLoginRequestRemindCfgDoNet1(private val entity: FBaseEntity<List<EntityNoticeConfig>>) {

    /** 将通知提醒配置的响应实体转换为结果 */
    suspend operator fun invoke(): FResult<List<EntityNoticeConfig>> {
        // The conversion is left entirely to the library's toResult extension.
        return entity.toResult()
    }

}
