/*
 * Contract for reporting analytics events, as counts, maps of any values or maps of strings, plus
 * a check of whether reporting is allowed.
 */
package cn.veldara.and.libapp.helper.analysis

import android.content.Context

interface IAnalysis {
    fun onAnalysis(context: Context, eventID: String, map: Map<String, Any>? = null)
    fun onCount(context: Context, eventID: String, label: String? = null)
    fun onAnalysisValue(context: Context, eventID: String, map: Map<String, String>? = null)
    fun isAgreed(): Boolean
}
