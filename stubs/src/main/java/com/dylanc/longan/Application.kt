/** Stand-in for Longan (com.dylanc.longan): the current Application, read from the running process. */
package com.dylanc.longan

import android.app.Application

val application: Application
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
