/*
 * ignoreAppAudit accepts a code and a message and performs no work.
 */
package com.zalmevo.module.login.repository.viewModel

internal suspend fun ignoreAppAudit(code: Int, msg: String) {
}
