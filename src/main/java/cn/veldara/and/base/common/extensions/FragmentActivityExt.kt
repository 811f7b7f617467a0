/*
 * Runs a runtime-permission request through PermissionX, set up by a PermissionConfig built from
 * the caller's block. The config decides whether a reason dialog is shown before the request,
 * after a denial, or not at all. Every dialog is a PermissionDialog that shows a message from the
 * config, and only while runIfAlive finds the activity alive. The final RequestCallback calls
 * onSucceed when every permission is granted and onFailure otherwise.
 */
package cn.veldara.and.base.common.extensions

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.permission.PermissionConfig
import cn.veldara.and.base.permission.PermissionDialog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback

fun FragmentActivity.startApplyPermission(
    block: (PermissionConfig.Builder) -> Unit,
    onSucceed: () -> Unit,
    onFailure: () -> Unit = {}
) {
    val config = PermissionConfig.build { block(this) }
    val scope = PermissionX.init(this)
        .permissions(config.permissions)
    // When both flags are set, the reason callback is registered only in the after-request branch
    // below, so it is never attached twice.
    if (config.isExplainReasonBeforeRequest) {
        scope.explainReasonBeforeRequest()
        if (!config.isExplainReasonAfterRequest) {
            // Registered here only when the reason is wanted before but not after the request; a
            // null message shows no dialog.
            scope.onExplainRequestReason(ExplainReasonCallback { scope, _ ->
                config.explainRequestReasonMessage?.let { message ->
                    this@startApplyPermission.runIfAlive {
                        scope.showRequestReasonDialog(
                            PermissionDialog(
                                it,
                                config.permissions,
                                message
                            )
                        )
                    }
                }
            })
        }
    }
    if (config.isExplainReasonAfterRequest)
        scope.onExplainRequestReason(ExplainReasonCallback { scope, _ ->
            config.explainRequestReasonMessage?.let { message ->
                this@startApplyPermission.runIfAlive {
                    scope.showRequestReasonDialog(
                        PermissionDialog(
                            it,
                            config.permissions,
                            message
                        )
                    )
                }
            }
        })
    // The settings dialog likewise needs a non-null forwardToSettingsMessage and a live activity.
    scope.onForwardToSettings(ForwardToSettingsCallback { scope, _ ->
        config.forwardToSettingsMessage?.let { message ->
            this@startApplyPermission.runIfAlive {
                scope.showForwardToSettingsDialog(
                    PermissionDialog(
                        it,
                        config.permissions,
                        message
                    )
                )
            }
        }
    }).request(RequestCallback { isAllGranted, _, _ ->
        if (isAllGranted)
            onSucceed()
        else
            onFailure()
    })
}

/**
 * Does nothing when the receiver is null, finishing or destroyed; otherwise passes the non-null
 * activity to operation.
 */
inline fun <T : Activity> T?.runIfAlive(operation: (T) -> Unit) {
    if (this != null && !this.isFinishing && !this.isDestroyed) {
        operation(this)
    }
}

fun <T : Activity> T.asContext(): Context = this
