/*
 * locationAuthEmpty takes a code and a message and returns without doing anything.
 */
package com.zalmevo.module.login.repository.viewModel

internal suspend fun locationAuthEmpty(code: Int, msg: String) {
}
