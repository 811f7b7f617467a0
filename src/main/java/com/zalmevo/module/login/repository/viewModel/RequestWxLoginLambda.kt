/*
 * Login callback that saves info.nickname under key wx_name, waits 1500 ms, then posts the
 * nullable result and clears the loading flag.
 */
package com.zalmevo.module.login.repository.viewModel

import cn.veltavio.fmmkv.FDataStore
import com.veltavio.proxy.common.entity.LoginData
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import kotlinx.coroutines.delay

internal class RequestWxLoginLambda(
    private val info: BeanWxUserInfo,
    private val viewModel: ViewModelLogin,
) : suspend (LoginData?, Int, String?) -> Unit {

    override suspend fun invoke(
        data: LoginData?,
        code: Int,
        s: String?
    ) {
        FDataStore.getInstance().putStringIn("fdata_engine_login_user", "wx_name", info.nickname)
        delay(1500)

        // Setting value directly requires running on the main thread; code and s are never read.
        viewModel.loginResp.value = data
        viewModel.showLoading.value = false
    }
}
