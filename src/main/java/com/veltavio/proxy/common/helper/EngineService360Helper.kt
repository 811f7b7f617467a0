/*
 * Finds the engine module's service and home fragment by ARouter path. It also opens two of the
 * module's activities: the app import screen, for a result, and the entrance screen, with an app.
 */
package com.veltavio.proxy.common.helper

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.veldara.and.base.base.FBaseFragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.service.IQhEngineService
import com.veltavio.proxy.common.table.engineVersion20231020

/**
 * The engine module's service, its home fragment and its screens, by route.
 */
object EngineService360Helper {
    /**
     * The cast fails if no provider is registered at this path, since navigation then returns
     * null.
     */
    fun getQhEngineService(): IQhEngineService =
        ARouter.getInstance().build("/qhengine/service").navigation() as IQhEngineService

    fun getEngineFragment(): FBaseFragment =
        ARouter.getInstance().build("/qhengine/frag/QhEngineFragment").navigation() as FBaseFragment

    /**
     * Started from the fragment, so that its onActivityResult gets the chosen apps.
     */
    fun openImportApps(activity: Activity, fragment: Fragment) {
        val postcard = ARouter.getInstance().build("/qhengine/act/ActImportApps")
        // Fills the postcard's destination class from the route table; a plain Intent needs it
        // because it bypasses ARouter's own navigation.
        LogisticsCenter.completion(postcard)
        // engineVersion20231020 is the request code that the fragment's onActivityResult has to
        // check.
        fragment.startActivityForResult(Intent(activity, postcard.destination), engineVersion20231020)
    }

    fun openEntranceWithApp(activity: Activity, app: QhApp) {
        // The app travels as the Parcelable extra "vapp".
        ARouter.getInstance().build("/qhengine/act/ActEntrance").withParcelable("vapp", app)
            .navigation(activity)
    }
}
