/*
 * Lets the user pick an app installed on the device and hands it back to the calling screen.
 * onUiInit sets up the list adapter, subscribes to the view model's LiveData, wires search and
 * pull-to-refresh, and then calls checkPermission. That check either loads the app list, asks for
 * consent on the first visit, or shows an empty view that opens the system app settings. Full
 * loads and search results both go through updateAppsUi, which replaces the adapter's data.
 * Tapping an app that can still be installed stores it in DataAppManager under "apps", puts that
 * key into the result intent and finishes with RESULT_OK.
 */
package com.ralvarel.module.enginecore.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.libapp.base.DialogCommonNoticeFragment
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.common.decoration.RecyclerViewSpaceItemDecoration
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.helper.AgreementStateHelper
import cn.veldara.and.libapp.helper.DisplayHelper
import cn.veldara.and.libapp.helper.PermissionCheckUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.ralvarel.module.enginecore.R
import com.ralvarel.module.enginecore.databinding.ActImportAppsBinding
import com.ralvarel.module.enginecore.guide.AppGuideHelper
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader
import com.ralvarel.module.enginecore.ui.adapter.ImportInstalledAppAdapter
import com.ralvarel.module.enginecore.util.DataAppManager
import com.ralvarel.module.enginecore.viewModel.VMImportApps
import com.veltavio.proxy.common.entity.AppInfo
import jonathanfinerty.once.Once

/**
 * Registered with ARouter under this path, so other modules can open the screen by route string.
 */
@Route(path = "/qhengine/act/ActImportApps")
class ActImportApps:VBaseActivity() {

