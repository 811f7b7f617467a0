/*
 * Each read of loginService calls CommonServiceHelper.getCommonService again instead of keeping a
 * reference.
 */
package com.zalmevo.module.login.repository.viewModel

import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.service.ICommonService

internal val loginService: ICommonService get() = CommonServiceHelper.getCommonService();
