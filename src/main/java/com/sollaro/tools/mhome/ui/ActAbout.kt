package com.sollaro.tools.mhome.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.helper.FChannelUtil
import cn.veldara.and.libapp.util.SingleClickUtils
import com.dylanc.longan.application
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.sollaro.tools.mhome.databinding.ActAboutBinding
import com.sollaro.tools.mhome.helper.ClipboardUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActAbout : VBaseActivity() {
    /**
     * Inflated lazily on first access, so createBinding and later setupData calls all use the same
     * binding instance.
     */
    private val binding by lazy { ActAboutBinding.inflate(layoutInflater) }

    override fun initViews(savedInstanceState: Bundle?) {
        setTitleText("关于我们")
        setupBackButton()
        setupView()
        setupData()
    }

    override fun createBinding(): ViewBinding = binding

    private fun setupData() {
        // 显示应用名称（快速操作，不涉及IO）
        binding.nameView.text = application.applicationInfo.loadLabel(application.packageManager).toString()

        // 在IO线程加载版本信息和版权信息，再回到主线程显示
        lifecycleScope.launch(Dispatchers.IO) {
            val versionInfo = getVersionInfo()
            val copyrightText = getCopyrightText()

            // The views are touched only after switching back to Main, and only if the activity is
            // not finishing or destroyed when the coroutine resumes.
            withContext(Dispatchers.Main) {
                try {
                    // 确保Activity仍然有效
                    if (!isFinishing && !isDestroyed) {
                        binding.versionView.text = versionInfo
                        binding.copyrightInfoView.text = copyrightText
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun getVersionInfo(): String {
        val currentChannel = FChannelUtil.getChannel(this.applicationContext)
        // Any non-empty 64-bit ABI list gives "64", otherwise "32". For example, versionName
        // "1.0", channel "c1" and a 64-bit device give "版本号: 1.0 (c1_64r)".
        val arch = if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) "64" else "32"
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        return "版本号: ${packageInfo.versionName} (${currentChannel}_${arch}r)"
    }

    private fun getCopyrightText(): String {
        // The end year comes from the device clock each time the screen loads, so only the
        // starting year is fixed in the text.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        return "Copyright@2022-$currentYear\n示例软件公司©版权所有"
    }

    private fun setupView() {
        // The interval is read once here and captured by all five listeners, so a later change to
        // it does not affect listeners that are already set.
        val singleClickInterval = SingleClickUtils.getClickInterval()

        // 用户服务协议
        binding.userServicesAgreementView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    // The tag holds the uptime of the last accepted click on this view, or 0 if
                    // the view has none yet, so the first click always passes. Because each view
                    // has its own tag, the rows are throttled independently. With an interval of
                    // 500, a click at 1300 after one accepted at 1000 is ignored.
                    val lastClickTime = v.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                    if (android.os.SystemClock.uptimeMillis() - lastClickTime >= singleClickInterval) {
                        // The timestamp is stored before opening the page, so a second tap
                        // arriving during the open is already throttled.
                        v.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, android.os.SystemClock.uptimeMillis())
                        CommonServiceHelper.openUserAgreement()
                    }
                }
            }
        })

        // 隐私政策
        binding.privacyPolicyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    val lastClickTime = v.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                    if (android.os.SystemClock.uptimeMillis() - lastClickTime >= singleClickInterval) {
                        v.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, android.os.SystemClock.uptimeMillis())
                        CommonServiceHelper.openPrivacyPolicy()
                    }
                }
            }
        })

        // 第三方SDK共享清单
        binding.sharingChecklistView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    val lastClickTime = v.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                    if (android.os.SystemClock.uptimeMillis() - lastClickTime >= singleClickInterval) {
                        v.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, android.os.SystemClock.uptimeMillis())
                        CommonServiceHelper.openSdkList()
                    }
                }
            }
        })

        // 儿童保护协议
        binding.childProtectionAgreementView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    val lastClickTime = v.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                    if (android.os.SystemClock.uptimeMillis() - lastClickTime >= singleClickInterval) {
                        v.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, android.os.SystemClock.uptimeMillis())
                        CommonServiceHelper.openChildrenPage()
                    }
                }
            }
        })

        // 会员服务协议
        binding.paymentServiceAgreementView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    val lastClickTime = v.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                    if (android.os.SystemClock.uptimeMillis() - lastClickTime >= singleClickInterval) {
                        v.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, android.os.SystemClock.uptimeMillis())
                        CommonServiceHelper.openVipService()
                    }
                }
            }
        })

        // 处理邮箱点击事件
        binding.emailView.setOnClickListener {
            // Clicks are blocked until the delayed post below runs, including when the fallback
            // path is taken.
            it.isClickable = false // 防止重复点击
            try {
                // An ACTION_SEND with the rfc822 type asks for a mail-capable app. If no app can
                // handle it, startActivity throws and the catch block runs instead.
                val email = Intent(Intent.ACTION_SEND)
                email.type = "message/rfc822"
                email.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                startActivity(email)
            } catch (ex: Exception) {
                // The application context is used so the copy does not depend on this activity.
                ClipboardUtil.copyText(FApp.appContext(), "support@mail.example")
                showToast("邮箱已复制到剪贴板")
            }
            // 1秒后重新启用点击
            it.postDelayed({ it.isClickable = true }, 1000L)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ActAbout::class.java)
            context.startActivity(intent)
        }
    }
}
