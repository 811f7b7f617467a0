/*
 * locationAuthResult accepts a nullable state, a code and a nullable message, and has an empty
 * body.
 */
package com.zalmevo.module.login.repository.viewModel

internal suspend fun locationAuthResult(state: String?, code: Int, msg: String?) {
}
