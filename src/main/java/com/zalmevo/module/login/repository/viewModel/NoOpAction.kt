/*
 * noOpAction is one shared lambda with no parameters that does nothing when invoked.
 */
package com.zalmevo.module.login.repository.viewModel

internal val noOpAction = {}
