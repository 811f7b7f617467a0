/*
 * Shows a permission checklist with one row each for notification, storage, camera, microphone,
 * location, floating window and installed-app-list access. On each onResume the activity asks
 * VMPermissionCheck to re-check permissions. Each result arrives through a LiveData observed in
 * observeViewModel, and a per-row setter restyles that row's state badge. Row clicks pass through
 * a per-view throttle listener installed in initViews, then reach the activity's onClick, which
 * opens the matching system settings page through PermissionCheckUtils. The app-list row also
 * consults a common service and may first show an explanatory dialog whose answer is saved through
 * FDataStore.
 */
package com.sollaro.tools.mhome.ui

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.View.OnClickListener
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.libapp.base.DialogCommonNoticeFragment
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.helper.PermissionCheckUtils
import cn.veldara.and.libapp.util.SingleClickUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.databinding.ActPermissionCheckBinding
import com.sollaro.tools.mhome.repository.viewmodel.VMPermissionCheck
import jonathanfinerty.once.Once

/**
 * ARouter resolves navigation to this activity by this path string, so callers that use the old
 * string stop finding it if this changes.
 */
@Route(path = "/home/act/ActApplyPermission")
class ActApplyPermission : VBaseActivity(), OnClickListener {

    /**
     * The binding is inflated lazily on first access, so createBinding and initViews work on the
     * same instance and the same child views.
     */
    private val binding by lazy {
        ActPermissionCheckBinding.inflate(layoutInflater)
    }

    /**
     * The view model is scoped to this activity's ViewModelStore and default factory, so it and
     * its LiveData outlive configuration changes of this activity.
     */
    private val viewModel: VMPermissionCheck by ViewModelLazy(VMPermissionCheck::class, {this.viewModelStore}, {this.defaultViewModelProviderFactory})

    /**
     * This hands the base class the shared lazy binding, which is the same view tree whose rows
     * initViews wires up.
     */
    override fun createBinding(): ViewBinding? {
        return binding
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The title text means "Permission check".
        setTitleText("权限检查")
        setupBackButton()
        // The observers are registered before the click listeners, and results posted later by
        // checkPermission in onResume then restyle the rows.
        observeViewModel()
        // Each of the seven rows gets an identical anonymous listener that drops clicks arriving
        // too soon after the last accepted one and forwards the rest to this activity's onClick.
        binding.notificationPermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    // The timestamp is written only for accepted clicks, so during a burst the gap
                    // is measured from the last accepted click, not from the last tap.
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    // This forwards to the activity's onClick, which dispatches on the view id.
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This uses the same throttle as the notification row. The storage row keeps its own
        // timestamp because the tag lives on its own view.
        binding.storagePermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This is the same per-view throttle, applied to the camera row.
        binding.cameraPermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This is the same per-view throttle, applied to the microphone row.
        binding.microphonePermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This is the same per-view throttle, applied to the location row.
        binding.locationPermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This is the same per-view throttle, applied to the floating-window row.
        binding.floatingWindowPermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
        // This is the same per-view throttle, applied to the installed-app-list row, whose click
        // path in onClick differs from the others.
        binding.appsPermissionLayout.setOnClickListener(object : OnClickListener {

            /**
             * 两次点击按钮之间的点击间隔不能少于此值
             */
            private val mMinClickDelayTime = SingleClickUtils.getClickInterval()

            override fun onClick(v: View?) {
                if (v != null) {
                    (v.getTag(cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis) as? Long)?.let {
                        if (SystemClock.uptimeMillis() - it < mMinClickDelayTime) {
                            return
                        }
                    }
                    v.setTag(
                        cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis()
                    )
                    this@ActApplyPermission.onClick(v)
                }
            }
        })
    }

