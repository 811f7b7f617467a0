/*
 * Shows the engine home screen: a list of virtual apps with add, open, long-press menu and hot-app
 * install actions, plus a search box and a user-settings button. The activity-scoped view model
 * does the loading, installing and deleting, and its LiveData results flow back through the
 * observers into the adapter, toasts and dialogs. A long press stores the row position on the app
 * so that a later delete result can remove that row without reloading. Apps picked on the import
 * screen come back through onActivityResult and go to installApps.
 */
package com.ralvarel.module.enginecore.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import cn.veltavio.proxy.common.entity.AppBase
import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.base.VBaseFragment
import cn.veldara.and.libapp.common.decoration.RecyclerViewItemDecoration
import cn.veldara.and.libapp.common.decoration.RecyclerViewSpaceItemDecoration
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.helper.DisplayHelper
import cn.veldara.and.libapp.helper.PermissionCheckUtils
import cn.veldara.and.libapp.util.SingleClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.zhouwei.library.CustomPopWindow
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.databinding.FragQhengineHomeBinding
import com.ralvarel.module.enginecore.guide.AppGuideHelper
import com.ralvarel.module.enginecore.ui.adapter.EngineAppAdapter
import com.ralvarel.module.enginecore.util.DataAppManager
import com.ralvarel.module.enginecore.util.PopwindowHelper
import com.ralvarel.module.enginecore.viewModel.VMQhEngine
import com.veltavio.proxy.common.entity.HomeHotApp
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.EngineService360Helper
import com.veltavio.proxy.common.helper.HomeServiceHelper
import com.veltavio.proxy.common.service.IQhEngineService
import com.veltavio.proxy.common.table.engineVersion20231020
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/qhengine/frag/QhEngineFragment")
class BBoxEngineFragment : VBaseFragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * LiveData.
     */
    private val vmEngine: VMQhEngine by activityViewModels()

    /**
     * Builds the binding by inflating from layoutInflater; initViewBinding hands this same binding
     * to the base class.
     */
    private val vBinding: FragQhengineHomeBinding by FragmentBindingDelegate {
        val method = Method.INFLATE
        if (method == Method.BIND) FragQhengineHomeBinding.bind(requireView())
        else FragQhengineHomeBinding.inflate(layoutInflater)
    }
    /**
     * Null until initAppAdapter runs; later callers use safe calls, so updates that arrive before
     * then are dropped.
     */
    private var vAppAdapter: EngineAppAdapter? = null
    private val itemDecoration: RecyclerViewItemDecoration by lazy {
        RecyclerViewSpaceItemDecoration.Builder(requireContext()).setMarginTop(
            DisplayHelper.dp2px(requireContext(), 10f)
        ).build()
    }
    private val engineService: IQhEngineService by lazy {
        EngineService360Helper.getQhEngineService()
    }
    private var mCustomPopWindow: CustomPopWindow? = null

    /**
     * The adapter must exist before the observers start and before the first refresh, since
     * results are written into it.
     */
    override fun onUiInit(savedInstanceState: Bundle?) {
        initAppAdapter()
        initObserverAndListener()
        refreshApps()
    }

    private fun initAppAdapter() {
        // Each adapter callback is routed to a private handler in this fragment.
        vAppAdapter = EngineAppAdapter().apply {
            onAddClick = ::onAddClick
            onAppClick = ::onAppClick
            onAppLongClick = ::onAppLongClick
            onHotClick = ::onHotClick
        }
        vBinding.engineAppList.apply {
            adapter = vAppAdapter
            addItemDecoration(itemDecoration)
        }
    }

    private fun initObserverAndListener() {
        // Install results and cloud-install successes both go to the same handler, which reloads
        // the list.
        observeLiveData(vmEngine.upDateHomeApps, ::upDateHomeApps)
        observeLiveData(vmEngine.updateLoading, ::showLoading)
        observeLiveData(vmEngine.dismissLoading, ::dismissLoading)
        observeLiveData(vmEngine.installAppResult, ::updateInstalledApps)
        observeLiveData(vmEngine.installCloudAppSuccess, ::updateInstalledApps)
        observeLiveData(vmEngine.deleteAppResult, ::deleteAppResult)

        vBinding.searchApp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs a search on every text change, including clearing the box, with no debounce.
            override fun afterTextChanged(s: Editable?) {
                searchApp(s?.toString())
            }
        })
        // Read once when the listener is set up; later changes to the interval do not affect this
        // button.
        val clickInterval = SingleClickUtils.getClickInterval()
        vBinding.ivUser.setOnClickListener { view ->
            if (view != null) {
                // Ignore clicks that arrive within the interval after the last accepted one
                val tagKey = cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis
                // Missing or non-Long tags count as 0, so the first click always passes. For
                // example, with a 500 ms interval and a last accepted click at 1000, a click at
                // 1300 is ignored and one at 1600 opens settings.
                val lastClick = (view.getTag(tagKey) as? Long) ?: 0L
                if (SystemClock.uptimeMillis() - lastClick >= clickInterval) {
                    view.setTag(tagKey, SystemClock.uptimeMillis())
                    HomeServiceHelper.openUserSettings()
                }
            }
        }
    }

    private fun onAddClick(app: AppBase) {
        // The import screen opens only after the login check reports success, and it gets this
        // fragment so its result returns to onActivityResult.
        CommonServiceHelper.getCommonService().checkLoginAndRun { ok ->
            if (ok) EngineService360Helper.openImportApps(requireActivity(), this)
        }
    }

    private fun onAppClick(appBase: QhApp) {
        EngineService360Helper.openEntranceWithApp(requireActivity(), appBase)
    }

    private fun onAppLongClick(appBase: QhApp, position: Int, view: View) {
        // Reuses installResult to hold the row position; deleteAppResult later reads it to remove
        // that row, and -1 means no position.
        appBase.installResult = position
        val contentView =
            LayoutInflater.from(requireContext()).inflate(R.layout.pop_app_menu, null)
        // Index 0 and 1 are the popup x and y, and index 2 equal to 1 selects the right-side
        // layout.
        val result = PopwindowHelper.calculateHorizontalPosition(view, contentView)
        handleMenuClick(
            contentView, appBase, result[2] == 1
        )
        // Kept so the menu listener can dismiss this popup after any item is tapped.
        mCustomPopWindow =
            CustomPopWindow.PopupWindowBuilder(requireContext()).setView(contentView)
                .enableBackgroundDark(true).setBgDarkAlpha(0.7f).create()
                .showAtLocation(vBinding.root, 0, result[0], result[1])
    }

    private fun handleMenuClick(
        contentView: View, appBase: QhApp, isRight: Boolean
    ) {
        // One listener serves all three menu items, and it dismisses the popup whatever was
        // clicked.
        val clickListener: View.OnClickListener? = View.OnClickListener { v ->
            when (v?.id) {
                R.id.menu_app_clear -> {
                    vmEngine.clearAppData(appBase) { _, _ ->
                        showToast("清除数据成功~")
                    }
                }

                R.id.menu_app_uninstall -> {
                    // The result arrives through deleteAppResult rather than through a callback
                    // here.
                    vmEngine.deleteApp(appBase, null)
                }

                R.id.menu_app_cache -> {
                    vmEngine.clearAppCache(appBase) { _, _ ->
                        showToast("清理缓存成功~")
                    }
                }

            }
            mCustomPopWindow?.dissmiss()
        }
        // The pop_app_menu layout must contain each of these ids, or the non-null assertions
        // throw.
        contentView.findViewById<View>(R.id.menu_app_clear)!!.setOnClickListener(clickListener)
        contentView.findViewById<View>(R.id.menu_app_uninstall)!!.setOnClickListener(clickListener)
        contentView.findViewById<View>(R.id.menu_app_cache)!!.setOnClickListener(clickListener)
        // Exactly one pointer arrow is visible: the right one when the menu sits to the right,
        // otherwise the left one.
        contentView.findViewById<View>(R.id.iv_point_left)!!.visibility =
            if (isRight) View.GONE else View.VISIBLE
        contentView.findViewById<View>(R.id.iv_point_right)!!.visibility =
            if (!isRight) View.GONE else View.VISIBLE
    }

    private fun onHotClick(hotApp: HomeHotApp) {
        // Hot apps without app info are ignored.
        val launcherInfo = hotApp.appInfo
        if (launcherInfo != null) vmEngine.installApp(launcherInfo)
    }

    /**
     * Also called after install and delete results, so it is the single full-reload path.
     */
    private fun refreshApps() {
        // Only the second parameter is passed; the others keep their defaults
        vmEngine.loadInstalledApps(needConfigApp = true)
    }

    private fun searchApp(key: String?) {
        // Search results go through the same update path as a full load, so the guide steps are
        // scheduled again after each search.
        vmEngine.searchAppInApps(key) {
            upDateHomeApps(it)
        }
    }


    private fun upDateHomeApps(it: List<AppBase>?) {
        vAppAdapter?.setList(it)
        // Waits one second after the list is set, then shows the hot guide with the item count (0
        // for a null list), followed by the app guide.
        launch {
            delay(1000)
            AppGuideHelper.getInstance().showHotGuide(
                requireActivity(),
                vBinding.engineAppList,
                it?.size ?: 0
            )
            AppGuideHelper.getInstance()
                .showAppGuide(requireActivity(), vBinding.engineAppList)
        }
    }

    private fun updateInstalledApps(it: Any?) {
        // A null result shows a failure toast but still reloads the list and is then ignored by
        // showUninstallOutApp.
        if (it == null) {
            showToast("安装失败！")
        }
        refreshApps()
        showUninstallOutApp(it)
    }

    private fun showUninstallOutApp(it: Any?) {
        if (it is QhApp) {
            // Only installs whose extra equals "file" offer to uninstall the device copy; other
            // results just refresh.
            if (it.extra == "file")
                CommonDialogFragment.Builder()
                    .title("温馨提示").msg("${it.title}已安装到虚拟机，是否卸载本机的${it.title}？")
                    .positiveBtn("立即卸载").negativeBtn("稍后再说")
                    .callBack(object : CommonDialogFragment.CPCallback<View> {
                        override fun onDisagree(t: View) {}
                        override fun onAgree(t: View) {
                            // Opens the system details page for the package, passing an empty name
                            // when it is null; the callback's Boolean reports whether it opened.
                            PermissionCheckUtils.startAppDetails(
                                requireActivity().applicationContext,
                                it.packageName ?: ""
                            ) {
                                if (!it) {
                                    showToast("启动权限设置页面失败！")
                                }
                            }
                        }
                    }).show(requireActivity().supportFragmentManager)
        }
    }

    private fun deleteAppResult(it: AppBase?) {
        // A null result does nothing, not even a refresh.
        if (it != null) {
            // With a stored row position, only that row is removed; otherwise the whole list is
            // reloaded.
            if (it is QhApp && it.installResult != -1)
                vAppAdapter?.remove(it.installResult)
            else refreshApps()
            showToast(it.title + it.viewType + "已卸载！")
        }
    }

    private fun installApps(data: Intent?) {
        data?.let {
            // The key selects which list DataAppManager returns, defaulting to "apps" when the
            // intent carries none.
            val intentKey = data.getStringExtra("intent_key") ?: "apps"
            val list = DataAppManager.getApps(intentKey)
            // A null or empty list shows an error, a single app is installed directly, and larger
            // lists go through checkAndInstallApps.
            if (list.isNullOrEmpty()) FToast.show("数据异常！请稍后再试~")
            else if (list.size == 1) vmEngine.installApp(list[0])
            else vmEngine.checkAndInstallApps(requireActivity(), list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Installs only when the import screen returns OK for this request code; cancelled or
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == engineVersion20231020) {
            installApps(data)
        }
    }

    override fun initViewBinding(): ViewBinding? {
        return vBinding
    }
}
