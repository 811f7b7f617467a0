/*
 * notifyUserInfoFailed passes false to block on every call, whatever code and msg are.
 */
package com.zalmevo.module.login.repository.viewModel

internal suspend fun notifyUserInfoFailed(code: Int, msg: String, block: (Boolean) -> Unit) {
    block(false);
}
