/*
 * Hands out the activity's ViewModelStore lazily, reading it afresh each time the function is
 * invoked.
 */
package com.zalmevo.module.login.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActLoginV2ViewModelStoreLambda(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override fun invoke() = activity.viewModelStore
}
