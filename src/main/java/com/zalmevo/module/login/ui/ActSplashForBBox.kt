/*
 * Shows a splash screen that gates entry on a user-agreement consent and then routes to the home
 * screen. If consent was already given, analytics is initialised and routing starts. If the user
 * earlier refused twice, routing starts without analytics. Otherwise an agreement fragment is
 * shown, and a second dialog follows a first refusal. Consent is stored in two places, and then
 * SDK init and routing are scheduled. Every path ends in a 1500 ms delayed route, and the activity
 * finishes when navigation arrives or is interrupted.
 */
package com.zalmevo.module.login.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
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
class ActSplashForBBox : VBaseActivity() {

    /**
     * Hands the base class the lazy binding, so the layout is inflated on first access here rather
     * than at construction.
     */
    override fun createBinding(): ViewBinding? {
        return binding
    }

    // The binding is created reflectively through its static factory method
    private val binding: ActSplashBinding by lazy {
        // The static factory is invoked with a null receiver; a result of any other type fails the
        // cast with ClassCastException.
        ActSplashBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActSplashBinding
    }

    private val viewModel: ViewModelLogin by viewModels<ViewModelLogin>()

    private val loginServiceHelper: ICommonService by lazy { CommonServiceHelper.getCommonService() }

    override fun initViews(savedInstanceState: Bundle?) {
        // The logo drawable is chosen per distribution channel before any consent logic runs.
        binding.logoView.setBackgroundResource(if (ChannelHelper.isHonorChannel()) R.drawable.splash_drawable_honer else R.drawable.splash_drawable)
        initHook()

        // The order of checks matters: stored consent wins over the refusal marker, so a user who
        // later agrees takes the analytics path.
        if (AgreementStateHelper.isAgreementPassed()) {
            UMInitImpl.initUmeng(application)
            initAndRouteToHome()
        } else if (Once.beenDone("has_show_agreement")) {
            initAndRouteToHome()
        } else {
            showAgreement()
        }

    }

    private fun showAgreement() {
        val fragment = AgreementFragment.newInstance()
        // The callback is attached before the fragment is committed, so a result cannot arrive
        // without a handler.
        fragment.callback = (object : AgreementFragment.OnCallback {
            override fun onResult(agree: Boolean) {
                if (agree) {
                    binding.agreeContainer.visibility = View.GONE
                    AgreementStateHelper.setAgreementPassed(true)
                    SharedPreferenceHelper.getInstance().put("cp_agreement_pass", true)
                    showRequestPhoneStatePermission()
                } else {
                    // A first refusal does not route yet; only a refusal in this follow-up dialog
                    // lets the app continue without consent.
                    DFAgreementAgain.show(supportFragmentManager, object : DFAgreementAgain.OnCallback {
                        override fun onAgreementResult(agree: Boolean) {
                            if (agree) {
                                binding.agreeContainer.visibility = View.GONE
                                AgreementStateHelper.setAgreementPassed(true)
                                SharedPreferenceHelper.getInstance().put("cp_agreement_pass", true)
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
        // The container is revealed after the transaction runs synchronously, so the fragment is
        // already attached when it appears.
        showFragment(fragment)
        binding.agreeContainer.visibility = View.VISIBLE
    }

    private fun showFragment(fragment: FBaseFragment?) {
        fragment?.let {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The isAdded check stops a second add of the same instance, and any failure from the
            // add is swallowed so the show below still runs.
            kotlin.runCatching {
                if (!it.isAdded) fragmentTransaction.add(binding.agreeContainer.id, it, it.javaClass.name)
            }
            try {
                // commitAllowingStateLoss lets the transaction go through even after instance
                // state was saved, and executePendingTransactions applies it at once.
                fragmentTransaction.show(it).commitAllowingStateLoss()
                kotlin.runCatching {
                    fragmentManager.executePendingTransactions()
                }.onFailure { it.printStackTrace() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showRequestPhoneStatePermission() {
        // Timing after consent: the wait is 1000 ms, the SDK init follows 100 ms later at 1100 ms,
        // and the route fires 1500 ms later at 2500 ms.
        launch {
            delay(1000)
            requestPhoneStatePermission()
            // This call passes immediate as true; it only schedules the init 100 ms later and
            // does not wait for it before routing.
            delayInitSdk(true)
            initAndRouteToHome()
        }
    }

    /**
     * The only call passes true, so the default of false is never used here.
     */
    private fun delayInitSdk(immediate: Boolean = false) {
        launch {
            delay(100L)
            LateSdkInit.initHomeService(application, immediate = immediate)
        }

    }

    private fun initAndRouteToHome() {
        // The activity's own scope is cancelled when it is destroyed, so the route does not fire
        // after that.
        launch(Dispatchers.Main) {
            delay(1500L)
            routeToHome()
        }
    }

    private fun requestPhoneStatePermission() {

    }

    private fun initHook() {

    }

    // The back key is swallowed while the splash screen is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun routeToHome() {
        // Only arrival and interruption finish the splash; a found or lost route leaves it open.
        CommonServiceHelper.openHomeWithCallback(this, object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
            }

            override fun onLost(postcard: Postcard?) {
            }

            override fun onArrival(postcard: Postcard?) {
                finish()
            }

            override fun onInterrupt(postcard: Postcard?) {
                // MainScope is a fresh scope not bound to this activity, so the delayed finish
                // still runs after the activity's own scope is cancelled.
                MainScope().launch {
                    delay(500)
                    finish()
                }
            }

        })
    }


}
