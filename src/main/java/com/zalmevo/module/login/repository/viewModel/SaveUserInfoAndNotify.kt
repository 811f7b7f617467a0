/*
 * saveUserInfoAndNotify saves the user info on the IO dispatcher, then hands the save result to
 * block.
 */
package com.zalmevo.module.login.repository.viewModel

import com.veltavio.proxy.common.entity.UserInfoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveUserInfoAndNotify(d: UserInfoData?, code: Int, msg: String?, block: (Boolean) -> Unit) {
    // withContext suspends the caller until the write on the IO dispatcher finishes, so saved is
    // known before block runs.
    val saved = withContext(Dispatchers.IO) {
        saveUserInfo(d);
    }
    // block runs back in the caller's coroutine context with the true or false that saveUserInfo
    // returned.
    block(saved);
}
