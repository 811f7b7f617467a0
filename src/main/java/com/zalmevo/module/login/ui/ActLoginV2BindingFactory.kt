/*
 * Each call inflates a fresh ActLoginV2Binding by finding the binding class's static
 * inflate(LayoutInflater) method and calling it with the activity's inflater; nothing is cached.
 */
package com.zalmevo.module.login.ui

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.zalmevo.module.login.databinding.ActLoginV2Binding

internal class ActLoginV2BindingFactory(private val activity: ComponentActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        // 通过反射调用绑定类的静态inflate方法
        val binding = ActLoginV2Binding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
        // The cast throws ClassCastException if inflate returns another type.
        return binding as ActLoginV2Binding
    }
}
