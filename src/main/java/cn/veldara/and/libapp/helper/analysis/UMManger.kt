/*
 * Forwards analytics calls to the agreement-gated implementation, each in a coroutine launched on
 * the application scope, so callers return before the report runs. One shared instance is created
 * lazily under synchronization.
 */
package cn.veldara.and.libapp.helper.analysis

import android.content.Context

import cn.veldara.and.base.base.FApp

import kotlinx.coroutines.launch

class UMManger {

    val analysis: IAnalysis = UMImpl()

    fun onAnalysis(context: Context = FApp.application, eventID: String, map: Map<String, Any>? = null) {
        FApp.application.launch {
            this@UMManger.analysis.onAnalysis(context, eventID, map)
        }
    }

    fun onCount(context: Context = FApp.application, eventID: String, label: String? = null) {
        FApp.application.launch {
            this@UMManger.analysis.onCount(context, eventID, label)
        }
    }

    fun onAnalysisValue(context: Context = FApp.application, eventID: String, map: Map<String, String>? = null) {
        FApp.application.launch {
            this@UMManger.analysis.onAnalysisValue(context, eventID, map)
        }
    }

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UMManger() }
        fun getInstance() = instanceLazy.value
        /**
         * Exposes the same lazy singleton as getInstance; the getter is renamed so its JVM name
         * instanceValue does not clash with the getInstance function.
         */
        @get:JvmName("instanceValue")
        val instance: UMManger get() = instanceLazy.value
        fun getEnterTimeKey() = "enter_time"
    }
}
