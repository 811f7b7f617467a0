/*
 * Runs the splash screen, which decides from the stored agreement state whether to show the user
 * agreement and then opens the home route after a delay. initViews picks one of three paths:
 * agreement already accepted, agreement declined twice before, or first run. Accepting the
 * agreement stores two flags, starts the late SDK init and routes home about 2.5 s later.
 * Declining it twice marks a one-time flag and routes home without starting the SDKs. The splash
 * only closes once home navigation arrives or is interrupted.
 */
package com.zalmevo.module.login.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import cn.veltavio.fmmkv.SharedPreferenceHelper
import cn.veldara.and.base.base.FBaseFragment
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.helper.AgreementStateHelper
import cn.veldara.and.libapp.helper.analysis.UMInitImpl

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.veltavio.proxy.common.helper.ChannelHelper
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.service.ICommonService
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.ActSplashBinding
import com.zalmevo.module.login.helper.LateSdkInit
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin

import jonathanfinerty.once.Once

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/login/act/ActSplash")
class ActSplash : VBaseActivity() {
    
    // The binding's static inflate method is looked up reflectively
    private val binding by lazy {
        ActSplashBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActSplashBinding
    }
    
    /**
     * Returning the lazy binding makes the base class and initViews share one inflated instance.
     */
    override fun createBinding(): ViewBinding? {
        return binding
    }
    
    private val viewModel by viewModels<ViewModelLogin>()
    
    private val loginServiceHelper: ICommonService by lazy {
        CommonServiceHelper.getCommonService()
    }
    
    override fun initViews(savedInstanceState: Bundle?) {
        // Honor channel builds get their own splash background drawable.
        val bgResId = if (ChannelHelper.isHonorChannel()) R.drawable.splash_drawable_honer else R.drawable.splash_drawable
        binding.logoView.setBackgroundResource(bgResId)
        setupViews()
        // Only the accepted path starts the analytics SDK before routing; the declined path goes
        // home without it.
        if (AgreementStateHelper.isAgreementPassed()) {
            UMInitImpl.initSdk(application)
            initAndRouteToHome()
        } else {
            // This key is set only after a second refusal, so such a user skips the agreement on
            // every later launch.
            if (Once.beenDone("has_show_agreement")) {
                initAndRouteToHome()
            } else {
                showAgreement()
            }
        }
    }
    
    fun setupViews() {}
    
    private fun showAgreement() {
        val fragment = AgreementFragment.newInstance()
        fragment.callback = (object : AgreementFragment.OnCallback {
            override fun onResult(agree: Boolean) {
                if (agree) {
                    // Hiding the container first removes the agreement from view while the home
                    // route is still about 2.5 s away.
                    binding.agreeContainer.isVisible = false
                    AgreementStateHelper.setAgreementPassed(true)
                    SharedPreferenceHelper.getInstance().put("cp_agreement_pass", true)
                    delayInitSdk(true)
                    showRequestPhoneStatePermission()
                } else {
                    // A refusal gets one more prompt, and its accept branch matches the first
                    // accept branch step for step.
                    DFAgreementAgain.show(supportFragmentManager, object : DFAgreementAgain.OnCallback {
                        override fun onAgreementResult(agree: Boolean) {
                            if (agree) {
                                binding.agreeContainer.isVisible = false
                                AgreementStateHelper.setAgreementPassed(true)
                                SharedPreferenceHelper.getInstance().put("cp_agreement_pass", true)
                                delayInitSdk(true)
                                showRequestPhoneStatePermission()
                            } else {
                                Once.markDone("has_show_agreement")
                                initAndRouteToHome()
                            }
                        }
                    })
                }
            }
        })
        // The fragment is attached before its container is made visible, so the container never
        // shows empty.
        showFragment(fragment)
        binding.agreeContainer.isVisible = true
    }
    
    private fun showFragment(f: FBaseFragment?) {
        // A null fragment is skipped, and the agreement container is still made visible.
        f ?: return
        val trans = supportFragmentManager.beginTransaction()
        try {
            if (!f.isAdded) {
                // Tagging by class name and adding only when not yet added avoids a duplicate
                // fragment in the container.
                trans.add(binding.agreeContainer.id, f, f.javaClass.name)
            }
        } catch (_: Throwable) {
        }
        try {
            // Allowing state loss lets the commit go through even after the activity state has
            // been saved; exceptions are printed and the screen stays open.
            trans.show(f).commitAllowingStateLoss()
            try {
                // Running pending transactions at once attaches the fragment before the container
                // is shown.
                supportFragmentManager.executePendingTransactions()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun initAndRouteToHome() {
        // The activity's own scope is cancelled at destroy, so a closed splash routes nowhere.
        this@ActSplash
            .launch(Dispatchers.Main) {
                // Every path waits 1500 ms before opening home, so the splash stays on screen at
                // least that long.
                delay(1500)
                routeToHome()
            }
    }
    
    private fun delayInitSdk(immediate: Boolean = false) {
        this@ActSplash.launch {
            delay(100)
            // The immediate flag is passed on to LateSdkInit, which decides how it is used.
            LateSdkInit.initHomeService(application, immediate = immediate)
        }
    }

    private fun showRequestPhoneStatePermission() {
        this@ActSplash.launch {
            // Timing after accepting: SDK init at about 100 ms, this step at 1000 ms, then home at
            // about 2500 ms.
            delay(1000)
            notifySplashShown()
            delayInitSdk(true)
            initAndRouteToHome()
        }
    }

    private fun notifySplashShown() {
    }
    
    // The back key is ignored on the splash screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super keeps the default back handling from closing
            // the splash.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    
    private fun routeToHome() {
        CommonServiceHelper.openHomeWithCallback(this, object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
            }
            
            override fun onLost(postcard: Postcard?) {
            }
            
            // The splash closes only once home has been reached; found or lost routes leave it
            // open.
            override fun onArrival(postcard: Postcard?) {
                finish()
            }
            
            override fun onInterrupt(postcard: Postcard?) {
                // MainScope is not tied to this activity, so the delayed finish still runs after
                // 500 ms.
                MainScope().launch {
                    delay(500)
                    finish()
                }
            }
        })
    }
}
