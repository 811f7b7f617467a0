/*
 * Lets a user change a team account's password by entering the account, a new password twice and a
 * security phrase, then passing them to ViewModelLogin. Text watchers on the four fields keep the
 * submit button enabled only while every field has text. A tap runs submit(), which checks the
 * fields in order and stops at the first problem with a toast. When setTeamPwLiveData reports
 * true, the screen may log the user out and back in, then closes. The account sent last is kept in
 * a field so the success handler can compare it with the logged-in account.
 */
package com.zalmevo.module.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.base.VBaseActivity
import cn.veldara.and.libapp.extensions.SingleClickableSpan
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.util.SingleClickUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.HomeServiceHelper
import com.zalmevo.module.login.databinding.ActSetTeamPasswordBinding
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import kotlin.jvm.JvmField

@Route(path = "/login/act/ActResetPassword")
class ActSetPassword : VBaseActivity() {

    @JvmField
    @Autowired
    var teamAccount: String? = null

    val viewModel by viewModels<ViewModelLogin>()

    private val vBinding by lazy { ActSetTeamPasswordBinding.inflate(layoutInflater) }

    /**
     * Account from the latest submit. It is set just before the request so the success observer
     * can tell whether the changed account is the one currently logged in.
     */
    private var account = ""

    override fun createBinding(): ViewBinding? {
        return vBinding
    }

    override fun onUiInit(savedInstanceState: Bundle?) {
        setTitleText("修改团购账号密码")
        setupBackButton()
        // The pre-fill runs before the watchers are attached, so it does not trigger
        // refreshSubmitState.
        teamAccount?.let {
            vBinding.teamLoginAccountEditView.setText(it)
        }
        vBinding.teamLoginDescriptionView.text = createTeamTopDesc()
        vBinding.teamLoginDescriptionView.movementMethod = LinkMovementMethod.getInstance()

        vBinding.teamLoginAccountEditView.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })
        vBinding.teamLoginAccountNewPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })
        vBinding.teamLoginAccountCheckPassword.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })
        vBinding.teamLoginAccountSk.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }

        })


        // Only a true value is handled. If the changed account is the logged-in one, the session
        // is logged out and login is started again before the page closes 500 ms later.
        observeLiveData(viewModel.setTeamPwLiveData) {
            if (it == true) {
                showToast("操作成功!")

                //操作成功，关闭当前页面
                if (CommonServiceHelper.getCommonService().isLoggedIn() && CommonServiceHelper.getCommonService().getUserAccount() == account) {
                    // 登录账号被修改时。退出登录
                    CommonServiceHelper.getCommonService().logout()

                    // 重新调用登录接口
                    CommonServiceHelper.login()
                }
                finishCurrentActivityDelayed(500)
            }
        }

        observeLiveData(viewModel.showMsg) {
            showToast(it)
        }


        // The button is made unclickable for 1000 ms after each tap, so quick repeat taps cannot
        // send duplicate requests.
        val tv = vBinding.teamLoginSetPw
        tv.setOnClickListener {
            tv.isClickable = false
            submit()
            // delay 执行
            tv.postDelayed({
                tv.isClickable = true
            }, 1000)
        }
    }

    /**
     * Enabled only when all four fields are non-empty. Each field's afterTextChanged calls this
     * after every edit.
     */
    private fun refreshSubmitState(){
        val isEnable =
            !vBinding.teamLoginAccountEditView.text.isNullOrEmpty() &&
            !vBinding.teamLoginAccountNewPassword.text.isNullOrEmpty() &&
            !vBinding.teamLoginAccountCheckPassword.text.isNullOrEmpty() &&
            !vBinding.teamLoginAccountSk.text.isNullOrEmpty()

        vBinding.teamLoginSetPw.isEnabled = isEnable
    }

    private fun submit(){
        val account = vBinding.teamLoginAccountEditView.text?.toString()
        if(account.isNullOrEmpty()){
            showToast("团队账号不能为空！")
            return
        }

        val password = vBinding.teamLoginAccountNewPassword.text?.toString()
        if(password.isNullOrEmpty()){
            showToast("新密码不能为空！")
            return
        }
        val checkPassword = vBinding.teamLoginAccountCheckPassword.text?.toString()
        // An empty confirmation and a mismatch show the same toast.
        if(checkPassword.isNullOrEmpty() || password != checkPassword){
            showToast("两次密码输入不一致！")
            return
        }



        val sk = vBinding.teamLoginAccountSk.text?.toString()
        if (sk.isNullOrEmpty()){
            showToast("密保口令不能为空！")
            return
        }

        // Stored only after every check has passed, so a rejected tap leaves the earlier value in
        // place.
        this.account = account

        // The earlier isNullOrEmpty check makes the non-null assertion hold here.
        viewModel.setTeamPassword(account, password!!, sk)

    }

    /**
     * Builds the description text and freezes it as an immutable SpannedString. The clickable part
     * opens the service chat through homeService and does nothing if that service is null. Its
     * lambda refers to the activity, falling back to this page when activityRef gives nothing.
     */
    private fun createTeamTopDesc() = SpannableStringBuilder().apply {
        append("团购账号由官方统一分配")
        append("\n")
        append("如遗忘密保口令，请")
        val ss = SingleClickableSpan(SingleClickUtils.getClickInterval(), {
            HomeServiceHelper.homeService?.startWxService(activityRef?.get() ?: this@ActSetPassword, false)
        })

        // The text before this point is 11 + 1 + 9 characters, so start is 21.
        val start = length
        // Arguments are evaluated left to right, so the start is the length before the append and
        // the end is the length after it, which is 21 to 25 for the four appended characters. Both
        // spans cover the same range.
        setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    FApp.getAppContext(),
                    com.zalmevo.module.login.R.color.color_132BFE
                )
            ),
            length,
            append("联系客服").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setSpan(
            ss, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        append("~")

    }.run {
        SpannedString(this)
    }


    /**
     * Removes the clickable spans, which hold a reference to this activity, before the base class
     * is torn down.
     */
    override fun onDestroy() {
        removeClickableSpans(vBinding.teamLoginDescriptionView)
        super.onDestroy()
    }
}
