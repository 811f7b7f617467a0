/*
 * Runs a login screen with three switchable forms: a phone number with an SMS code, a team account
 * with a password, and WeChat sign-in. Each login step (phone, SMS code, team, WeChat) first
 * checks its inputs and then calls checkProtocolAgreed. That call either lets the request go to
 * ViewModelLogin, or opens a bottom-sheet dialog whose agree button ticks the consent box and runs
 * the same step again. Results return through LiveData observed in initLiveData, and an SMS-sent
 * signal starts a 60-second resend countdown. The WeChat util lives in the companion object so the
 * response handler registered by registerWxEntry can reach it without an activity reference.
 */
package com.zalmevo.module.login.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding

import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.base.OnWxResCallBack
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.extensions.logWarn
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.extensions.setSingleClick
import cn.veldara.and.libapp.extensions.SingleClickableSpan
import cn.veldara.and.libapp.helper.analysis.UMManger
import cn.veldara.and.libapp.util.SingleClickUtils
import cn.veldara.and.libapp.util.WindowCompatUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RegexUtils
import com.dylanc.longan.application
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.HomeServiceHelper
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.ActLoginV2Binding
import com.zalmevo.module.login.databinding.DialogAccountProtocolTipsBinding
import com.zalmevo.module.login.helper.wx.WxLoginUtil
import com.zalmevo.module.login.repository.entity.BeanWxAccessToken
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import com.zalmevo.module.login.repository.entity.ShanYanPolo
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import com.tencent.mm.opensdk.modelbase.BaseResp

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * Registered with ARouter under this path; the path extra injected into targetPath decides where
 * onBackPressed goes before finishing.
 */
