/*
 * saveUserInfo stores the user info as a parcelable through the FDataStore engine and returns the
 * engine's Boolean result.
 */
package com.zalmevo.module.login.repository.viewModel

import cn.veltavio.fmmkv.FDataStore
import com.veltavio.proxy.common.entity.UserInfoData

internal suspend fun saveUserInfo(userInfo: UserInfoData?): Boolean {
    // The engine receives fdata_engine_login_user and user_info together with the value, which may
    // be null.
    return FDataStore.getEngine().putParcelableIn("fdata_engine_login_user", "user_info", userInfo);
}
