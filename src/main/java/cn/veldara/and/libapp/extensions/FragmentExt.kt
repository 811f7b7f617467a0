/*
 * Extensions on a Fragment that change the host activity's window system bars, run a PermissionX
 * request with dialogs, queue work for when the main thread is idle, and run code only while the
 * fragment is attached. The window helpers do nothing when the fragment has no activity or the
 * activity has no window. startApplyPermission builds a config from the caller's block and
 * registers the dialog callbacks, each through runWhenAttached. It then starts the request and
 * reports the result through onSucceed or onFailure.
 */
package cn.veldara.and.libapp.extensions

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import cn.veldara.and.base.permission.PermissionConfig
import cn.veldara.and.base.permission.PermissionDialog
import cn.veldara.and.libapp.util.WindowCompatUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback

fun <T : Fragment> T.hideStatusBar() {
    activity?.window?.let {
        WindowCompatUtils.hideStatusBar(it)
    }
}

fun <T : Fragment> T.showStatusBar() {
    activity?.window?.let {
        WindowCompatUtils.showStatusBar(it)
    }
}

fun <T : Fragment> T.hideNavigationBar() {
    activity?.window?.let {
        WindowCompatUtils.hideNavigationBars(it)
    }
}

fun <T : Fragment> T.lightNavigationBar() {
    activity?.window?.let {
        WindowCompatUtils.setNavigationBarLight(it)
    }
}

fun <T : Fragment> T.transparentNavigationBar() {
    activity?.window?.let {
        WindowCompatUtils.showNavigationBars(it)
    }
}

fun <T : Fragment> T.darkNavigationBar() {
    activity?.window?.let {
        WindowCompatUtils.setNavigationBarDark(it)
    }
}

fun <T : Fragment> T.lightStatusBar() {
    activity?.window?.let {
        WindowCompatUtils.setStatusBarLight(it)
    }
}

fun <T : Fragment> T.transparentStatusBar() {
    activity?.window?.let {
        WindowCompatUtils.hideSystemBars(it)
    }
}

fun <T : Fragment> T.startApplyPermission(
    block: PermissionConfig.Builder.() -> Unit,
    onSucceed: () -> Unit,
    onFailure: () -> Unit
) {
    val config = PermissionConfig.build { block() }
    val permissionBuilder = PermissionX.init(this)
        .permissions(config.permissions)
    // The inner check keeps the explain callback from being registered twice when both flags are
    // set, because the after-request branch below registers the same dialog.
    if (config.isExplainReasonBeforeRequest) {
        permissionBuilder.explainReasonBeforeRequest()
        if (!config.isExplainReasonAfterRequest) {
            permissionBuilder.onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
                config.explainRequestReasonMessage?.let {
                    // The dialog is built only while the fragment is added and not detached;
                    // otherwise nothing is shown.
                    runWhenAttached { context ->
                        scope.showRequestReasonDialog(
                            PermissionDialog(context, config.permissions, it)
                        )
                    }
                }
            })
        }
    }
    if (config.isExplainReasonAfterRequest) {
        permissionBuilder.onExplainRequestReason(ExplainReasonCallback { scope, deniedList ->
            config.explainRequestReasonMessage?.let {
                runWhenAttached { context ->
                    scope.showRequestReasonDialog(
                        PermissionDialog(context, config.permissions, it)
                    )
                }
            }
        })
    }

    // As with the explain dialog, no settings dialog is shown when forwardToSettingsMessage is
    // null.
    permissionBuilder.onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
        config.forwardToSettingsMessage?.let {
            runWhenAttached { context ->
                scope.showForwardToSettingsDialog(
                    PermissionDialog(context, config.permissions, it)
                )
            }
        }
    }).request(RequestCallback { allGranted, grantedList, deniedList ->
        if (allGranted) {
            onSucceed()
        } else {
            // Any denied permission ends here, even when others were granted; the granted and
            // denied lists are not passed on.
            onFailure()
        }
    })
}

fun <T : Fragment> T?.doIdleTask(block: () -> Unit) {
    if (this == null) return
    // The view is checked only when the task is scheduled, not when block later runs.
    if (this.view == null) {
        return
    }
    // Both branches add to the main thread's queue, so block always runs on the main thread,
    // whichever thread calls this.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Looper.myQueue().addIdleHandler {
            block()
            // Returning false removes the handler after one run, so block runs once, the next time
            // the main queue has no pending messages.
            return@addIdleHandler false
        }
    } else {
        Looper.getMainLooper().queue.addIdleHandler {
            block()
            return@addIdleHandler false
        }
    }
}

/**
 * The operation runs at once only for a non-null fragment that has a context, is added and is not
 * detached; in any other case it is dropped.
 */
fun <T : Fragment> T?.runWhenAttached(operation: (Context) -> Unit) {
    this ?: return
    context ?: return
    if (isAdded && !isDetached) {
        // requireContext cannot throw here because context was checked as non-null just above.
        val context: Context = requireContext()
        operation(context)
    }
}
