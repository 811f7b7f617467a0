/*
 * Purchase contract that extends IRouterServer: a VIP dialog, a dialog for a pod change, choosing
 * a pay type, and two order-creation calls. The two order calls differ in the host they run from,
 * a dialog fragment or a plain fragment. Every method returns Unit, so results come back only
 * through callbacks.
 */
package com.veltavio.proxy.common.service

import android.app.Activity
import androidx.fragment.app.FragmentManager
import cn.veldara.and.base.base.FBaseActivity
import cn.veldara.and.base.base.FBaseDialogFragment
import cn.veldara.and.base.base.FBaseFragment
import cn.veldara.and.base.router.IRouterServer
import com.veltavio.proxy.common.helper.PayFromModule

/**
 * 购买组件
 */
interface IPaymentService : IRouterServer {
    /**
     * Only fm and payFromModule are required; every other argument has a default, with checkStatus
     * false and the rest null.
     */
    fun showVipDialog(
        fm: FragmentManager,
        payFromModule: PayFromModule,
        title: String? = null,
        msg: String? = null,
        okBtnString: String? = null,
        extraStr: String? = null,
        callBack: ICommonCallBack<Any>? = null,
        activity: Activity? = null,
        checkStatus: Boolean = false,
        adBtnString: String? = null
    )

    fun showPodNetChangeDialog(
        fm: FragmentManager,
        podId: String,
        proxyType: String,
        proxyEndTime: String,
        callBack: ((Boolean) -> Unit)? = null
    )

    fun pickPayType(
        context: FBaseActivity,
        payType: (String?) -> Unit
    )

    /**
     * orderIdBack must be given, while payResult may be null.
     */
    fun createOrder(
        fragment: FBaseDialogFragment,
        podId: String?,
        payType: String,
        goodsId: String?,
        proxyType: String,
        count: String,
        orderIdBack: ((String?) -> Unit),
        payResult: ((Boolean) -> Unit)?
    )

    /**
     * Unlike createOrder, this call takes currentCategory and has no order-id callback.
     */
    fun createFragmentOrder(
        fragment: FBaseFragment,
        podId: String?,
        payType: String,
        goodsId: String?,
        currentCategory: String,
        proxyType: String,
        count: String,
        payResult: ((Boolean) -> Unit)?
    )
}
