/*
 * Hosts the app's home screen as a bottom bar of four tabs. Three tabs swap fragments inside one
 * container, and the fourth opens the VIP store. Each tab tap goes through a per-view click
 * throttle to onClick, then selectTab, which finds or creates the fragment, shows it through
 * showFragment and recolours the bar through updateTabIcons. LiveData from two view models and the
 * login service can also switch tabs, hide the bar, dismiss loading and re-check the home dialog.
 * The current tab, the restart flag and the update-failure flag survive recreation through the
 * saved-state bundle.
 */
package com.sollaro.tools.mhome.ui

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import cn.veldara.and.base.base.FBaseFragment
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.base.VBaseFragment
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.helper.analysis.UMManger
import cn.veldara.and.libapp.util.SingleClickUtils
import cn.veldara.and.libapp.xupdate.AppUpdateHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.EngineService360Helper
import com.veltavio.proxy.common.helper.OnlineCustomerServiceHelper
import com.veltavio.proxy.common.helper.PaymentServiceHelper
import com.veltavio.proxy.common.service.ICommonCallBack
import com.veltavio.proxy.common.service.ICommonService
import com.veltavio.proxy.common.vm.VMPhoneSetting
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.databinding.ActHomepageMainBinding
import com.sollaro.tools.mhome.helper.DialogHelper
import com.sollaro.tools.mhome.repository.viewmodel.ViewModelHome
import com.sollaro.tools.mhome.ui.fragments.FragMine
import com.sollaro.tools.mhome.ui.fragments.FragTeach

import kotlin.properties.Delegates

@Route(path = "/home/act/ActHome")
class ActHomePage : VBaseActivity(), View.OnClickListener {
  /**
   * True only on a fresh start. The first update callback then just clears it; while it is false,
   * each callback shows a toast instead.
   */
  private var updateCheckPending: Boolean = false

  override fun beforeCreate(savedInstanceState: Bundle?) {
    super.beforeCreate(savedInstanceState)
    setSecure()
  }

  // The binding is inflated through its static inflate method, looked up by reflection
  private val binding: ActHomepageMainBinding by lazy {
    ActHomepageMainBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
      .invoke(null, layoutInflater) as ActHomepageMainBinding
  }
  /**
   * Set in onRestart, cleared by every login-status emission, and carried across recreation under
   * the key "restart".
   */
  private var restarted: Boolean = false
  private val homeViewModel by viewModels<ViewModelHome>()
  private val phoneSettingViewModel by viewModels<VMPhoneSetting>()
  private val loginService: ICommonService by lazy { CommonServiceHelper.getCommonService() }

  /**
   * Cached tab fragments. selectTab reuses them, or recovers them by tag from the fragment manager
   * after recreation, so a tab is never added twice.
   */
  private var engineFragment: FBaseFragment? = null
  private var mineFragment: VBaseFragment? = null
  private var teachFragment: VBaseFragment? = null
  private var vipFragment: VBaseFragment? = null
  private var autoFirstUpdateFailed = false
  /**
   * Holds 1, 2 or 4 in practice, because tab 3 never stores its index. It is saved and restored
   * across recreation and reloaded from appIndex in onRestart.
   */
  private var currentTabIndex = 1

  override fun createBinding(): ViewBinding {
    return binding
  }

