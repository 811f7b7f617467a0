/*
 * Holds two lazily created, process-wide objects: a BlackBoxLoader and the "UserRemark"
 * SharedPreferences. initialize attaches and installs the loader and start activates it, and both
 * do so only while AgreementStateHelper reports the agreement as passed.
 */
package com.sollaro.tools.mhome.helper

import android.content.Context
import android.content.SharedPreferences
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.helper.AgreementStateHelper

object AppManager {

    @JvmStatic
    fun init() {

    }

    fun initialize(context: Context) {
        // An exception from the agreement check, attach or install is printed and swallowed, so
        // app startup continues.
        try {
            if(AgreementStateHelper.isAgreementPassed()){
                getBlackBoxLoader().attach(context)
                getBlackBoxLoader().install()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun onStop() {

    }

    fun start() {
        if(AgreementStateHelper.isAgreementPassed()){
            getBlackBoxLoader().activate()
            onResume()
        }
    }

    private fun onResume() {

    }

    /**
     * Kotlin's default lazy is synchronized, so every thread shares one loader, created on the
     * first getBlackBoxLoader call.
     */
    private val blackBoxLoaderLazy: Lazy<BlackBoxLoader> = lazy {
        BlackBoxLoader()
    }

    fun getBlackBoxLoader(): BlackBoxLoader {
        return blackBoxLoaderLazy.value
    }

    /**
     * FApp.application must already be set when this is first read.
     */
    private val remarkPreferencesLazy: Lazy<SharedPreferences> = lazy {
        FApp.application.applicationContext.getSharedPreferences(
            "UserRemark",
            Context.MODE_PRIVATE
        )
    }

    fun getRemarkSharedPreferences(): SharedPreferences  = remarkPreferencesLazy.value

}
