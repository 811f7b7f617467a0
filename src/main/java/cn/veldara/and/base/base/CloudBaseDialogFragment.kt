/*
 * Base dialog fragment that keeps one full-screen Dialog per instance, shows it centered at full
 * width on a transparent background, and guards showing against duplicate tags and state-loss
 * errors. onCreateDialog builds or reuses mDialog and applies the onTouchDismiss() flag to
 * cancellation. onViewCreated then styles the window through initDialog, so styling only happens
 * for dialogs that create a view.
 */
package cn.veldara.and.base.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import cn.veldara.and.libapp.R

/**
 * Dialog基类
 *
 */
abstract class CloudBaseDialogFragment : FBaseDialogFragment() {

    open var mDialog: Dialog? = null

    /**
     * 初始化Dialog的相关界面项目
     */
    open fun initDialog() {
        dialog?.window?.run {
            setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        resources, android.R.color.transparent, null
                    )
                )
            )
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setWindowAnimations(R.style.CenterInDialogAnimation)
        }
    }

    /**
     * 创建Dialog对象必须要实现的方法
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An mDialog that is already set is reused, so a subclass can assign its own Dialog before
        // this runs.
        if (null == mDialog) {
            mDialog = Dialog(requireActivity(), R.style.DialogFullScreen)
        }
        // One onTouchDismiss() result drives outside-touch, back-key and fragment cancellation, so
        // the three settings always agree.
        mDialog?.setCanceledOnTouchOutside(onTouchDismiss())
        mDialog?.setCancelable(onTouchDismiss())
        mDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setCancelable(onTouchDismiss())
        // The superclass dialog is returned only if mDialog is null at this point.
        return mDialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is styled here, after the view exists, rather than when the dialog is built.
        initDialog()
    }

    /**
     * 显示Dialog
     *
     * @param manager 管理器
     * @param tag     标签
     */
    override fun show(manager: FragmentManager, tag: String?) {
        //当多次弹出同一特定标签的Dialog时，把之前旧的从堆栈里移除即可
        val oldDialog = manager.findFragmentByTag(tag)
        // Removing the fragment already registered under this tag stops repeated shows from
        // stacking; commitAllowingStateLoss lets the removal go ahead even after state is saved.
        if (oldDialog != null) {
            val transaction = manager.beginTransaction()
            transaction.remove(oldDialog)
            transaction.commitAllowingStateLoss()
        }

        //显示时可能抛出IllegalStateException，这里捕获处理
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            //ignore
        }
    }
}
