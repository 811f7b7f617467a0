/*
 * Implements the analytics contract by checking the stored agreement state before every event
 * call, so each report method returns at once while the agreement has not passed.
 */
package cn.veldara.and.libapp.helper.analysis

import android.content.Context

import cn.veldara.and.libapp.helper.AgreementStateHelper

class UMImpl : IAnalysis {
    override fun onCount(context: Context, eventID: String, label: String?) {
        if (!isAgreed()) return
    }

    override fun onAnalysis(context: Context, eventID: String, map: Map<String, Any>?) {
        if (!isAgreed()) return
    }

    override fun isAgreed(): Boolean {
        return AgreementStateHelper.isAgreementPassed()
    }

    override fun onAnalysisValue(context: Context, eventID: String, map: Map<String, String>?) {
        if (!isAgreed()) return
    }
}
