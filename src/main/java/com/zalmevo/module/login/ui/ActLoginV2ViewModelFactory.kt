/*
 * Each invoke returns the activity's defaultViewModelProviderFactory, read at call time rather
 * than captured at construction.
 */
package com.zalmevo.module.login.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActLoginV2ViewModelFactory(private val activity: ComponentActivity) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
