/*
 * Startup task for FAsyncTasks whose run initializes the Once library with the application.
 */
package org.jalbetro.github64

import android.app.Application

import cn.veldara.and.base.tasks.FAsyncTasks

import jonathanfinerty.once.Once

class TaskThirdSdk(@JvmField val application: Application) : FAsyncTasks.FTask {
    override fun run() {
        Once.initialise(application)
    }
}
