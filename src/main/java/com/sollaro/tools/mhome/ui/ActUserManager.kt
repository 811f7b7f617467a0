/*
 * Account management screen that lets the user delete the account, reset the password in offline
 * mode, or log out. initViews attaches click handlers to the three rows. The delete row checks
 * offline mode and the device count, then opens a confirmation dialog. That dialog only calls
 * viewModel.deleteAccount when the typed text matches the shown text. The result comes back
 * through resultDeleteAccount into deleteAccountResult. deleteTipsDialog keeps a reference to the
 * one open confirmation dialog, if there is one.
 */
package com.sollaro.tools.mhome.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.dialog.CommonDialog
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.extensions.setSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.VPhoneServiceHelper
import com.veltavio.proxy.common.service.ICommonCallBack
import com.veltavio.proxy.common.service.ICommonService
import com.sollaro.tools.mhome.databinding.AcUserManagerBinding
import com.sollaro.tools.mhome.databinding.DialogDeleteUserTipsBinding
import com.sollaro.tools.mhome.repository.viewmodel.ViewModelHome

/**
 * 账号管理
 */
@Route(path = "/home/act/ActUserManager")
class ActUserManager : VBaseActivity() {
    /**
     * Inflated lazily, and createBinding returns this same instance, so the base class and the
     * click handlers work on one view tree.
     */
    private val binding by lazy { AcUserManagerBinding.inflate(layoutInflater) }

    val viewModel: ViewModelHome by viewModels()
    /**
     * Null when no confirmation dialog is open; dismissDeleteUserTipsDialog resets it.
     */
    private var deleteTipsDialog: CommonDialog<DialogDeleteUserTipsBinding>? = null

    private fun showDeleteUserTipsDialog(title: String, msg: String) {
        // Closes and drops any earlier dialog first, so repeated taps never stack two confirmation
        // dialogs.
        dismissDeleteUserTipsDialog()
        deleteTipsDialog = CommonDialog.Builder(
            this,
            DialogDeleteUserTipsBinding.inflate(layoutInflater)
        ).build().apply {
            // Joins the two styled segments; each span covers its whole segment, so each part
            // keeps its own colour after joining.
            val sb = SpannableStringBuilder()
            sb.append(buildRevokeWarning())
                .append(buildConfirmHint())
            this.binding.messageViewDesc.text = sb
            this.binding.titleView.text = title
            this.binding.messageView.text = msg
            this.binding.negativeButton.setSingleClick {
                dismissDeleteUserTipsDialog()
            }
            this.binding.positiveButton.setSingleClick {
                // Both sides are trimmed, so spaces around the input are ignored, but any other
                // difference from the shown text is rejected.
                val check = this.binding.messageViewCheck.text.toString().trim()
                val delete = this.binding.messageViewDelete.text.trim()
                if (check == delete) {
                    dismissDeleteUserTipsDialog()
                    // The dialog closes before the request; the outcome arrives later via
                    // resultDeleteAccount, observed in initViews.
                    viewModel.deleteAccount()
                } else {
                    showToast("请输入正确的文本以确认你要注销账号")
                }
            }

            // The dialog was just built, so this shows it; the guard only avoids a second show
            // call.
            if (!this.isShowing) {
                this.show()
            }
        }
    }

    private fun buildRevokeWarning(): SpannableString {
        // 创建一个带有橙色文本的 SpannableString
        val warningText = SpannableString("注销后所有付费特权将会失效且不可恢复")
        warningText.setSpan(
            ForegroundColorSpan(Color.parseColor("#f26b1f")),
            0,
            warningText.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return warningText
    }

    private fun buildConfirmHint(): SpannableString {
        // 创建一个带有灰色文本的 SpannableString
        val hintText = SpannableString("，请你在输入框中输入下列内容确认注销账号信息：")
        hintText.setSpan(
            ForegroundColorSpan(Color.parseColor("#4F4F4F")),
            0,
            hintText.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return hintText
    }

    override fun onRestart() {
        super.onRestart()
        // When the user comes back to this screen and privacy terms are no longer accepted, the
        // screen closes.
        if (!loginService.isPrivacyAccepted()){
            finish()
        }
    }
    /**
     * The service is looked up on first access of loginService, not when the activity is
     * constructed.
     */
    private val loginServiceHelper =lazy {
        CommonServiceHelper.getCommonService()
    }
    val loginService:ICommonService get() = loginServiceHelper.value
    override fun initViews(savedInstanceState: Bundle?) {
        setTitleText("账号管理")
        setupBackButton()
        observeLiveData(viewModel.resultDeleteAccount, ::deleteAccountResult)

        binding.deleteAccountView.setSingleClick {
            // Offline-mode accounts cannot be deleted, so no dialog is shown.
            if (CommonServiceHelper.getCommonService().isOfflineMode()) {
                showToast("团购账号不支持注销！")
                return@setSingleClick
            }
            val vPhoneService = VPhoneServiceHelper.getVPhoneService()
            // A missing phone service counts as zero devices, which selects the general warning
            // rather than the unexpired-device one.
            if ((vPhoneService?.getPhoneCount() ?: 0) > 0) {
                showDeleteUserTipsDialog(
                    "此账号有未到期的设备",
                    "注销账号后我们会彻底清空账号数据且不可恢复，未到期的设备会被释放。由此所造成的损失需自行承担！"
                )
            } else {
                showDeleteUserTipsDialog("温馨提示", "注销账号后我们会彻底清空账号数据且不可恢复。由此所造成的损失需自行承担！")
            }
        }
        binding.setPasswordView.setSingleClick {
            // Password reset is only offered to offline-mode accounts and is keyed by the device
            // id.
            if (CommonServiceHelper.getCommonService().isOfflineMode()) {
                CommonServiceHelper.openResetPassword(CommonServiceHelper.getCommonService().getDeviceId())
            } else {
                showToast("当前账号不是团购账号！")
            }
        }

        binding.logoutView.setSingleClick {

            CommonServiceHelper.getCommonService().showBackAction(
                supportFragmentManager,
                object : ICommonCallBack<Boolean> {
                    override fun onResult(t: Boolean?) {
                        // Only an explicit true confirms the logout; false or null leaves the user
                        // logged in and the screen open.
                        if (t == true) {
                            showLoading()
                            loginService.refreshConfig()
                            loginService.setAdEnabled(false)
                            // The loading indicator is hidden with a delay, and the screen
                            // finishes straight after the two service calls.
                            dismissLoadingDelayed()
                            finish()
                        }
                    }
                },
                "确定要退出登录吗？",
                "确定要退出登录吗？",
                "退出",
                "不退出"
            )
        }
    }

    private fun dismissDeleteUserTipsDialog() {
        deleteTipsDialog?.takeIf { it.isShowing }?.dismiss()
        deleteTipsDialog = null
    }

    /**
     * Loading is hidden for every result; a false or null result shows no message and keeps the
     * screen open.
     */
    private fun deleteAccountResult(it: Boolean?) {
        dismissLoadingDelayed()
        if (it == true) {
            loginService.refreshConfig()
            loginService.setAdEnabled(false)
            showToast("注销成功")
            // Closing after a delay gives the success toast time to be seen before the screen goes
            // away.
            finishCurrentActivityDelayed(1000)
        }
    }

    override fun createBinding(): ViewBinding {
        return binding
    }


}
