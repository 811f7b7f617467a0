/*
 * Routed activity that shows a launching screen for the QhApp passed in the intent extra "vapp"
 * and asks the core engine service to launch it on an IO thread. It then closes itself shortly
 * afterwards. initViews passes the extra to launchApp. Missing data, a failed launch and a
 * completed launch each end in scheduleFinish.
 */
package com.ralvarel.module.enginecore.ui

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FBaseActivity
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.extensions.logWarn
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.ralvarel.module.enginecore.databinding.ActQhLauncherBinding
import com.ralvarel.module.enginecore.util.GlideRoundTransform
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.CoreEngineServiceHelper

@Route(path = "/qhengine/act/ActEntrance")
class ActEntrance : FBaseActivity(){
    private val binding by lazy { ActQhLauncherBinding.inflate(layoutInflater) }

    private val coreService by lazy { CoreEngineServiceHelper.getEngineService() }

    /**
     * Does nothing if the activity is already finishing or destroyed. Otherwise it posts finish on
     * the root view with a 500 ms delay, so the toast or the launching screen stays visible
     * briefly.
     */
    fun scheduleFinish(activity: Activity?){
        if (activity == null || activity.isFinishing || activity.isDestroyed){
            return
        }
        binding.root.postDelayed({
            activity.finish()
        }, 500)
    }

    fun launchApp(qhApp: QhApp?){
        if (qhApp == null){
            FToast.show("启动失败:数据错误！")
            scheduleFinish(this)
            return
        }
        logWarn("---launch app:${qhApp}")
        // When appIsUpdate is true, Glide skips its memory cache, so an updated icon is not taken
        // from a bitmap cached earlier.
        Glide.with(this)
            .load(qhApp.iconBytes)
            .transform(CenterInside(), GlideRoundTransform(7f))
            .skipMemoryCache(qhApp.appIsUpdate)
            .into(binding.appIcon)
        binding.tvLauncherText.text = "${qhApp.name}启动中..."
        ThreadUtils.executeByIo(object : ThreadUtils.Task<Boolean>() {
            override fun onCancel() {
            }

            override fun doInBackground(): Boolean {
                // A null package name is passed on as an empty string.
                return coreService.launchAPP(qhApp.packageName?:"", qhApp.userId)
            }

            override fun onFail(t: Throwable?) {
                FToast.show("数据错误:${t?.message}")
                scheduleFinish(this@ActEntrance)
            }

            override fun onSuccess(result: Boolean?) {
                logWarn("----启动结果：${result}")
                scheduleFinish(this@ActEntrance)
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity after it was stopped also schedules its close.
        scheduleFinish(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        launchApp(
            intent.getParcelableExtra("vapp")
        )
    }

    override fun createBinding(): ViewBinding {
        return binding
    }
}
