package cn.veldara.and.libapp.extensions

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.base.common.extensions.fragmentBinding

/**
 * Fragment 的 ViewBinding 委托: base's fragmentBinding with libapp's Method.
 */
inline fun <reified VB : ViewBinding> Fragment.FBinding(method: Method = Method.INFLATE): FragmentBindingDelegate<VB> =
    fragmentBinding(if (method == Method.BIND) cn.veldara.and.base.common.extensions.Method.BIND else cn.veldara.and.base.common.extensions.Method.INFLATE)
