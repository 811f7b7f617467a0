/*
 * The activity runs two login flows: a phone number with an SMS code, and WeChat authorization.
 * Both are blocked until the protocol checkbox is ticked; otherwise a bottom-sheet dialog asks for
 * agreement. Taps pass through a debounce helper into onClick, which sends requests to the view
 * model. LiveData observers then drive the screen: smsSuccess switches to code entry and starts a
 * 60 second countdown, and loginResp saves the user and leaves the page after a one second delay.
 * The WeChat helper lives in the companion so that the result callback registered by injectWxEntry
 * can reach it, and onDestroy releases timers, the dialog and that callback.
 */
package com.zalmevo.module.login.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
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
import cn.veldara.and.libapp.extensions.SingleClickableSpan
import cn.veldara.and.libapp.extensions.logWarn
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.util.SingleClickUtils
import cn.veldara.and.libapp.util.WindowCompatUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.ActLoginLayoutBinding
import com.zalmevo.module.login.databinding.DialogAccountProtocolTipsBinding
import com.zalmevo.module.login.helper.wx.WxLoginUtil
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import com.zalmevo.module.login.repository.entity.ShanYanPolo
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import com.zalmevo.module.login.widget.spannable.CircleMovementMethod
import com.zalmevo.module.login.widget.spannable.SpannableClickable
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.HashMap

/**
 * 登录页面
 */
