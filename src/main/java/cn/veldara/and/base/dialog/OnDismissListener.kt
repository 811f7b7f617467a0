package cn.veldara.and.base.dialog

/**
 * 弹窗消散监听器
 */
interface OnDismissListener {
    // 提供参数，用于标记界面是被挤走了(true)，还是正常销毁
    fun onDismiss(isCrowdOut: Boolean)
}
