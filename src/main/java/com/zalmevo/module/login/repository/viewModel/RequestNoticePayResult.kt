/*
 * requestNoticePayResult receives nullable text, a code and a nullable message, and does nothing.
 */
package com.zalmevo.module.login.repository.viewModel

internal suspend fun requestNoticePayResult(text: String?, code: Int, msg: String?) {}
