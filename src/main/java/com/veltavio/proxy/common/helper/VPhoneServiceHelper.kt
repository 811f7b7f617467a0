/*
 * Opens virtual-phone screens through ARouter by building a route path, attaching the caller's
 * values as extras under fixed keys, and navigating. Screens opened with an Activity and a request
 * code (202403, 202306, 202307) report back to that Activity's result callback; the others are
 * started without a result.
 */
package com.veltavio.proxy.common.helper

import android.app.Activity
import cn.veldara.and.base.base.FBaseFragment
import cn.veldara.and.base.router.FRouterHelperBase
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.entity.FakeLocation
import com.veltavio.proxy.common.service.IVPhoneService

object VPhoneServiceHelper : FRouterHelperBase() {

    override fun findRouterServer(path: String): IVPhoneService? {
        return null
    }

    fun getVPhoneService(): IVPhoneService? {
        return null
    }

    fun navigateToFragment(path: String): FBaseFragment? {
        // The safe cast yields null when navigation returns nothing or returns an object that is
        // not an FBaseFragment.
        return ARouter.getInstance().build(path).navigation() as? FBaseFragment
    }

    fun openDefinePhone(activity: Activity, vPodId: String, vPodName: String? = "", vProductId: String? = "") {
        ARouter.getInstance().build("/vphone/ActDefinePhone")
            .withString("vPodId", vPodId)
            .withString("vPodName", vPodName)
            .withString("vProductId", vProductId)
            .navigation(activity, 202403)
    }

    fun openVPhoneDesk(
        vPodId: String,
        vProductId: String,
        phoneCategory: String?,
        vPodName: String? = "",
        currentReminderTime: Long,
        isExperimentPhone: Boolean,
        proxyType: String, proxyEndTime: String
    ) {
        // proxyType travels under the key proxyTypeStr, and currentReminderTime is multiplied by
        // 1000, so 30 becomes 30000; the receiving screen must read these keys and expect that
        // scale.
        ARouter.getInstance().build("/vphone/ActVPhoneDesk")
            .withString("vPodId", vPodId)
            .withString("vProductId", vProductId)
            .withString("vPodName", vPodName)
            .withString("phoneCategory", phoneCategory)
            .withString("proxyTypeStr", proxyType)
            .withString("proxyEndTime", proxyEndTime)
            .withLong("currentReminderTime", currentReminderTime*1000)
            .withBoolean("isExperimentPhone", isExperimentPhone)
            .navigation()
    }

    fun openVPhoneSwitch(vPodId: String) {
        ARouter.getInstance().build("/vphone/ActVPhoneSwitch")
            .withString("vPodId", vPodId)
            .navigation()
    }

    /**
     * fakeLocation may be null and is still put as a Parcelable extra; the pod id goes under the
     * key vPodid, whose case differs from the vPodId key used by the other routes.
     */
    fun openMapLocation(activity: Activity, showFakeInfo: Boolean, fakeLocation: FakeLocation?, fromOutSide: Boolean, vPodid: String) {
        ARouter.getInstance().build("/vphone/ActMapLocationV2")
            .withBoolean("showFakeInfo", showFakeInfo)
            .withBoolean("fromOutSide", fromOutSide)
            .withString("vPodid", vPodid)
            .withParcelable("fakeLocation", fakeLocation)
            .navigation(activity, 202306)
    }

    /**
     * The name is sent under the key vPoneName, which the edit screen must read with that exact
     * key.
     */
    fun openEditVPhoneName(activity: Activity, vPodId: String, vPoneName: String) {
        ARouter.getInstance().build("/vphone/ActEditVPhoneName")
            .withString("vPodId", vPodId)
            .withString("vPoneName", vPoneName)
            .navigation(activity, 202307)
    }

    fun doNothing() {

    }

}
