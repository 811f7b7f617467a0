/*
 * Extension functions on Activity, FragmentActivity and Fragment that check whether an activity is
 * still usable, pass window bar styling to WindowCompatUtils, defer work until the current
 * thread's message queue is idle, and show progress dialogs. applyPermission builds a
 * PermissionConfig from a builder block and sets up a PermissionX request from it, with reason and
 * settings dialogs. It then calls onSucceed or onFailure depending on the grant result. Its dialog
 * callbacks check isFinishing and isDestroyed, so no dialog opens on a dying activity.
 */
package cn.veldara.and.libapp.extensions

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.permission.PermissionConfig
import cn.veldara.and.base.permission.PermissionDialog
import cn.veldara.and.libapp.base.ProgressDialog
import cn.veldara.and.libapp.util.WindowCompatUtils
import com.permissionx.guolindev.PermissionX

fun <TT : Activity> TT.asContext(): Context = this

fun <TT : Activity> TT.asActivity(): TT = this

/**
 * True for a null, finishing or destroyed activity; the null check short-circuits, so the two
 * flags are read only on a non-null receiver.
 */
fun <TT : Activity?> TT?.isActivityGone() = this == null || this.isFinishing || this.isDestroyed

/**
 * activity 为 null 时返回 null
 * 否则返回的是 ProgressDialog
 *
 * @param activity 提供 supportFragmentManager 的 Activity
 * @return ProgressDialog? 进度对话框
 */
fun AppCompatActivity.getProgressDialog(activity: AppCompatActivity?) =
    activity?.let { ProgressDialog.show(it.supportFragmentManager) }

/**
 * Runs operation with the non-null receiver only while it is neither finishing nor destroyed;
 * otherwise nothing happens.
 */
inline fun <T : Activity?> T.runIfAlive(operation: (T) -> Unit) {
    if (this != null && !isFinishing && !isDestroyed) {
        operation(this)
    }
}

/**
 * 导航栏状态
 *
 */
fun <TT : Activity> TT.hideSystemBars() {
    // The safe call skips the change when window is null, and each helper below follows the same
    // pattern.
    window?.let { WindowCompatUtils.hideSystemBars(it) }
}

fun <TT : Activity> TT.hideStatusBar() {
    window?.let { WindowCompatUtils.hideStatusBar(it) }
}

fun <TT : Activity> TT.setStatusBarLight() {
    window?.let { WindowCompatUtils.setStatusBarLight(it) }
}

fun <TT : Activity> TT.setNavigationBarLight() {
    window?.let { WindowCompatUtils.setNavigationBarLight(it) }
}

fun <TT : Activity> TT.setNavigationBarDark() {
    window?.let { WindowCompatUtils.setNavigationBarDark(it) }
}

fun <TT : Activity> TT.setFullScreen() {
    window?.let { WindowCompatUtils.setFullScreen(it) }
}

fun <TT : Activity> TT.setWindowTransparent() {
    window?.let { WindowCompatUtils.setWindowTransparent(it) }
}

fun <TT : Activity> TT.hideNavigationBar() {
    window?.let { WindowCompatUtils.hideNavigationBar(it) }
}

fun <TT : Activity> TT.runOnIdle(block: () -> Unit) {
    // Looper.myQueue() belongs to the calling thread, so block runs the next time that thread's
    // looper has no pending messages.
    Looper.myQueue().addIdleHandler {
        //MessageQueue.IdleHandler
        block()
        // Returning false removes the idle handler after one run; true would run block on every
        // idle pass.
        return@addIdleHandler false
    }
}

fun FragmentActivity.applyPermission(
    block: PermissionConfig.Builder.() -> Unit, onSucceed: () -> Unit, onFailure: () -> Unit = {}
) {
    val permissionConfig = PermissionConfig.create(block)
    val requestInstance = PermissionX.init(this).permissions(permissionConfig.permissions)
    if (permissionConfig.isExplainReasonBeforeRequest) {
        requestInstance.explainReasonBeforeRequest()
        // The reason handler is registered here only when the after-request flag is off, because
        // the next branch registers it otherwise, so exactly one handler exists when either flag
        // is set.
        if (!permissionConfig.isExplainReasonAfterRequest) {
            requestInstance.onExplainRequestReason { scope, _ ->
                val explainMessage = permissionConfig.explainRequestReasonMessage
                // A null message means no dialog is shown.
                if (explainMessage != null) {
                    if (isFinishing || isDestroyed) {
                        //Activity 销毁时不显示
                        return@onExplainRequestReason
                    }
                    val dialog = PermissionDialog(
                        this, permissionConfig.permissions, explainMessage
                    )
                    scope.showRequestReasonDialog(dialog)
                }
            }
        }
    }
    if (permissionConfig.isExplainReasonAfterRequest) {
        requestInstance.onExplainRequestReason { scope, _ ->
            val explainMessage = permissionConfig.explainRequestReasonMessage
            if (explainMessage != null) {
                if (isFinishing || isDestroyed) {
                    //Activity 销毁时不显示
                    return@onExplainRequestReason
                }
                val dialog = PermissionDialog(
                    this, permissionConfig.permissions, explainMessage
                )
                scope.showRequestReasonDialog(dialog)
            }
        }
    }
    // PermissionX calls this for permanently denied permissions, and a dialog is shown only when a
    // settings message is configured.
    requestInstance.onForwardToSettings { scope, _ ->
        val forwardToSettingsMessage = permissionConfig.forwardToSettingsMessage
        if (forwardToSettingsMessage != null) {
            if (isFinishing || isDestroyed) {
                //Activity 销毁时不显示
                return@onForwardToSettings
            }
            val dialog = PermissionDialog(this, permissionConfig.permissions, forwardToSettingsMessage)
            scope.showForwardToSettingsDialog(dialog)
        }
    }.request { allGranted, _, _ ->
        if (allGranted) {
            // allGranted is false if any requested permission was denied, which routes to
            // onFailure (a no-op by default).
            onSucceed()
        } else {
            onFailure()
        }
    }
}

/**
 * Uses the fragment argument's childFragmentManager, not the receiver's, and passes forad
 * unchanged.
 */
fun Fragment.createProgressDialog(fragment: Fragment, forad: Boolean = true) =
    ProgressDialog.show(fragment.childFragmentManager, forad)