    private fun observeViewModel() {
        // true shows the loading indicator, and false dismisses it with a delay rather than at
        // once.
        viewModel.loadingStateLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoadingDelayed()
            }
        }
        // Each result LiveData feeds exactly one row setter. A true value marks that row as
        // granted, and false marks it as needing action.
        viewModel.notificationPermissionResultLiveData.observe(this) {
            setNotificationPermissionState(it)
        }

        viewModel.storagePermissionResultLiveData.observe(this) {
            setStoragePermissionState(it)
        }
        viewModel.cameraPermissionResultLiveData.observe(this) {
            setCameraPermissionState(it)
        }

        viewModel.microphonePermissionResultLiveData.observe(this) {
            setMicrophonePermissionState(it)
        }

        viewModel.locationPermissionResultLiveData.observe(this) {
            setLocationPermissionState(it)
        }
        viewModel.floatingWindowPermissionResultLiveData.observe(this) {
            setFloatingWindowPermissionState(it)
        }

        // The installed-app-list row follows the view model's read-installed-app-list result.
        viewModel.readInstalledAppListPermissionResultLiveData.observe(this) {
            setAppsPermissionState(it)
        }
    }

    private fun refreshPermissionState() {
        // The second argument is true only when the device runs API level 31 (S) or newer.
        viewModel.checkPermission(applicationContext, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here falls through without doing anything.
        when (v?.id) {
            R.id.notification_permission_layout -> {
                // The launcher reports through its callback whether the settings page started. On
                // false the message says the notification settings page failed to start.
                PermissionCheckUtils.startNotificationSettings(applicationContext) {
                    if (!it) {
                        showMessageDelayed("启动通知设置页面失败！")
                    }
                }
            }

            R.id.storage_permission_layout -> {
                // Storage, camera, microphone and location all open the app's details page rather
                // than a screen for the single permission. Each shows the same failure message if
                // the page cannot start.
                PermissionCheckUtils.startAppDetails(applicationContext) {
                    if (!it) {
                        showMessageDelayed("启动权限设置页面失败！")
                    }
                }
            }

            R.id.camera_permission_layout -> {
                PermissionCheckUtils.startAppDetails(applicationContext) {
                    if (!it) {
                        showMessageDelayed("启动权限设置页面失败！")
                    }
                }
            }

            R.id.microphone_permission_layout -> {
                PermissionCheckUtils.startAppDetails(applicationContext) {
                    if (!it) {
                        showMessageDelayed("启动权限设置页面失败！")
                    }
                }
            }

            R.id.location_permission_layout -> {
                PermissionCheckUtils.startAppDetails(applicationContext) {
                    if (!it) {
                        showMessageDelayed("启动权限设置页面失败！")
                    }
                }
            }


            R.id.floating_window_permission_layout -> {
                // Unlike the other rows, this passes the activity itself rather than the
                // application context to the overlay settings launcher.
                PermissionCheckUtils.startOverlaySettings(this) {
                    if (!it) {
                        showMessageDelayed("启动权限设置页面失败！")
                    }
                }
            }

            R.id.apps_permission_layout -> {
                // When the service reports true and the statement has not been shown, the
                // explanation dialog appears instead of the settings page. In every other case the
                // app details page opens directly.
                CommonServiceHelper.getCommonService().checkAppListPermission {
                    if (it) {
                        // The tag is marked done before the dialog shows, so while Once keeps that
                        // mark the dialog is not shown again, even if it is dismissed without an
                        // answer.
                        if (!Once.beenDone("FIRST_ENTRY_STATEMENT")) {
                            Once.markDone("FIRST_ENTRY_STATEMENT")
                            //显示权限申请说明对话框
                            showFirstPermissionDialog()
                        } else {
                            PermissionCheckUtils.startAppDetails(this) {
                                if (!it) {
                                    showMessageDelayed("启动权限设置页面失败！")
                                }
                            }
                        }
                    } else {
                        // When the service reports false, the app details page opens without any
                        // dialog.
                        PermissionCheckUtils.startAppDetails(this) {
                            if (!it) {
                                showMessageDelayed("启动权限设置页面失败！")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When granted, the badge shows grey "已开启" (enabled) on the normal background and is disabled.
     * Otherwise it shows white "去开启" (go enable) on the selected background and is enabled. The
     * click listener sits on the row layout, not on this badge.
     */
    private fun setNotificationPermissionState(result: Boolean) {
        if (result) {
            binding.notificationPermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.notificationPermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling as the notification row, applied to the storage
     * badge.
     */
    private fun setStoragePermissionState(result: Boolean) {
        if (result) {
            binding.storagePermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.storagePermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling, applied to the camera badge.
     */
    private fun setCameraPermissionState(result: Boolean) {
        if (result) {
            binding.cameraPermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.cameraPermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling, applied to the floating-window badge.
     */
    private fun setFloatingWindowPermissionState(result: Boolean) {
        if (result) {
            binding.floatingWindowPermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.floatingWindowPermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling, applied to the location badge.
     */
    private fun setLocationPermissionState(result: Boolean) {
        if (result) {
            binding.locationPermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.locationPermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling, applied to the microphone badge.
     */
    private fun setMicrophonePermissionState(result: Boolean) {
        if (result) {
            binding.microphonePermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.microphonePermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    /**
     * This uses the same two-state badge styling, applied to the installed-app-list badge.
     */
    private fun setAppsPermissionState(result: Boolean) {
        if (result) {
            binding.appsPermissionStateView.apply {
                text = "已开启"
                setTextColor(resources.getColor(R.color.color_666666))
                setBackgroundResource(R.drawable.shape_permission_check_state_normal_bg)
                isEnabled = false
            }
        } else {
            binding.appsPermissionStateView.apply {
                text = "去开启"
                setTextColor(resources.getColor(R.color.white))
                setBackgroundResource(R.drawable.shape_permission_check_state_selected_bg)
                isEnabled = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on every resume means that returning from any settings page opened by
        // onClick restyles all rows with the current state.
        refreshPermissionState()
    }

    /**
     * 显示第一次检测权限使用说明对话框
     */
    private fun showFirstPermissionDialog() {
        // The message is built from two plain runs and two red runs. It says the installed app
        // list is read to show and add virtual-machine apps, and that refusing only blocks adding
        // local apps.
        val sb = SpannableStringBuilder()
        sb.append("我们将获取设备上已安装的应用列表，用于")
        var span = ForegroundColorSpan(resources.getColor(R.color.color_ff0000))
        // The length is recorded before the append, so the span covers exactly the appended
        // phrase. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start take the colour but not
        // text appended at the end.
        var tempStartLen = sb.length
        sb.append("展示和添加虚拟机应用。")
        sb.setSpan(span, tempStartLen, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append("\n\n")
        sb.append("若您不同意此权限，将")
        // A new span object is created for the second phrase because the first instance is already
        // attached to the first range.
        span = ForegroundColorSpan(resources.getColor(R.color.color_ff0000))
        tempStartLen = sb.length
        sb.append("无法添加本机应用")
        sb.setSpan(span, tempStartLen, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append("，但不影响其他功能的正常使用。")
        // Copying into an immutable SpannedString keeps later edits to the builder from reaching
        // the message handed to the dialog.
        val msg: CharSequence = SpannedString(sb)
        DialogCommonNoticeFragment.Builder()
            .withTitle("软件安装列表权限使用说明")
            .withMessage(msg)
            .withOkBtnMsg("同意，立即使用")
            .withCancelBtnMsg("不同意，以后手动授权")
            .withCallBack(object : DialogCommonNoticeFragment.OnClickCallBack {
                // Agreeing stores true under the key pair and then opens the app details page,
                // showing the usual message if it fails to start.
                override fun onOkClick(v: View?, ignore: Boolean) {
                    FDataStore.getInstance().putBooleanIn(
                        "engine_360_data_key", "Has_read_application_permission",
                        true
                    )
                    PermissionCheckUtils.startAppDetails(this@ActApplyPermission) {
                        if (!it) {
                            showMessageDelayed("启动权限设置页面失败！")
                        }
                    }
                }

                // Refusing stores false under the same key pair and opens nothing. The user can
                // still reach the settings page later by tapping the row again.
                override fun onCancelClick(v: View?, ignore: Boolean) {
                    FDataStore.getInstance().putBooleanIn(
                        "engine_360_data_key", "Has_read_application_permission",
                        false
                    )
                }
            })
            .show(supportFragmentManager)
    }
}