@Route(path = "/login/act/ActLogin")
class ActLogin :
    VBaseActivity(),
    View.OnClickListener {

    /**
     * The companion holds state that the activity instance and the WeChat result callback share:
     * startWxLogin writes wxLoginUtil and the callback reads it.
     */
    companion object {
        /**
         * injectWxEntry stores its callback under this key, and startWxLogin passes the same key
         * to WXEntryActivity.addPendingKey, so the two must stay equal.
         */
        private const val WX_LOGIN_KEY = "wx_login_key_activity"
        /**
         * Each startWxLogin call replaces this field, so the callback always talks to the newest
         * helper, and the helper outlives any single activity instance.
         */
        var wxLoginUtil: WxLoginUtil? = null

        /**
         * Puts one callback into the caller's map under WX_LOGIN_KEY, replacing any earlier entry
         * with that key. The callback turns the response code into a message, toasts failures,
         * hands the auth code to the current helper on success and then finishes the target
         * activity.
         */
        fun injectWxEntry(hashMap: HashMap<String, OnWxResCallBack>) {
            hashMap[WX_LOGIN_KEY] = object : OnWxResCallBack {
                override fun onWxResp(target: Activity?, baseResp: BaseResp) {
                    try {
                        var errResId = 0
                        // Maps the error code to a string resource; for example ERR_USER_CANCEL
                        // gives errcode_cancel. ERR_OK keeps 0 because no message is shown on
                        // success.
                        errResId = when (baseResp.errCode) {
                            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
                            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
                            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
                            BaseResp.ErrCode.ERR_OK -> errResId
                            else -> R.string.errcode_unknown
                        }
                        // The toast needs the target as a Context, so a null target means failures
                        // are silent.
                        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                            if (target != null) {
                                FToast.show(target.getString(errResId))
                            }
                        }
                        // The code is only forwarded when a helper exists and the result is OK;
                        // the helper then exchanges it through handleAuthCode.
                        if (wxLoginUtil != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                            // On success the response is read as SendAuth.Resp to get the
                            // authorization code.
                            val authResp = baseResp as SendAuth.Resp
                            val wechatCode = authResp.code
                            wxLoginUtil!!.handleAuthCode(wechatCode)
                        }
                        // The target activity is finished after both success and failure, once the
                        // steps above have not thrown.
                        target?.finish()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Lazy, so inflation happens on first access; createBinding returns this same instance, so the
     * base class and this code work on one view tree.
     */
    private val binding: ActLoginLayoutBinding by lazy {
        ActLoginLayoutBinding.inflate(layoutInflater)
    }

    /**
     * 返回时使用的目标路由路径
     */
    @Autowired(name = "path")
    @JvmField
    var targetPath: String? = null

    /**
     * Scoped to this activity through viewModels(), so LiveData observed in onUiInit comes from
     * one shared instance.
     */
    private val viewModel: ViewModelLogin by viewModels()

    /**
     * Holds the running countdown so cancelCountDown can stop it; null means no countdown is
     * active.
     */
    private var smsCountDownTimer: CountDownTimer? = null

    private var pendingTimer: CountDownTimer? = null

    /**
     * 协议弹窗
     */
    private var protocolDialog: BottomSheetDialog? = null

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onUiInit(savedInstanceState: Bundle?) {
        // Mode 1 shows the phone number layout and hides the one-key layout at start.
        switchLoginMode(1)
        // Every clickable view is wrapped in the debounce helper and then dispatched by id in
        // onClick.
        onSingleClick(binding.backView, action = ::onClick)
        onSingleClick(binding.protocolAgreeFrame, action = ::onClick)
        onSingleClick(binding.wechatPlatformLoginView, action = ::onClick)
        onSingleClick(binding.clearMobileNumberView, action = ::onClick)
        onSingleClick(binding.mobileNumberLoginBtn, action = ::onClick)
        onSingleClick(binding.resetSmsVerificationCodeView, action = ::onClick)
        onSingleClick(binding.getSmsVerificationCodeBtn, action = ::onClick)

        binding.mobileNumberEditView.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs after each edit with the full text; the 11-character check in
                // onPhoneNumberChanged decides whether the get-code button is enabled.
                override fun afterTextChanged(s: Editable?) {
                    onPhoneNumberChanged(s?.toString())
                }
            }
        )
        binding.smsVerificationCodeEditView.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any non-empty code enables the login button.
                    updateLoginButton(s?.toString())
                }
            }
        )

        // Builds the checkbox text without operator terms.
        initPrivacyText()

        // Observers are attached after the views are set up, because their handlers touch the
        // binding.
        observeLiveData(viewModel.loginResp) { handleLoginResult(it) }
        observeLiveData(viewModel.showMsg) { showMsg(it) }
        observeLiveData(viewModel.showLoading) { showLoading(it) }
        // The emitted value is ignored; any emission moves the screen to code entry and starts the
        // countdown.
        observeLiveData(viewModel.smsSuccess) { onSmsCodeSent() }
    }

    override fun createBinding(): ViewBinding = binding

    /** 防抖点击：距上次触发不足 interval 毫秒的点击被忽略 */
    private fun onSingleClick(
        view: View,
        interval: Long = SingleClickUtils.clickInterval,
        action: (View) -> Unit
    ) {
        // The last trigger time is kept as a tag on each view, so every view has its own debounce
        // window, measured with uptimeMillis, which wall-clock changes do not affect.
        view.setOnClickListener { clickedView ->
            val lastClickMillis = clickedView.getTag(
                cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis
            ) as? Long ?: 0L
            // With an example interval of 500, a last trigger at 10000 drops a tap at 10300 and
            // runs one at 10500. A missing tag reads as 0, so the first tap passes.
            if (SystemClock.uptimeMillis() - lastClickMillis >= interval) {
                // The tag is only updated when the action runs, so dropped taps do not extend the
                // window.
                clickedView.setTag(
                    cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis,
                    SystemClock.uptimeMillis()
                )
                action(clickedView)
            }
        }
    }

    /** 初始化隐私政策文本 */
    @SuppressLint("InflateParams")
    private fun initPrivacyText() {
        // Null means the text ends "…、《儿童个人信息保护协议》及《用户服务协议》" with no operator term.
        setupProtocolText(null)
    }

    /** 创建隐私政策点击 Span */
    private fun setClickableSpanSecret(): SpannableString {
        val privacyText = "《用户隐私政策》"
        // The span covers the whole bracketed label, from 0 to its length, so tapping any
        // character opens the privacy policy.
        val privacyPolicyText = SpannableString(privacyText)
        val privacySpan = object : SpannableClickable(
            ResourcesCompat.getColor(
                resources,
                cn.veldara.and.libapp.R.color.black, null
            )
        ) {
            override fun onClick(widget: View) {
                CommonServiceHelper.openPrivacyPolicy()
            }
        }
        privacyPolicyText.setSpan(
            privacySpan,
            0,
            privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return privacyPolicyText
    }

    /** 创建儿童隐私政策点击 Span */
    private fun setClickableSpanYoung(): SpannableString {
        val safeChildText = "《儿童个人信息保护协议》"
        // Same pattern as the privacy label, opening the children's protection page.
        val childProtocolText = SpannableString(safeChildText)
        val safeChildLabelSpan = object : SpannableClickable(
            ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null)
        ) {
            override fun onClick(widget: View) {
                CommonServiceHelper.openChildrenPage()
            }
        }
        childProtocolText.setSpan(
            safeChildLabelSpan,
            0,
            safeChildText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return childProtocolText
    }

    /** 创建用户服务协议点击 Span */
    private fun setClickableSpanService(): SpannableString {
        val text = "《用户服务协议》"
        // Same pattern, opening the user agreement.
        val userServiceSpan = SpannableString(text)
        val span = object : SpannableClickable(
            ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null)
        ) {
            override fun onClick(widget: View) {
                CommonServiceHelper.openUserAgreement()
            }
        }
        userServiceSpan.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return userServiceSpan
    }

    private fun setClickableSpanOperator(shanYanPolo: ShanYanPolo): SpannableString {
        // The text starts with a space, and the span is set over operatorProtocolText.length, so
        // the space is clickable too.
        val text = " 《${shanYanPolo.protocolName}》"
        val operatorProtocolText = SpannableString(text)
        val span = object : SpannableClickable(
            ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null)
        ) {
            override fun onClick(widget: View) {
                val protocolUrl = shanYanPolo.protocolUrl
                // A null protocolUrl makes the tap do nothing.
                if (protocolUrl != null) {
                    CommonServiceHelper.openGPSPermissionTips(protocolUrl)
                }
            }
        }
        operatorProtocolText.setSpan(span, 0, operatorProtocolText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return operatorProtocolText
    }

    /**
     * 显示协议说明弹窗
     */
    private fun showProtocolTipsDialog(isOneKeyLogin: Boolean) {
        // Any existing dialog is closed and dropped first, so at most one dialog is referenced at
        // a time.
        dismissProtocolDialog()
        protocolDialog = BottomSheetDialog(this, cn.veldara.and.libapp.R.style.BottomSheetDialogStyle)
        val dialogLayoutBinding = DialogAccountProtocolTipsBinding.inflate(layoutInflater)
        dialogLayoutBinding.protocolView.apply {
            // LinkMovementMethod is needed for the clickable spans in this TextView to receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(
                this@ActLogin,
                cn.veldara.and.libapp.R.color.black
            )
            text = createProtocolTipsText(this@ActLogin, isOneKeyLogin)
        }
        // Agreeing only closes the dialog and ticks the box; the blocked action is not re-run, so
        // the user has to tap it again.
        onSingleClick(dialogLayoutBinding.agreeButton, SingleClickUtils.clickInterval) {
            if (!isFinishing && !isDestroyed) {
                dismissProtocolDialog()
                setProtocolChecked()
            }
        }
        // Cancel only closes the dialog and leaves the box unticked.
        onSingleClick(dialogLayoutBinding.cancelButton, SingleClickUtils.clickInterval) {
            if (!isFinishing && !isDestroyed) {
                dismissProtocolDialog()
            }
        }
        // Back press and outside touches cannot close the dialog, so only the two buttons can.
        protocolDialog?.setCancelable(false)
        protocolDialog?.setCanceledOnTouchOutside(false)
        protocolDialog?.setContentView(dialogLayoutBinding.root)
        // show() is called only when the dialog is not already showing.
        protocolDialog?.takeIf { !it.isShowing }?.show()
    }

    /**
     * Builds three coloured, clickable labels separated by single spaces, then freezes them into
     * an immutable SpannedString.
     */
    private fun createProtocolTipsText(context: Context, isOneKeyLogin: Boolean): SpannedString {
        val spannedString = SpannableStringBuilder()
        val privateSpan = SingleClickableSpan(SingleClickUtils.clickInterval, {
            CommonServiceHelper.openPrivacyPolicy()
        })
        // The start index is captured before append, and append returns the same builder, so its
        // length is the end index. The ranges come out as 0..8 for the privacy label, 9..21 for
        // the children's label and 22..30 for the service label.
        val privacyStart: Int = spannedString.length
        val spannedPrivate = spannedString.append("《用户隐私政策》")
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_login_FF2F80ED)),
            privacyStart,
            spannedPrivate.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The colour span and the click span share one range, so the coloured text is exactly the
        // tappable text.
        spannedString.setSpan(privateSpan, privacyStart, spannedPrivate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannedString.append(" ")
        val childrenStart: Int = spannedString.length
        // Each click span has its own debounce interval, separate from onSingleClick.
        val childrenSpan = SingleClickableSpan(SingleClickUtils.clickInterval, {
            CommonServiceHelper.openChildrenPage()
        })
        val spannedChildren = spannedString.append("《儿童个人信息保护协议》")
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_login_FF2F80ED)),
            childrenStart,
            spannedChildren.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannedString.setSpan(childrenSpan, childrenStart, spannedChildren.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannedString.append(" ")
        val userStart: Int = spannedString.length
        val userSpan = SingleClickableSpan(SingleClickUtils.clickInterval, {
            CommonServiceHelper.openUserAgreement()
        })
        val spannedUser = spannedString.append("《用户服务协议》")
        spannedString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_login_FF2F80ED)),
            userStart,
            spannedUser.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannedString.setSpan(userSpan, userStart, spannedUser.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The copy is immutable, so the returned text cannot be changed through the builder.
        return SpannedString(spannedString)
    }

    /**
     * 取消隐私协议弹窗
     */
    private fun dismissProtocolDialog() {
        // dismiss is only called when the dialog is showing, and the reference is cleared either
        // way, so the next call starts clean.
        protocolDialog?.takeIf { it.isShowing }?.dismiss()
        protocolDialog = null
    }

    /** 启动微信登录流程 */
    private fun startWxLogin() {
        // True means the box is unticked; the dialog has then been shown and login stops here.
        if (checkProtocolAgreed()) return
        wxLoginUtil = null
        // The helper is built on the application context, not the activity.
        wxLoginUtil = WxLoginUtil(
            FApp.getInstance(),
            object : WxLoginUtil.OnUserData {
                // A null userInfo shows a failure toast. Otherwise the server login is requested,
                // and its result comes back through loginResp.
                override fun onSuccess(userInfo: BeanWxUserInfo?) {
                    userInfo?.also {
                        logWarn("---userInfo:$it")
                        viewModel.requestWxLogin(it)
                    } ?: FToast.show("微信登录失败！")
                }

                override fun onError(msg: String?) {
                    FToast.show(msg ?: "微信登录失败！")
                }
            }
        )
        // Passes the same key that injectWxEntry stores the callback under, before login starts.
        WXEntryActivity.addPendingKey(WX_LOGIN_KEY, true)
        wxLoginUtil?.login()
    }

    /** 监听验证码输入变化，设置登录按钮状态 */
    private fun updateLoginButton(content: String?) {
        val isContentNonEmpty = (content != null && content.isNotEmpty())
        // Presence is the only check; the code length is not validated here.
        binding.mobileNumberLoginBtn.isEnabled = isContentNonEmpty
    }

    /** 监听手机号输入变化，设置获取验证码按钮状态 */
    private fun onPhoneNumberChanged(content: String?) {
        // Exactly 11 characters enables the get-code button and shows the clear icon. For example,
        // 10 or 12 characters disable the button.
        val isValidLength = (content != null && content.length == 11)
        if (isValidLength) {
            binding.clearMobileNumberView.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            binding.getSmsVerificationCodeBtn.isEnabled = true
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // while typing.
            binding.clearMobileNumberView.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
            binding.getSmsVerificationCodeBtn.isEnabled = false
        }
    }

    /** 检查协议是否同意 返回是否未同意（true表示阻止继续执行） */
    private fun checkProtocolAgreed(isOneKeyLogin: Boolean = false): Boolean {
        // The return value is inverted: true means not agreed and the caller must stop.
        if (!binding.protocolAgreeCheck.isChecked) {
            showProtocolTipsDialog(isOneKeyLogin)
            return true
        }
        return false
    }

    /** 设置协议文本显示效果 */
    @SuppressLint("InflateParams")
    private fun setupProtocolText(shanYanPolo: ShanYanPolo?) {
        // Rebuilding the text unticks the box, so the user must agree again.
        binding.protocolAgreeCheck.isChecked = false
        val movementMethod = CircleMovementMethod(
            ResourcesCompat.getColor(
                resources,
                cn.veldara.and.libapp.R.color.black,
                null
            ),
            ResourcesCompat.getColor(resources, cn.veldara.and.libapp.R.color.black, null)
        )
        val protocolText = SpannableStringBuilder()
        // The app's label from the package manager goes into the prefix.
        val agreePrefixText =
            "我已阅读并同意${
                com.dylanc.longan.application.applicationInfo
                    .loadLabel(com.dylanc.longan.application.packageManager)
            }的"
        protocolText.append(agreePrefixText)
        protocolText.append(setClickableSpanSecret())
        protocolText.append("、")
        protocolText.append(setClickableSpanYoung())
        // The joiners give "A、B及C" without an operator, or "A、B、C及D" with one.
        protocolText.append(
            if (shanYanPolo == null) {
                "及"
            } else {
                "、"
            }
        )
        protocolText.append(setClickableSpanService())
        shanYanPolo?.also {
            protocolText.append("及")
            protocolText.append(setClickableSpanOperator(it))
        }
        binding.protocolAgreeMessage.text = protocolText
        binding.protocolAgreeMessage.movementMethod = movementMethod
    }

    /** 开始倒计时 */
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // Any running timer is cancelled first, so a re-request never leaves two timers writing to
        // the view.
        cancelCountDown()

        binding.resetSmsVerificationCodeView.apply {
            // While counting down, the reset view takes no taps, so requestSmsCode cannot be
            // called again from it.
            isClickable = false
            setTextColor(ContextCompat.getColor(this@ActLogin, R.color.color_login_FFAFB0B4))
        }
        // 60000 ms total with 1000 ms ticks. A tick at 42700 ms shows 42, because integer division
        // floors.
        smsCountDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onFinish() {
                // The callbacks run after a delay, so each one checks that the activity is still
                // alive before touching views.
                if (isFinishing.not() && isDestroyed.not()) {
                    binding.resetSmsVerificationCodeView.apply {
                        // Makes the reset view tappable again, so it re-requests a code through
                        // onClick.
                        isClickable = true
                        setTextColor(ContextCompat.getColor(this@ActLogin, R.color.color_login_FF2F80ED))
                        text = "重新获取"
                    }
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing.not() && isDestroyed.not()) {
                    try {
                        val countdownFormat = "%ss后重新获取"
                        val countdownText = String.format(
                            countdownFormat,
                            (millisUntilFinished / 1000).toString()
                        )
                        binding.resetSmsVerificationCodeView.text = countdownText
                    } catch (e: Exception) {
                    }
                }
            }
        }.start()
    }

    /** 清空手机号输入 */
    private fun clearPhoneInput() {
        // Setting the text to null also fires the watcher, which disables the get-code button.
        binding.mobileNumberEditView.text = null
        binding.clearMobileNumberView.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
    }

    /** 短信验证码发送成功后的处理 */
    private fun onSmsCodeSent() {
        // The screen switches to code entry before the countdown starts, and the countdown then
        // writes into the now-visible reset view.
        showSmsCodeInput()
        startCountDown()
    }

    /** 登录结果处理 */
    private fun handleLoginResult(loginData: LoginData?) {
        // A null result does nothing; a non-null one is saved under store
        // "fdata_engine_login_user" and key "user" before the success toast.
        loginData?.also {
            FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", it)
            try {
                showToast("登录成功")
                // The one second delay lets the success toast show before login status is
                // broadcast and the page leaves through the overridden onBackPressed.
                launch {
                    delay(1000)
                    CommonServiceHelper.getCommonService().notifyLoginStatus(true)
                    onBackPressed()
                }
            } catch (exception: Exception) {
            }
        }
    }

    /** 切换登录方式显示（1：手机号登录，2：一键登录） */
    private fun switchLoginMode(loginMode: Int) {
        // Values other than 1 and 2 leave visibility unchanged.
        when (loginMode) {
            1 -> {
                binding.oneKeyLoginLayout.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
                binding.mobileNumberLoginLayout.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            }

            2 -> {
                binding.mobileNumberLoginLayout.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
                binding.oneKeyLoginLayout.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
            }
        }
    }

    /** 显示短信验证码输入界面 */
    @SuppressLint("SetTextI18n")
    private fun showSmsCodeInput() {
        binding.mobileNumberLoginLabelView.text = "输入验证码"
        // The number is read from the phone input, which keeps its text after it is hidden below.
        val phoneNumber = binding.mobileNumberEditView.text?.toString()
        binding.mobileNumberLoginDescriptionView.text = buildString {
            append("验证码已发送至")
            append("+86 ")
            append(phoneNumber)
        }
        // The phone input and the get-code button become INVISIBLE, and the code input becomes
        // VISIBLE.
        binding.mobileNumberEditLayout.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
        binding.getSmsVerificationCodeBtn.takeIf { it.visibility != View.INVISIBLE }?.visibility = View.INVISIBLE
        binding.smsVerificationCodeEditLayout.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
        // The code field is cleared, and the login button is disabled until a new code is typed.
        binding.smsVerificationCodeEditView.text = null
        binding.mobileNumberLoginBtn.isEnabled = false
        binding.mobileNumberLoginBtn.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
    }

    /** 取消倒计时 */
    private fun cancelCountDown() {
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
    }

    /** 获取短信验证码处理 */
    private fun requestSmsCode() {
        // The keyboard is hidden before the protocol check, so it closes even when the request is
        // blocked.
        window?.also {
            WindowCompatUtils.hideSoftInput(it)
        }
        if (checkProtocolAgreed()) return
        val phoneNumber = binding.mobileNumberEditView.text?.toString()
        // Only emptiness is checked here; the 11-digit rule is enforced by the button's enabled
        // state.
        if (phoneNumber.isNullOrEmpty()) {
            showToast("手机号码不能为空！")
            return
        }

        viewModel.requestSmsCode(phoneNumber)
    }

    /** 短信验证码登录处理 */
    private fun loginWithSmsCode() {
        window?.also {
            WindowCompatUtils.hideSoftInput(it)
        }
        val phoneNumber = binding.mobileNumberEditView.text?.toString()
        val smsCode = binding.smsVerificationCodeEditView.text?.toString()
        // Checks run in order: protocol, then phone, then code, and the first failure returns.
        // Because each failing branch returns, the compiler treats both strings as non-null below.
        when {
            checkProtocolAgreed() -> return
            phoneNumber.isNullOrEmpty() -> {
                showToast("手机号码不能为空！")
                return
            }

            smsCode.isNullOrEmpty() -> {
                showToast("验证码不能为空！")
                return
            }
        }
        // The third argument is passed as null.
        viewModel.requestSmsLogin(phoneNumber, smsCode, null)
    }

    /** 设置协议选中 */
    private fun setProtocolChecked() {
        binding.protocolAgreeCheck.isChecked = true
    }

    override fun onDestroy() {
        // Timers, the WeChat callback and the dialog are released before super.onDestroy.
        pendingTimer?.cancel()
        // The helper sits in the companion, so its callback is cleared here even though the field
        // itself stays set.
        wxLoginUtil?.clearCallback()
        dismissProtocolDialog()
        cancelCountDown()
        super.onDestroy()
    }

    private fun reserved() {
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which falls into the empty else branch.
        when (v?.id) {
            R.id.get_sms_verification_code_btn -> requestSmsCode()
            // The reset view takes the same path as the first request, including the protocol and
            // empty-number checks.
            R.id.reset_sms_verification_code_view -> requestSmsCode()
            R.id.mobile_number_login_btn -> loginWithSmsCode()
            R.id.clear_mobile_number_view -> clearPhoneInput()
            R.id.back_view -> onBackPressed()
            R.id.protocol_agree_frame -> {
                // The box is only toggled when checkCanProceed reports true.
                CommonServiceHelper.getCommonService().checkCanProceed {
                    if (it) {
                        binding.protocolAgreeCheck.isChecked = !binding.protocolAgreeCheck.isChecked
                    }
                }
            }

            R.id.wechat_platform_login_view -> {
                // WeChat login only starts when checkCanProceed reports true, and startWxLogin
                // still checks the protocol box itself.
                CommonServiceHelper.getCommonService().checkCanProceed {
                    if (it) {
                        startWxLogin()
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // The literal is on the left, so a null targetPath simply fails the match. Only the home
        // route navigates, passing this intent's extras; every case then finishes.
        if ("/home/act/ActHome" == targetPath) {
            CommonServiceHelper.navigateTo(targetPath, intent.extras, true)
        }
        finish()
    }
}