  /**
   * Looks up each tab fragment in order: the cached field, then the fragment manager by tag, then
   * a new instance. The tag used for lookup must match the one transactionAdd adds with. Tab 2
   * passes no label, so it falls back to the class name, the same name it is looked up by. Tab 4
   * passes the simple name both ways.
   */
  private fun selectTab(index: Int) {
    when (index) {
      1 -> {
        appIndex = index
        currentTabIndex = index
        engineFragment = engineFragment ?: findFragmentByTag(
          supportFragmentManager,
          "/qhengine/frag/QhEngineFragment"
        ) as FBaseFragment? ?: EngineService360Helper.getEngineFragment()
        showFragment(
          engineFragment,
          "/qhengine/frag/QhEngineFragment"
        )
      }

      2 -> {
        appIndex = index
        currentTabIndex = index
        teachFragment = teachFragment ?: findFragmentByTag(
          supportFragmentManager,
          FragTeach::class.java.name
        ) as VBaseFragment? ?: FragTeach.newInstance()
        showFragment(teachFragment)
      }

      // Opens the store without touching appIndex, currentTabIndex or the visible fragment, yet
      // updateTabIcons(3) below still runs for it.
      3 -> {
        PaymentServiceHelper.openVipStore(fromModule = "首页_Tab_会员", renewOrder = false)
      }

      4 -> {
        appIndex = index
        currentTabIndex = index
        mineFragment = mineFragment ?: findFragmentByTag(
          supportFragmentManager,
          FragMine::class.java.simpleName
        ) as VBaseFragment? ?: FragMine.newInstance()
        showFragment(mineFragment, FragMine::class.java.simpleName)
      }
    }
    // Any index other than 1 to 4 changes nothing here, and updateTabIcons ignores it too.
    updateTabIcons(index)
  }

  private fun updateTabIcons(position: Int) {
    // Each branch marks exactly one tab icon and label as selected and resets the other three.
    when (position) {
      1 -> {
        binding.homeIcon.setImageResource(R.mipmap.ic_home_tab1_selected)
        binding.toolsIcon.setImageResource(R.mipmap.ic_home_tab2_unselect)
        binding.vipIcon.setImageResource(R.mipmap.ic_home_tab3_unselect)
        binding.myIcon.setImageResource(R.mipmap.ic_home_tab4_unselect)

        binding.homeLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_selected
          )
        )
        binding.toolsLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.vipLabel.setTextColor(ContextCompat.getColor(this, R.color.color_tab_unselect))
        binding.myLabel.setTextColor(ContextCompat.getColor(this, R.color.color_tab_unselect))
      }