    /**
     * The same instance is returned from createBinding, so every view reference in this class
     * points at the layout the base activity uses.
     */
    private val binding by lazy {
        ActImportAppsBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<VMImportApps>()
    // 原生应用适配器
    private var installedAdapter: ImportInstalledAppAdapter? = null


    /**
     * Loading happens only if the agreement was accepted and the stored consent flag is true.
     * Otherwise the first visit asks for consent, and every other case shows the empty view.
     */
    private fun checkPermission() {
        if (AgreementStateHelper.isAgreementPassed()) {
            // 同意了用户隐私协议，检测权限
            if (!Once.beenDone("FIRST_ENTRY_STATEMENT")) {
                // The visit is marked done before the dialog appears. If the user dismisses the
                // dialog without choosing, it is not shown again, and later visits read the stored
                // flag, which defaults to false and leads to the empty view.
                Once.markDone("FIRST_ENTRY_STATEMENT")
                // 首次进入 使用应用权限说明对话框
                showPermissionDialog()
            } else {
                // 获取用户是否同意读取应用列表
                if (FDataStore.getInstance().getBooleanIn("engine_360_data_key", "Has_read_application_permission", false)) {
                    // 同意读取应用列表-正常搜索应用
                    refreshApps()
                } else {
                    // 不同意读取应用列表
                    showEmptyAppsView()
                }
            }
        } else {
            // 未同意用户隐私协议
            showEmptyAppsView()
        }
    }

    /**
     * Handles both full loads from LiveData and search results from the callback, so it always
     * stops the refresh spinner first.
     */
    private fun updateAppsUi(appInfos: List<AppInfoWithHeader>?) {
        binding.appRefresh.isRefreshing = false
        installedAdapter?.let {
            // Removes any empty view placed by showEmptyAppsView before the new list is shown.
            if (it.hasEmptyView()) {
                it.removeEmptyView()
            }
            it.setList(appInfos)
        }

        // 弹出相应的指引
        AppGuideHelper.getInstance().run {
            // This runs after every update, including each search keystroke.
            showImportDialogOnce(this@ActImportApps)
        }
    }

    /**
     * 显示空应用视图，此处将给出提示，告知用户打开应用权限
     */
    private fun showEmptyAppsView() {
        installedAdapter?.let {
            it.setEmptyView(R.layout.empty_import_app)
            val emptyView = it.emptyLayout
            emptyView?.let { view ->
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Disables the view and re-enables it 1000 ms later, so rapid taps do not
                        // launch the settings screen several times.
                        view.isClickable = false
                        // The callback reports whether the app details settings screen could be
                        // started, and a toast is shown only on failure.
                        PermissionCheckUtils.startAppDetails(getApplicationContext()) { isSuccess ->
                            if (!isSuccess) {
                                showToast("启动权限设置页面失败！")
                            }
                        }
                        view.postDelayed(Runnable { view.isClickable = true }, 1000)
                    }
                })
            }
        }

    }

    /**
     * 提权弹出框，告知用户要获取已安装应用列表
     */
    private fun showPermissionDialog() {
        // Builds the consent message with two phrases coloured red, then offers agree and disagree
        // buttons whose choice is stored and acted on at once.
        val builder = SpannableStringBuilder()
        builder.append("我们将获取设备上已安装的应用列表，用于")
        var colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_FF0000));
        // The start index is taken before appending, so the span covers exactly the phrase
        // appended next.
        val firstRedStart = builder.length
        builder.append("展示和添加虚拟机应用。")
        builder.setSpan(colorSpan, firstRedStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("\n\n若您不同意此权限，将")
        // A new span object is needed because calling setSpan again with the same object would
        // move the first red range instead of adding a second one.
        colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_FF0000))
        val secondRedStart = builder.length
        builder.append("无法添加本机应用")
        builder.setSpan(colorSpan, secondRedStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("，但不影响其他功能的正常使用。")
        val message = SpannedString(builder)
        val listener: DialogCommonNoticeFragment.OnClickCallBack = object : DialogCommonNoticeFragment.OnClickCallBack {
            override fun onOkClick(v: View?, ignore: Boolean) {
                // Writes the same store and key that checkPermission reads on later visits.
                FDataStore.getInstance().putBooleanIn("engine_360_data_key", "Has_read_application_permission", true)
                // 同意读取应用列表-正常搜索应用
                refreshApps()
            }

            override fun onCancelClick(view: View?, checked: Boolean) {
                FDataStore.getInstance().putBooleanIn("engine_360_data_key", "Has_read_application_permission", false)
                // 不同意读取应用列表
                showEmptyAppsView()
            }
        }
        DialogCommonNoticeFragment.Builder()
            .withTitle("软件安装列表权限使用说明")
            .withMessage(message)
            .withOkBtnMsg("同意，立即使用")
            .withCancelBtnMsg("不同意，以后手动授权")
            .withCallBack(listener)
            .show(supportFragmentManager)
    }

    /**
     * 保存应用，保存完成后关闭此界面，返回到离开的界面
     *
     * @param info 应用信息
     */
    private fun saveApp(info: AppInfo) {
        // The list always holds exactly one app. clearAll runs first so the caller, which reads
        // the "apps" key passed back in the intent, receives only this selection.
        val list = ArrayList<AppInfo>()
        list.add(info)
        DataAppManager.clearAll()
        DataAppManager.putApps("apps", list)
        // 返回数据
        val intent = Intent()
        intent.putExtra("intent_key", "apps")
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 点击应用列表的回调
     *
     * @param info 应用信息
     */
    private fun onAppClick(info: AppInfo?) {
        // A null info shows a toast, and an app whose enableInstall is false is treated as already
        // added.
        info?.let {
            // 判断是否已经添加了，已经添加过的应用不处理
            if (it.enableInstall) {
                // 保存应用数据
                saveApp(it)
            } else {
                showToast("${it.appName}已经添加过了~")
            }
        } ?: showToast("安装包文件异常~")
    }

    private fun initInstalledAdapter() {
        // Uses separate layouts for header and app rows and starts with an empty list until data
        // arrives.
        installedAdapter = ImportInstalledAppAdapter(
            R.layout.item_header_import_app,
            R.layout.item_import_app,
            ArrayList()
        ).apply {
            // 点击回调
            onAppClick = ::onAppClick
        }
        binding.appList.run {
            adapter = installedAdapter
            // Adds a 10 dp top margin between list items.
            addItemDecoration(
                RecyclerViewSpaceItemDecoration.Builder(this@ActImportApps)
                    .setMarginTop(DisplayHelper.dp2px(this@ActImportApps, 10f))
                    .build()
            )
        }
    }

    override fun onUiInit(savedInstanceState: Bundle?) {
        setTitleText("添加应用")
        setupBackButton()

        initInstalledAdapter()

        // These observers are registered before checkPermission runs, so the result of the first
        // loadApps reaches updateAppsUi.
        observeLiveData(viewModel.getLocalInstalledApps(), ::updateAppsUi)
        observeLiveData(viewModel.updateLoading, ::showLoadingWithMessage)
        observeLiveData(viewModel.dismissLoading, ::dismissLoadingWithMessage)
        // Every text change starts a new search, including clearing the field, which passes an
        // empty string.
        binding.searchApp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchApp(s?.toString())
            }
        })
        // 下拉刷新
        binding.appRefresh.setOnRefreshListener {
            // Pull-to-refresh passes true, so this load ignores the cache.
            refreshApps(true)
        }
        // 仅在顶部展开时允许下拉刷新
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
            binding.appRefresh.isEnabled = verticalOffset >= 0
        })

        checkPermission()
    }
    
    /**
     * Search results come back through a callback instead of LiveData but end in the same UI
     * update as full loads.
     */
    private fun searchApp(search: String?) {
        viewModel.searchApps(search) {
            updateAppsUi(it)
        }
    }

    override fun createBinding(): ViewBinding? {
        return binding
    }

    /**
     * By default the cache is used, as long as DataAppManager.cacheEnabled allows it, under
     * installedAppsKey. Only pull-to-refresh forces a fresh load.
     */
    private fun refreshApps(ignoreCache: Boolean = false) {
        viewModel.loadApps(DataAppManager.cacheEnabled, DataAppManager.installedAppsKey, ignoreCache)
    }


}
