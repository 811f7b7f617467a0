/*
 * Application subclass that publishes itself through a static accessor. In the main process only,
 * it starts the default logger task asynchronously and registers a network status listener, which
 * onTerminate unregisters.
 */
package cn.veldara.and.libapp.base

import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.tasks.FAsyncTasks
import cn.veldara.and.libapp.common.netstatus.NetworkHelper
import cn.veldara.and.libapp.tasks.TaskLoggerDefault
import com.blankj.utilcode.util.ProcessUtils
import kotlin.properties.Delegates

open class LibApp : FApp() {

  companion object {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it.
     */
    var mInstance: LibApp by Delegates.notNull()

    fun getInstance(): LibApp = mInstance
  }

  @JvmField
  var initialized = false

  fun setInitialized(value: Boolean) {
    initialized = value
  }
  override fun onCreate() {
    super.onCreate()
    mInstance = this
    if (ProcessUtils.isMainProcess()) {
      FAsyncTasks()
        .addTask(TaskLoggerDefault(false))
        .runAsyncTasks()
      NetworkHelper.registerNetworkStatusListener()
    }
  }

  override fun onTerminate() {
    super.onTerminate()
    if (ProcessUtils.isMainProcess()) {
      NetworkHelper.unregisterNetworkStatusListener()
    }
  }

}