      2 -> {
        binding.homeIcon.setImageResource(R.mipmap.ic_home_tab1_unselect)
        binding.toolsIcon.setImageResource(R.mipmap.ic_home_tab2_selected)
        binding.vipIcon.setImageResource(R.mipmap.ic_home_tab3_unselect)
        binding.myIcon.setImageResource(R.mipmap.ic_home_tab4_unselect)

        binding.homeLabel.setTextColor(ContextCompat.getColor(this, R.color.color_tab_unselect))
        binding.toolsLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_selected
          )
        )
        binding.vipLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.myLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
      }
      3 -> {
        binding.homeIcon.setImageResource(R.mipmap.ic_home_tab1_unselect)
        binding.toolsIcon.setImageResource(R.mipmap.ic_home_tab2_unselect)
        binding.vipIcon.setImageResource(R.mipmap.ic_home_tab3_selected)
        binding.myIcon.setImageResource(R.mipmap.ic_home_tab4_unselect)

        binding.homeLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.toolsLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.vipLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_selected
          )
        )
        binding.myLabel.setTextColor(ContextCompat.getColor(this, R.color.color_tab_unselect))
      }

      4 -> {

        binding.homeIcon.setImageResource(R.mipmap.ic_home_tab1_unselect)
        binding.toolsIcon.setImageResource(R.mipmap.ic_home_tab2_unselect)
        binding.vipIcon.setImageResource(R.mipmap.ic_home_tab3_unselect)
        binding.myIcon.setImageResource(R.mipmap.ic_home_tab4_selected)

        binding.homeLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.toolsLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_unselect
          )
        )
        binding.vipLabel.setTextColor(ContextCompat.getColor(this, R.color.color_tab_unselect))
        binding.myLabel.setTextColor(
          ContextCompat.getColor(
            this,
            R.color.color_tab_selected
          )
        )
      }
    }
  }

  private fun checkHomeDialog() {
    // The home dialog is offered only once privacy is accepted. This runs from initViews and on
    // every login-status emission.
    if (loginService.isPrivacyAccepted()) {
      DialogHelper.checkAndShowHomeDialog(supportFragmentManager)
    }
  }

  private fun updateShowTab(showTabIndex: Int?) {
    // A null emission, from either view model's showTabIndex, is ignored.
    if (showTabIndex != null) {
      selectTab(showTabIndex)
    }
  }

  private fun hideAllFragments(transaction: FragmentTransaction) {
    // Only fragments already held in the fields are hidden. A tab never opened stays null and is
    // skipped.
    engineFragment?.also { fragment ->
      transaction.hide(fragment)
    }
    mineFragment?.also { fragment ->
      transaction.hide(fragment)
    }
    teachFragment?.also { fragment ->
      transaction.hide(fragment)
    }
    vipFragment?.also { fragment ->
      transaction.hide(fragment)
    }
  }

  private fun dismissDialogs(dismiss: Boolean?) {
    // Only an explicit true dismisses; false and null are ignored.
    if (dismiss == true) {
      this.dismissLoadingDelayed()
    }
  }

  // Ignores clicks that follow the last handled click on the same view sooner than the click interval
  private fun singleClick(onClick: (View) -> Unit): View.OnClickListener {
    val interval = SingleClickUtils.getClickInterval()
    return View.OnClickListener { view ->
      if (view != null) {
        // The last accepted time is stored in a tag on each view, so every tab is throttled on its
        // own. With a 500 ms interval, a click at 1300 after one accepted at 1000 gives 300 < 500
        // and is dropped.
        val tagKey = cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis
        val lastClick = view.getTag(tagKey) as? Long ?: 0L
        if (SystemClock.uptimeMillis() - lastClick >= interval) {
          view.setTag(tagKey, SystemClock.uptimeMillis())
          onClick(view)
        }
      }
    }
  }


  override fun initViews(savedInstanceState: Bundle?) {
    // On recreation the saved bundle takes priority. A missing failure flag defaults to true, and
    // no home-page event is logged.
    if (savedInstanceState != null) {
      updateCheckPending = false
      currentTabIndex = savedInstanceState.getInt("currentTabIndex", 1)
      autoFirstUpdateFailed = savedInstanceState.getBoolean("homeAutoFirstUpdateFail", true)
      restarted = savedInstanceState.getBoolean("restart", false)
    } else {
      UMManger.instance.onAnalysis(eventID = "event_home_page")
      updateCheckPending = true
    }
    // The observers are registered before the first selectTab, so emissions can switch tabs or the
    // bar from then on.
    observeLiveData(
      homeViewModel.isShowOrDismissDialog,
      ::dismissDialogs
    )
    observeLiveData(loginService.isLoginLive(), ::loginStatus)
    observeLiveData(
      homeViewModel.showOrHideHomeBar,
      ::showOrHideBottomBar
    )
    observeLiveData(
      homeViewModel.showTabIndex,
      ::updateShowTab
    )
    observeLiveData(
      phoneSettingViewModel.showTabIndex,
      ::updateShowTab
    )
    loginService.updateUserinfo {  }

    binding.homeTab.setOnClickListener(singleClick(::onClick))
    binding.guideTab.setOnClickListener(singleClick(::onClick))
    binding.vipTab.setOnClickListener(singleClick(::onClick))
    binding.myTab.setOnClickListener(singleClick(::onClick))

    selectTab(currentTabIndex)
    OnlineCustomerServiceHelper.getCustomerService()?.preloadCustomerService(this)
    checkHomeDialog()
    // Checks for an app update once the main thread is idle
    Looper.myQueue().addIdleHandler {
      AppUpdateHelper.initAndCheck(application, this@ActHomePage, false) {
        if (updateCheckPending.not()) {
          this@ActHomePage.showToastMessage("当前已是最新版本")
        } else {
          updateCheckPending = false
        }

      }
      // Returning false removes the idle handler, so the update check runs only once per
      // initViews.
      false
    }

  }

  private fun showOrHideBottomBar(show: Boolean?) {
    // Only false hides the bottom bar; null keeps it visible.
    binding.actionFrameLayout.visibility = if (show == false) View.GONE else View.VISIBLE
  }

  private fun transactionAdd(
    transaction: FragmentTransaction,
    element: FBaseFragment? = null,
    lable: String? = null
  ) {
    try {
      // Adds only a fragment not yet attached. Any view it still has is first detached from the
      // container so the add does not fail on a view that already has a parent. Errors are
      // swallowed, and the transaction then just shows the fragment.
      if (element != null && !element.isAdded) {
        try {
          element.view?.also {
            if (binding.fragContainer.indexOfChild(it) != -1) {
              binding.fragContainer.removeView(it)
            }
          }
        } catch (_: Throwable) {

        }
        // Without a label, the tag is the fragment's class name.
        transaction.add(binding.fragContainer.id, element, lable ?: element.javaClass.name)
      }
    } catch (_: Throwable) {
    }
  }

  private fun showFragment(
    fragment: FBaseFragment?,
    lable: String? = null
  ) {
      if (fragment == null) return
      // Hide, add and show share one transaction, so only the chosen fragment ends up visible.
      val transaction = supportFragmentManager.beginTransaction()
      try {
        hideAllFragments(transaction)
      } catch (thr: Throwable) {
        thr.printStackTrace()
      }
      transactionAdd(transaction, fragment, lable)
      try {
        // commitAllowingStateLoss lets a tab switch from LiveData or onRestart commit even after
        // state is saved.
        transaction.show(fragment).commitAllowingStateLoss()
        try {
          // Running the transaction now makes isAdded true before the next selectTab, which stops
          // transactionAdd from adding the same fragment twice.
          supportFragmentManager.executePendingTransactions()
        } catch (thr: Throwable) {
          thr.printStackTrace()
        }
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
  }


  /**
   * The login value itself is unused; any change clears the restart flag and re-checks the home
   * dialog.
   */
  private fun loginStatus(onLine: Boolean?) {
    restarted = false
    checkHomeDialog()
  }

  /**
   * Each back press writes the current time here. Two presses within 2000 ms open the common
   * service's exit dialog, and only a true result finishes the activity. From the initial 0, a
   * press at 10,000 gives a gap of 10,000 and is ignored, but a second press at 11,500 gives 1,500
   * and shows the dialog.
   */
  private var clickTime: Long by Delegates.observable(0L) { _, old, new ->
    if (new - old <= 2000) {
      CommonServiceHelper.getCommonService().showBackAction(
        supportFragmentManager,
        object : ICommonCallBack<Boolean> {
          override fun onResult(t: Boolean?) {
            if (t == true) {
              finish()
            }
          }

        }
      )
    }
  }

  /**
   * super is not called, so back never closes the screen directly; leaving goes through the dialog
   * above.
   */
  override fun onBackPressed() {
    clickTime = System.currentTimeMillis()
  }

  override fun onClick(view: View?) {
    // Maps each bottom-bar view id to its tab index; other ids do nothing.
    when (view?.id) {
      R.id.action_ll_home -> {
        selectTab(1)
      }

      R.id.action_ll_guide -> {

        selectTab(2)
      }

      R.id.action_ll_vip -> {
        selectTab(3)
      }

      R.id.action_ll_my -> {
        selectTab(4)
      }

      else -> {

      }
    }
  }


  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onRestart() {
    super.onRestart()
    restarted = true
    // Takes appIndex only when it is positive, so a value such as -1 keeps the current tab.
    if (appIndex != -1 && appIndex > 0) {
      currentTabIndex = appIndex
    }

    // Both branches re-show the current tab. With privacy accepted, the user info is also
    // refreshed and true is posted to updateVPhoneList.
    if (loginService.isPrivacyAccepted().not()) {
      selectTab(currentTabIndex)
    } else {
      loginService.refreshUserInfo()
      phoneSettingViewModel.updateVPhoneList.postValue(true)
      selectTab(currentTabIndex)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These keys must match the ones initViews reads back.
    outState.apply {
      putInt("currentTabIndex", currentTabIndex)
      putBoolean("homeAutoFirstUpdateFail", autoFirstUpdateFailed)
      putBoolean("restart", restarted)
    }
  }
}
