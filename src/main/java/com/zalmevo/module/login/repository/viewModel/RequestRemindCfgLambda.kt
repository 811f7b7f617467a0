/*
 * Suspend callback for a code and string that discards both arguments.
 */
package com.zalmevo.module.login.repository.viewModel

private class RequestRemindCfgLambda : suspend (Int, String) -> Unit {
    override suspend fun invoke(
        code: Int,
        data: String
    ) {
        // The result is ignored.
    }
}