@Route(path = "/login/act/ActLoginV2")
class ActLoginV2 : VBaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, so createBinding and every later binding read share one
     * inflated view tree.
     */
    val binding: ActLoginV2Binding by lazy {
        ActLoginV2Binding.inflate(layoutInflater)
    }
    
    override fun createBinding(): ViewBinding? = binding
    
    /**
     * Scoped to this activity by the viewModels delegate, created on first use and kept across
     * configuration changes.
     */
    val viewModel: ViewModelLogin by viewModels()
    
    /**
     * Filled by ARouter injection from the extra named path. Only a value equal to the home route
     * changes back behaviour; any other value, including null, just finishes.
     */
    @Autowired(name = "path")
    @JvmField
    var targetPath: String? = null
    
    private var timer: CountDownTimer? = null
    
    private var protocolDialog: BottomSheetDialog? = null

    /**
     * Holds the running resend countdown so a new SMS success can cancel the old one before
     * starting another; null when none runs.
     */
    private var smsTimer: CountDownTimer? = null

    companion object {
        /**
         * Static, so it outlives any single activity instance; onDestroy clears its callback but
         * does not null the field.
         */
        private var wxLoginUtil: WxLoginUtil? = null

        fun setWxLoginUtil(util: WxLoginUtil?) {
            wxLoginUtil = util
        }

        fun getWxLoginUtil(): WxLoginUtil? = wxLoginUtil
        
        /**
         * Puts a fresh ActLoginV2CompanionInjectWxEntry1 into the caller's map under the same key
         * that loginWithWechat passes to WXEntryActivity.addPendingKey; an existing entry under
         * that key is overwritten.
         */
        fun registerWxEntry(hashMap: HashMap<String, OnWxResCallBack>) {
            hashMap["wx_login_key_activity_v2"] = ActLoginV2CompanionInjectWxEntry1()
        }

        // The retry pieces (ActLoginV2*ClickHandler) reach the private login steps through these.
        internal fun invokeHandleMobileLogin(activity: ActLoginV2) = activity.handleMobileLogin()
        internal fun invokeRequestSmsCode(activity: ActLoginV2) = activity.requestSmsCode()
        internal fun invokeWechatLogin(activity: ActLoginV2) = activity.loginWithWechat()
    }

    /**
     * Shows one login form and hides the others: 1 is phone plus SMS, 2 is oneKeyLoginLayout, 3 is
     * the team account; any other value changes nothing. Modes 1 and 3 also swap which
     * platform-switch button is visible, so only the button for the other form is offered. Mode 2
     * leaves those buttons as they were.
     */
    private fun switchLoginView(which: Int) {
        when (which) {
            1 -> {
                binding.oneKeyLoginLayout.gone()
                binding.teamLoginLayout.gone()
                
                // 设置手机平台登录视图状态
                binding.phonePlatformLoginView.gone()
                binding.teamPlatformLoginView.visible()
                
                binding.mobileNumberLoginLayout.visible()
            }
            2 -> {
                binding.mobileNumberLoginLayout.gone()
                binding.teamLoginLayout.gone()
                binding.oneKeyLoginLayout.visible()
            }
            3 -> {
                // Rebuilt on every switch to mode 3; LinkMovementMethod is what lets the contact
                // link inside this text receive taps.
                binding.teamLoginDescriptionView.text = createTeamTopDesc(this)
                binding.teamLoginDescriptionView.movementMethod = LinkMovementMethod.getInstance()

                binding.oneKeyLoginLayout.gone()
                binding.mobileNumberLoginLayout.gone()

                // 设置团购平台登录视图状态
                binding.teamPlatformLoginViewMsg.gone()
                // INVISIBLE rather than GONE hides this button but keeps its space in the layout.
                binding.teamPlatformLoginView.invisible()

                // 设置手机平台登录视图状态
                binding.phonePlatformLoginView.visible()

                binding.teamLoginLayout.visible()
            }
        }
    }
    
    override fun initViews(savedInstanceState: Bundle?) {
        // Starts on the phone form. initLiveData runs last, after the views its observers update
        // have been set up.
        switchLoginView(1)
        initLoginView()
        initSmsInputListener()
        initProtocolText()
        initLiveData()
    }
    
    /**
     * Single dispatcher for every view wired in initLoginView. Ids not listed here, or a null
     * view, match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.team_forget_password -> {
                // Passes the typed team account, possibly null or empty, so the reset page can
                // start from it.
                CommonServiceHelper.openResetPassword(binding.teamLoginAccountEditView.text?.toString())
            }
            R.id.team_login_btn -> {
                handleTeamLogin()
            }
            R.id.phone_platform_login_view -> switchLoginView(1)
            R.id.team_platform_login_view -> showTeamLoginView()
            R.id.team_platform_login_view_tips -> showTeamTipView()
            R.id.reset_sms_verification_code_view -> requestSmsCode()
            R.id.mobile_number_login_btn -> handleMobileLogin()
            R.id.clear_mobile_number_view -> clearMobileNumber()
            R.id.back_view -> onBackPressed()
            R.id.protocol_agree_frame -> {
                // The box is toggled only when the common service reports true; on false the tap
                // is ignored, so both ticking and unticking are gated.
                CommonServiceHelper.getCommonService().checkAuthorized {
                    if (it) {
                        binding.protocolAgreeCheck.isChecked = !binding.protocolAgreeCheck.isChecked
                    }
                }
            }
            R.id.wechat_platform_login_view -> {
                CommonServiceHelper.getCommonService().checkAuthorized {
                    if (it) {
                        loginWithWechat()
                    }
                }
            }
        }
    }

    /**
     * Stops at the protocol check while the box is unticked. The dialog's agree button ticks the
     * box and calls this method again, and that second pass goes through because the check now
     * returns false.
     */
    private fun loginWithWechat() {
        if (checkProtocolAgreed {
                loginWithWechat()
        }) {
            return
        }
        // The util is held in the companion so that the WeChat callback, which keeps no activity
        // reference, can reach it. Each attempt replaces the previous instance and its OnUserData
        // callback.
        wxLoginUtil = null
        wxLoginUtil = WxLoginUtil(FApp.instance, object : WxLoginUtil.OnUserData {
            override fun onSuccess(userInfo: BeanWxUserInfo?) {
                if (userInfo != null) {
                    logWarn("---userInfo:$userInfo")
                    // Hands the WeChat profile to the view model; the login result arrives later
                    // through viewModel.loginResp.
                    viewModel.requestWxLogin(userInfo)
                } else {
                    FToast.show("微信登录失败！")
                }
            }

            override fun onError(msg: String?) {
                FToast.show(msg ?: "微信登录失败！")
            }
        })
        // This key must equal the one used in registerWxEntry, or the result will not be routed to
        // ActLoginV2CompanionInjectWxEntry1.
        WXEntryActivity.addPendingKey("wx_login_key_activity_v2", true)
        // Starts WeChat authorisation; the response comes back through the handler registered for
        // the pending key, not through this method.
        wxLoginUtil?.login()
    }

    /**
     * Setting null empties the field, and the phone text watcher then recomputes the clear button
     * and resend colour from the empty text.
     */
    private fun clearMobileNumber() {
        binding.mobileNumberEditView.setText(null)
        binding.clearMobileNumberView.invisible()
    }

    /**
     * Checks run in a fixed order: phone, then code, then protocol. Each tap shows at most one
     * toast, and the protocol dialog appears only once both fields hold text. Unlike
     * requestSmsCode, the number's length and pattern are not checked here.
     */
    private fun handleMobileLogin() {
        window?.let {
            WindowCompatUtils.hideIme(it)
        }
        val mobileNumber = binding.mobileNumberEditView.text?.toString()
        val smsCode = binding.smsVerificationCodeEditView.text?.toString()
        if (mobileNumber.isNullOrEmpty()) {
            showToast("手机号码不能为空！")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            showToast("验证码不能为空！")
            return
        }
        if (checkProtocolAgreed(false) { handleMobileLogin() }) return
        viewModel.requestSmsLogin(mobileNumber, smsCode, null)
    }

    private fun requestSmsCode() {
        window?.let {
            WindowCompatUtils.hideIme(it)
        }
        val mobileNumber = binding.mobileNumberEditView.text?.toString()
        if (mobileNumber.isNullOrEmpty()) {
            showToast("手机号码不能为空！")
            return
        }
        // Length is tested before the pattern, so a ten-digit entry stops at the length test and
        // RegexUtils.isMobileSimple never runs for it.
        if (mobileNumber.length != 11 || !RegexUtils.isMobileSimple(mobileNumber)) {
            showToast("请输入有效的手机号码！")
            return
        }
        if (checkProtocolAgreed(false) { requestSmsCode() }) return
        // Reached only after the number and protocol pass. The countdown starts later, when
        // smsSuccess emits, not here.
        viewModel.requestSmsCode(mobileNumber)
    }

    private fun initLoginView() {
        // 所有按钮的点击统一交给 onClick 分发
        binding.backView.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.protocolAgreeFrame.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.wechatPlatformLoginView.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.clearMobileNumberView.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.mobileNumberLoginBtn.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.resetSmsVerificationCodeView.setSingleClick(block = ActLoginV2ClickRef(this))

        binding.teamPlatformLoginView.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.phonePlatformLoginView.setSingleClick(block = ActLoginV2ClickRef(this))

        // 设置团购平台登录视图点击事件
        binding.teamPlatformLoginViewTips.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.teamLoginBtn.setSingleClick(block = ActLoginV2ClickRef(this))
        binding.teamForgetPassword.setSingleClick(block = ActLoginV2ClickRef(this))
    }
    
    /**
     * Entry point for the team form. When the box is unticked, it shows the protocol dialog with
     * an ActLoginV2ShowTeamRef wrapping this activity as the agree action, and returns without
     * switching.
     */
    internal fun showTeamLoginView() {
        if (checkProtocolAgreed(false, ActLoginV2ShowTeamRef(this))) return
        
        // 切换到团队登录视图
        switchLoginView(3)
    }
    
    /**
     * The protocol is checked again here, because the box can be unticked after entering this
     * view through showTeamLoginView.
     */
    private fun handleTeamLogin() {
        window?.let {
            WindowCompatUtils.hideIme(it)
        }
        // Neither value is trimmed, so an entry made only of spaces passes the empty checks below.
        val account = binding.teamLoginAccountEditView.text?.toString()
        val password = binding.teamLoginPasswordEditView.text?.toString()
        
        if (account.isNullOrEmpty()) {
            showToast("团购账号不能为空！")
            return
        }
        
        if (password.isNullOrEmpty()) {
            showToast("密码不能为空！")
            return
        }
        
        if (checkProtocolAgreed(false) { handleTeamLogin() }) return
        // 调用团队登录接口
        viewModel.requestTeamLogin(account, password, null)
    }
    
    /**
     * A null result is ignored without a toast. Otherwise the user is written to FDataStore first,
     * outside the try, so exceptions are caught only in the steps after it.
     */
    internal fun onLoginSuccess(loginData: LoginData?) {
        if (loginData == null) return
        // Stored as a Parcelable under this file name and key; any reader must use the same pair.
        FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", loginData)
        try {
            showToast("登录成功")
            CommonServiceHelper.getCommonService().setLoggedIn(true)
            CommonServiceHelper.getCommonService().setNeedRefresh(true)
            UMManger.getInstance().onAnalysis(eventID = "event_login_successful")
            // Leaves through onBackPressed, so a login opened with the home route as its path
            // navigates there before finishing.
            onBackPressed()
        } catch (_: Exception) {

        }
    }
    
    /**
     * Each observer is bound to this activity's lifecycle through observeLiveData; the last one
     * starts the resend countdown each time the view model signals SMS success.
     */
    private fun initLiveData() {
        observeLiveData(viewModel.loginResp, ActLoginV2LoginResultRef(this))
        observeLiveData(viewModel.showMsg, ActLoginV2MessageRef(this))
        observeLiveData(viewModel.showLoading, ActLoginV2LoadingRef(this))
        
        observeLiveData(viewModel.smsSuccess) {
            startCountDown()
        }
    }
    
    private fun startCountDown() {
        startSmsCountDown()
    }

    fun initOneKeyLogin() {}
    
    private fun initSmsInputListener() {
        // 添加手机号输入监听
        binding.mobileNumberEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including setText(null) from clearMobileNumber, so the clear
            // button and resend colour always follow the current number.
            override fun afterTextChanged(s: Editable?) {
                updateSmsButtonState(s?.toString())
            }
        })
        
        // 添加团队登录账号输入监听
        binding.teamLoginAccountEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Both team fields share this check, so an edit to either re-evaluates the pair.
                updateLoginButtonState()
            }
        })
        
        // 添加团队登录密码输入监听
        binding.teamLoginPasswordEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }
        })

        binding.smsVerificationCodeEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Enables the phone login button from the code field alone; the phone field is
                // validated only when the button is tapped.
                updateSmsLoginButton(s?.toString())
            }
        })
    }
    
    private fun updateSmsLoginButton(text: String?) {
        // A single character is enough to enable; empty or null disables.
        binding.mobileNumberLoginBtn.isEnabled = !text.isNullOrEmpty()
    }
    
    private fun initProtocolText() {
        setupProtocolText(null)
    }
    
    /**
     * Rebuilds the consent sentence and always unticks the box first, so a later call, for example
     * with a ShanYanPolo, clears any earlier consent. With null, the text is app name, privacy
     * link, 、, child link, 及, service link. With a ShanYanPolo, the joiner before the service link
     * becomes 、, and 及 plus the operator link are appended.
     */
    fun setupProtocolText(shanYanPolo: ShanYanPolo?) {
        binding.protocolAgreeCheck.isChecked = false
        val messageView = binding.protocolAgreeMessage
        val protocolMsg = SpannableStringBuilder()
        // The app label is loaded from the package manager at run time, so the sentence follows
        // the label the app is installed under.
        protocolMsg.append("我已阅读并同意" + application.applicationInfo.loadLabel(application.packageManager).toString() + "的")
        protocolMsg.append(createSecretProtocolSpan())
        protocolMsg.append("、")
        protocolMsg.append(
            createYoungProtocolSpan()
        )
        protocolMsg.append(
            shanYanPolo?.let {
                "、"
            } ?: run {
                "及"
            }
        )
        protocolMsg.append(
            createServiceProtocolSpan()
        )

        if (shanYanPolo != null) {
            protocolMsg.append("及")
            protocolMsg.append(
                createOperatorProtocolSpan(shanYanPolo)
            )
        }

        // Frozen into an immutable SpannedString; the LinkMovementMethod set next is required for
        // its ClickableSpans to react to taps.
        messageView.text = SpannedString(protocolMsg)
        binding.protocolAgreeMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills the tip text on each tap before showing it; switching to mode 3 hides it again.
     */
    private fun showTeamTipView() {
        binding.teamPlatformLoginViewMsg.text = createTeamTipMsg(this)
        binding.teamPlatformLoginViewMsg.movementMethod = LinkMovementMethod.getInstance()
        binding.teamPlatformLoginViewMsg.visible()
    }
    
    /**
     * Returns true when the box is unticked, meaning the dialog was shown and the caller must
     * stop. False means consent is already given and the caller may go on. The block runs only if
     * the user taps agree.
     */
    private fun checkProtocolAgreed(isOneKeyLogin: Boolean = false, block: (() -> Unit)?): Boolean {
        if (!binding.protocolAgreeCheck.isChecked) {
            showProtocolTipsDialog(isOneKeyLogin, block)
            return true
        }
        return false
    }

    /**
     * The leading space separates the operator title from the joiner before it; the span covers
     * the whole string, space included.
     */
    private fun createOperatorProtocolSpan(shanYanPolo: ShanYanPolo): SpannableString {
        val operatorProtocol = SpannableString(" 《${shanYanPolo.protocolName}》")
        // The colour is resolved here and stored in the span, which paints it without an
        // underline.
        ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null).let { color ->
            operatorProtocol.setSpan(
                OperatorProtocolSpan(shanYanPolo, color),
                0,
                operatorProtocol.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return operatorProtocol
    }

    private fun createYoungProtocolSpan(): SpannableString {
        val childProtocol = SpannableString("《儿童个人信息保护协议》")
        ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null).let { color ->
            childProtocol.setSpan(
                ChildPrivacySpan(color),
                0,
                childProtocol.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return childProtocol
    }

    private fun createServiceProtocolSpan(): SpannableString {
        val serviceProtocol = SpannableString("《用户服务协议》")
        ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null).let { color ->
            serviceProtocol.setSpan(
                ServiceProtocolSpan(color),
                0,
                serviceProtocol.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return serviceProtocol
    }

    private fun createSecretProtocolSpan(): SpannableString {
        val secretPrivacyProtocol = SpannableString("《用户隐私政策》")
        ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null).let { color ->
            secretPrivacyProtocol.setSpan(
                SecretPrivacySpan(color),
                0,
                secretPrivacyProtocol.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return secretPrivacyProtocol
    }

    /**
     * Replaces any earlier dialog, so protocolDialog holds at most one. The dialog cannot be
     * closed by back or outside taps; only its two buttons close it, and both do nothing once the
     * activity is finishing or destroyed.
     */
    private fun showProtocolTipsDialog(isOneKeyLogin: Boolean, onAgree: (() -> Unit)?) {
        // 关闭之前可能存在的弹窗，避免重复显示
        dismissProtocolDialog()

        // 创建新的BottomSheetDialog
        protocolDialog = BottomSheetDialog(this, cn.veldara.and.libapp.R.style.BottomSheetDialogStyle)
        val dialogBinding = DialogAccountProtocolTipsBinding.bind(layoutInflater.inflate(R.layout.dialog_account_protocol_tips, null))
        
        // 设置协议文本
        val protocolView = dialogBinding.protocolView
        protocolView.movementMethod = LinkMovementMethod.getInstance()
        protocolView.highlightColor = ContextCompat.getColor(this, cn.veldara.and.libapp.R.color.black)
        protocolView.text = createProtocolTipsText(this, isOneKeyLogin)

        // 设置同意按钮点击事件
        dialogBinding.agreeButton.setSingleClick {
            // The dialog closes and the box is ticked before onAgree runs, so a retried step sees
            // the box checked and does not reopen the dialog.
            if (!isFinishing && !isDestroyed) {
                dismissProtocolDialog()
                setProtocolChecked()
                // 如果传入了onAgree回调，则执行
                onAgree?.invoke()
            }
        }

        // 设置取消按钮点击事件
        dialogBinding.cancelButton.setSingleClick {
            if (!isFinishing && !isDestroyed) {
                dismissProtocolDialog()
            }
        }
        protocolDialog?.setCancelable(false)
        protocolDialog?.setCanceledOnTouchOutside(false)
        protocolDialog?.setContentView(dialogBinding.root)

        // The dialog was just created and not shown, so this guard passes and show() runs.
        protocolDialog?.takeIf { ! it.isShowing }?.apply {
            show()
        }
    }

    /**
     * Dismisses the held dialog only while it is showing. In every case the field ends up null, so
     * the next showProtocolTipsDialog starts from scratch.
     */
    private fun dismissProtocolDialog() {
        protocolDialog?.run {
            if (!isShowing) {
                protocolDialog = null
            }
            protocolDialog?.dismiss()
        }
        protocolDialog = null
    }

    /**
     * Builds three linked titles separated by spaces; each one opens its page through the
     * top-level click functions at the end of the file.
     */
    private fun createProtocolTipsText(context: Context, isOneKeyLogin: Boolean): SpannedString {
        val stringBuilder = SpannableStringBuilder()

        stringBuilder.append(createSpannableText("《用户隐私政策》", ::privacyPolicyClick, androidx.core.content.ContextCompat.getColor(context, com.zalmevo.module.login.R.color.color_000000)))
        stringBuilder.append(" ")
        stringBuilder.append(createSpannableText("《儿童个人信息保护协议》", ::childPrivacyClick, androidx.core.content.ContextCompat.getColor(context, com.zalmevo.module.login.R.color.color_000000)))
        stringBuilder.append(" ")
        stringBuilder.append(createSpannableText("《用户服务协议》", ::userAgreementClick, androidx.core.content.ContextCompat.getColor(context, com.zalmevo.module.login.R.color.color_000000)))

        return SpannedString(stringBuilder)
    }

    /**
     * Fixed text around a contact link coloured with color_132BFE; the link calls
     * HomeServiceHelper.homeService?.startWxService, so a tap does nothing while homeService is
     * null.
     */
    private fun createTeamTipMsg(context: Context): SpannedString {
        val stringBuilder = SpannableStringBuilder()

        stringBuilder.append("单次购买10台及以上云手机，可申请开通团购账号特权享受免验证码快捷登录服务，立即")
        stringBuilder.append(createSpannableText("联系客服", clickListener = { _ ->
            HomeServiceHelper.homeService?.startWxService(this@ActLoginV2, false, true)
        }, color = androidx.core.content.ContextCompat.getColor(context, com.zalmevo.module.login.R.color.color_132BFE)))
        stringBuilder.append("申请开通。")

        return SpannedString(stringBuilder)
    }

    /**
     * Same text and link as createTeamTipMsg, used for the description shown above the team form.
     */
    private fun createTeamTopDesc(context: Context): SpannedString {
        val stringBuilder = SpannableStringBuilder()

        stringBuilder.append("单次购买10台及以上云手机，可申请开通团购账号特权享受免验证码快捷登录服务，立即")
        stringBuilder.append(createSpannableText("联系客服", clickListener = { _ ->
            HomeServiceHelper.homeService?.startWxService(this@ActLoginV2, false, true)
        }, color = androidx.core.content.ContextCompat.getColor(context, com.zalmevo.module.login.R.color.color_132BFE)))
        stringBuilder.append("申请开通。")

        return SpannedString(stringBuilder)
    }

    /**
     * The builder is new, so start is always 0 and both spans cover all of text.
     * SingleClickableSpan takes its interval from SingleClickUtils, and the ForegroundColorSpan
     * sets the link colour.
     */
    private fun createSpannableText(
        text: String,
        clickListener: (View) -> Unit,
        color: Int,
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val start = ssb.length
        ssb.append(text)
        val span = SingleClickableSpan(SingleClickUtils.getClickInterval(), clickListener)
        ssb.setSpan(span, start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(color), start, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ssb
    }

    private fun setProtocolChecked() {
        binding.protocolAgreeCheck.isChecked = true
    }
    
    /**
     * Does not call the superclass. Every back path, including the back view and a successful
     * login, ends in finish(); only a targetPath equal to the home route first navigates there,
     * passing along this intent's extras.
     */
    override fun onBackPressed() {
        if ("/home/act/ActHome" == targetPath) {
            CommonServiceHelper.navigateTo(targetPath, intent.extras, true)
        }
        finish()
    }
    
    /**
     * Cleans up before super.onDestroy. It stops the timers, removes the clickable spans from the
     * three text views, makes the static WeChat util drop its callback so it no longer calls into
     * this instance's view model, and dismisses any open dialog.
     */
    override fun onDestroy() {
        timer?.cancel()
        removeClickableSpans(binding.protocolAgreeMessage)
        removeClickableSpans(binding.teamLoginDescriptionView)
        removeClickableSpans(binding.teamPlatformLoginViewMsg)
        wxLoginUtil?.clearCallback()
        dismissProtocolDialog()
        cancelSmsTimer()
        super.onDestroy()
    }

    /**
     * Forwards each WeChat response to a new ActLoginV2CompanionInjectWxEntry1. Its helper methods
     * show a failure toast on error, on cancel or on a null token; on a token they ask the
     * companion's util for the user's profile.
     */
    private class WxLoginResCallBack : OnWxResCallBack {
        override fun onWxResp(activity: Activity?, resp: BaseResp) {
            ActLoginV2CompanionInjectWxEntry1().onWxResp(activity, resp)
        }

        fun onError(p0: BaseResp?) {
            FToast.show("微信登录失败！")
        }

        fun onSuccess(resultBean: BeanWxAccessToken?) {
            if (resultBean != null) {
                // When no login attempt has set the util, it is null and the request is skipped
                // silently.
                wxLoginUtil?.getUserInfo(resultBean)
            } else {
                FToast.show("微信登录失败！")
            }
        }

        fun onCancel() {
            FToast.show("微信登录失败！")
        }
    }

    /**
     * Clickable span for the privacy title in the consent sentence; updateDrawState paints the
     * stored colour and removes the default link underline. The next two span classes follow the
     * same pattern for their own pages.
     */
    private class SecretPrivacySpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            privacyPolicyClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    private class ChildPrivacySpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            childPrivacyClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    private class ServiceProtocolSpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            userAgreementClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the URL and title carried by the ShanYanPolo this span was built with.
     */
    private class OperatorProtocolSpan(
        private val shanYanPolo: ShanYanPolo,
        private val color: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            CommonServiceHelper.openWebPage(shanYanPolo.protocolUrl, shanYanPolo.protocolName)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**
     * Cancels any earlier countdown first, so repeated SMS successes never leave two timers
     * writing to the same view.
     */
    private fun startSmsCountDown() {
        cancelSmsTimer()
        
        binding.run { 
            // The resend view stays unclickable for 60 seconds, ticking once a second. The phone
            // text watcher also sets this view's colour, so editing the number during the
            // countdown changes its colour but not whether it can be tapped.
            resetSmsVerificationCodeView.isClickable = false
            resetSmsVerificationCodeView.setTextColor(ContextCompat.getColor(this@ActLoginV2, R.color.color_login_FF828282))
            
            // 启动倒计时
            val countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks can still arrive after the activity starts finishing; returning here
                    // keeps them off its views.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    try {
                        // Integer division floors: 59 400 ms left gives 59, shown as 59s.
                        val seconds = millisUntilFinished / 1000
                        resetSmsVerificationCodeView.text = String.format("%ss", seconds.toString())
                    } catch (_: Exception) {
                    }
                }

                override fun onFinish() {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    // Makes the view tappable again, so a tap can reach requestSmsCode through
                    // onClick.
                    resetSmsVerificationCodeView.isClickable = true
                    resetSmsVerificationCodeView.setTextColor(ContextCompat.getColor(this@ActLoginV2, R.color.color_132BFE))
                    resetSmsVerificationCodeView.text = "重新获取"
                }
            }
            countDownTimer.start()
            // Stored after start so cancelSmsTimer, called from the next countdown or from
            // onDestroy, can stop it.
            smsTimer = countDownTimer
        }
    }
    
    private fun cancelSmsTimer() {
        smsTimer?.cancel()
        smsTimer = null
    }

    /**
     * A number counts as valid only at exactly 11 characters that also pass
     * RegexUtils.isMobileSimple. Valid shows the clear button and colours the resend view with
     * color_132BFE; anything else hides the button and uses color_login_FF828282.
     */
    private fun updateSmsButtonState(input: String?) {
        if (input.isNullOrEmpty() || input.length != 11 || !RegexUtils.isMobileSimple(input)) {
            binding.run { 
                clearMobileNumberView.invisible()
                resetSmsVerificationCodeView.setTextColor(getResources().getColor(R.color.color_login_FF828282))
            }
        } else {
            binding.run { 
                clearMobileNumberView.visible()
                resetSmsVerificationCodeView.setTextColor(getResources().getColor(R.color.color_132BFE))
            }
        }
    }

    /**
     * Enables team login only when both account and password hold at least one character.
     */
    private fun updateLoginButtonState() {
        val account = binding.teamLoginAccountEditView.text
        val password = binding.teamLoginPasswordEditView.text
        binding.teamLoginBtn.isEnabled =
            account.isNullOrEmpty().not() && password.isNullOrEmpty().not()
    }

}

/**
 * These are top-level so the nested span classes, which keep no activity reference, and the
 * function references in createProtocolTipsText can share them.
 */
private fun privacyPolicyClick(view: View) {
    CommonServiceHelper.openPrivacyPolicy()
}

private fun childPrivacyClick(view: View) {
    CommonServiceHelper.openChildPrivacyProtocol()
}

private fun userAgreementClick(view: View) {
    CommonServiceHelper.openUserServiceProtocol()
}

/**
 * Each helper writes visibility only when it differs, so repeated calls from switchLoginView never
 * reassign an unchanged value.
 */
private fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

private fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

private fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
