/*
 * saveAppAudit writes the audit entity into the FDataStore engine under the key wk_app_audit.
 */
package com.zalmevo.module.login.repository.viewModel

import cn.veltavio.fmmkv.FDataStore
import com.zalmevo.module.login.repository.entity.EntityAppAudit

/** 审核信息非空时将其持久化。 */
internal suspend fun saveAppAudit(d: EntityAppAudit?, code: Int, msg: String?) {
    // A null d skips the write, so this call leaves any value already stored there untouched.
    d?.let { FDataStore.getEngine().putParcelable("wk_app_audit", it) }
}
