/*
 * requestRemindCfgResult receives a nullable list of EntityNoticeConfig, a code and a message, and
 * performs no work.
 */
package com.zalmevo.module.login.repository.viewModel

import com.zalmevo.module.login.repository.entity.EntityNoticeConfig

internal suspend fun requestRemindCfgResult(list: List<EntityNoticeConfig>?, code: Int, msg: String?) {}
