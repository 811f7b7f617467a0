/*
 * Runs features only after Android runtime permissions are held: each request method first checks
 * the permission and, if it is already granted, runs the granted callback at once. Otherwise most
 * methods look up a Once tag. If the tag was not marked within the last day, they mark it and run
 * a PermissionX request configured through PermissionConfig, reporting the result through the
 * granted or denied callback. Later calls that day show appSetting's dialog instead, which sends
 * the user to a system settings screen. An optional showPermissionNotice callback gets true just
 * before a system prompt and false when a result or dialog choice comes back. The class keeps no
 * fields, so the Once tag store, shared by several methods, is the only state between calls.
 */
package cn.veldara.and.base.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.base.common.toast.FToast

import com.hjq.permissions.XXPermissions
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

import jonathanfinerty.once.Once

import java.util.concurrent.TimeUnit

/**
 * Holds no fields: every method works from the activity and callbacks it is given plus the
 * persisted Once tags, so any instance behaves like any other.
 */
class FPermission {

    /**
     *
     * 申请权限
     * @param needFinish 不允许授权，是否关闭当前页面
     */
    private fun appSetting(act: FragmentActivity, msg: String, needFinish: Boolean = false, denied: () -> Unit = { }, showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null) {
        // Builds a two-button dialog and shows it on the activity's support fragment manager.
        // Neither button reports a grant back to the caller: the positive path only opens a
        // settings screen, so the caller learns nothing more unless it checks the permission again
        // later.
        CommonDialogFragment.Builder().msg(msg).title("权限申请").positiveBtn("去授予").negativeBtn("取消")
            .interceptBackEvent(true).callBack(object : CommonDialogFragment.CPCallback<View> {
                // Cancel path: hides the caller's notice, runs denied, shows a cancellation toast,
                // and finishes the activity only when needFinish is true, which the audio and both
                // camera requests pass.
                override fun onDisagree(t: View) {
                    showPermissionNotice?.invoke(false)
                    denied.invoke()
                    FToast.show("您未授予必要的权限，操作已取消！")
                    if (needFinish) {
                        act.finish()
                    }
                }

                // Confirm path: chooses a settings screen by SDK level and by whether msg contains
                // the storage text 存储权限, so the message string doubles as the selector. A storage
                // message reworded without that substring would open the plain app details page
                // instead.
                override fun onAgree(t: View) {
                    showPermissionNotice?.invoke(false)
                    //前往设置界面
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && msg.contains("存储权限")) {
                        // API 32 (S_V2) and above with a storage message opens this package's own
                        // all-files access page. Example: SDK 33 lands here, while SDK 31 does
                        // not, since S_V2 is 32, and falls to the next branch.
                        try {
                            val intent =
                                Intent().apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    // This per-app action needs the package: URI so the page opens
                                    // on this app's entry.
                                    action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                                    data = Uri.parse("package:${act.packageName}")
                                }
                            // startActivity throws when no activity handles the intent, and the
                            // catch falls back to the app details page, addressed with a package
                            // URI built by Uri.fromParts.
                            act.startActivity(intent)
                        } catch (e: Throwable) {
                            //打开应用详情界面
                            val intent = Intent().apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", act.packageName, null)
                            }
                            act.startActivity(intent)
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && msg.contains("存储权限")) {
                        // API 30 and 31 with a storage message open the system-wide all-files
                        // access list, which takes no data, so the user must find the app there.
                        // The same app-details fallback applies if launching fails.
                        try {
                            val intent =
                                Intent().apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                                }
                            act.startActivity(intent)
                        } catch (e: Throwable) {
                            //打开应用详情界面
                            val intent = Intent().apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", act.packageName, null)
                            }
                            act.startActivity(intent)
                        }
                    } else {
                        //打开应用详情界面
                        val intent = Intent().apply {
                            // Any non-storage message, and any storage message below API 30, opens
                            // this app's details page in system settings.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", act.packageName, null)
                        }
                        act.startActivity(intent)
                    }
                }
            }).show(act.supportFragmentManager)
    }

    /**
     * 请求位置权限
     */
    fun requestLocationPermission(
        act: FragmentActivity,
        grated: () -> Unit,
        denied: () -> Unit = { },
        justCheckPermission: Boolean = false,
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        // Only fine location is checked, although the request below asks for fine and coarse.
        // Holding coarse alone therefore counts as missing and leads to a prompt or the settings
        // dialog.
        val hasPermission: Boolean = ContextCompat.checkSelfPermission(
            act.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            // Already granted: grated runs synchronously before this method returns, and no
            // notice, prompt or dialog appears.
            grated.invoke()
        } else {
            // In check-only mode a missing permission goes straight to denied, with no prompt and
            // no dialog. The Once tag is left unmarked, so a later real request can still prompt.
            if (justCheckPermission) {
                denied.invoke()
                return
            }
            // Once.beenDone is true when the tag was marked within the last day. Example: a call
            // at 10:00 prompts and marks the tag; a call at 15:00 the same day goes to appSetting;
            // a call more than a day after the mark prompts again.
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Location")) {
                // The tag is marked before the request runs rather than after the result, so an
                // abandoned or interrupted prompt still uses up the day's attempt.
                Once.markDone("Permission_Location")
                // true tells the caller a system prompt is about to appear; the result branches
                // below send false when they run.
                showPermissionNotice?.invoke(true)
                // build fills a configuration whose fields are then read inside run as receiver
                // members. Fields not set here, such as isExplainReasonAfterRequest, keep whatever
                // PermissionConfig gives them by default.
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    isExplainReasonBeforeRequest = false
                    // Used as the text of both the PermissionX reason dialog and its
                    // forward-to-settings dialog.
                    forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的位置权限!"
                }.run {
                    // Turns the config into PermissionX calls. The same block is repeated in every
                    // request method that prompts, so a change to dialog behaviour has to be made
                    // in each copy.
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    // With explaining before the request on, PermissionX shows the reason before
                    // asking. If explaining after the request is off, the three-argument callback
                    // shows the dialog only for that first round, where beforeRequest is true.
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    // With explaining after the request on, the two-argument callback shows the
                    // reason dialog for permissions that were denied but can still be asked again.
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    // Permanently denied permissions get PermissionX's forward-to-settings dialog
                    // with the same message. orEmpty turns a null message into empty text.
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            // Called once PermissionX has a final result. allGranted is true only
                            // when every entry of permissionArray was granted, so granting coarse
                            // but not fine location ends in denied.
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    // The result can arrive after the activity has started
                                    // finishing. The early return then skips both callbacks and
                                    // the notice update, so a caller that showed a notice on true
                                    // gets no matching false.
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    grated.invoke()
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                // Location is the only method that forwards its denied callback to appSetting, so
                // cancelling the dialog reports denial here. The activity stays open because
                // needFinish keeps its default.
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的位置权限!", denied = denied)
            }
        }
    }

    /**
     * Unlike the other request methods, this one has no Once tag, settings dialog or notice
     * callback: each call without write access launches the PermissionX request again.
     */
    fun checkStoragePermission(act: FragmentActivity, grated: () -> Unit, denied: () -> Unit = { }) {
        // Only write access decides the shortcut; read access is requested alongside it but is not
        // required.
        val hasPermission: Boolean =
            ContextCompat.checkSelfPermission(
                act.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
                    PackageManager.PERMISSION_GRANTED
        //有权限
        if (hasPermission) {
            grated.invoke()
        } else {
            // forwardToSettingsMessage is not set here, so the PermissionX dialogs show the
            // PermissionConfig default, made empty by orEmpty if that default is null.
            PermissionConfig.build {
                permissionArray = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                isExplainReasonBeforeRequest = false
            }.run {
                val builder = PermissionX.init(act).permissions(*permissionArray)
                if (isExplainReasonBeforeRequest) {
                    builder.explainReasonBeforeRequest()
                    if (!isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                            if (beforeRequest) {
                                scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                            }
                        }
                    }
                }
                if (isExplainReasonAfterRequest) {
                    builder.onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                    }
                }
                builder.onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                }
                    .request(object : RequestCallback {
                        override fun onResult(
                            allGranted: Boolean,
                            grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ) {
                            if (allGranted) {
                                if (act.isFinishing || act.isDestroyed) {
                                    return
                                }
                                grated.invoke()
                            } else {
                                if (act.isFinishing || act.isDestroyed) {
                                    return
                                }
                                denied.invoke()
                            }
                        }
                    })
            }

        }
    }

    /**
     *
     * 申请音频采集权限
     */
    fun requestAudioPermission(
        act: FragmentActivity,
        grated: () -> Unit,
        denied: () -> Unit = { },
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        // Same flow as location for RECORD_AUDIO, under the tag Permission_Audio and without a
        // check-only mode.
        val hasPermission: Boolean = ContextCompat.checkSelfPermission(
            act.applicationContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        //有权限
        if (hasPermission) {
            grated.invoke()
        } else {
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Audio")) {
                Once.markDone("Permission_Audio")
                showPermissionNotice?.invoke(true)
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.RECORD_AUDIO
                    )
                    isExplainReasonBeforeRequest = false
                    forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的录音权限"
                }.run {
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    grated.invoke()
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                // Once the day's prompt is used up, this fallback finishes the activity on cancel
                // and does not forward this method's denied callback, so cancelling ends the
                // screen instead of reporting denial.
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的录音权限!", needFinish = true)
            }
        }
    }

    /**
     *
     * 请求手机状态权限
     */
    fun requestPhoneStatePermission(act: FragmentActivity, grated: () -> Unit, denied: () -> Unit = { }) {
        // This variant takes no showPermissionNotice, so no notice calls happen on any of its
        // paths.
        val hasPermission: Boolean =
            ContextCompat.checkSelfPermission(
                act.applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

        //有权限
        if (hasPermission) {
            grated.invoke()
        } else {
            // Shares the Permission_PHONE_STATE tag with requestPhoneStatePermissionForSplash:
            // whichever runs first in a day gets the system prompt, and the other then goes
            // straight to the settings dialog.
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_PHONE_STATE")) {
                Once.markDone("Permission_PHONE_STATE")
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.READ_PHONE_STATE
                    )
                    isExplainReasonBeforeRequest = false
                    forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的手机状态权限!"
                }.run {
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    grated.invoke()
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                // Cancelling here runs appSetting's empty default rather than this method's denied
                // callback, and the activity stays open.
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的手机状态权限!")
            }
        }
    }

    /**
     *
     * 申请相机权限
     */
    fun requestCameraPermission(
        act: FragmentActivity,
        grated: () -> Unit,
        denied: () -> Unit = { },
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        // Same flow as audio, for CAMERA.
        val hasPermission: Boolean = ContextCompat.checkSelfPermission(
            act.applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        //有权限
        if (hasPermission) {
            grated.invoke()
        } else {
            // Permission_Camera is also used by requestCameraPermissionForVPhone, so a prompt from
            // either method counts for both within the day.
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Camera")) {
                Once.markDone("Permission_Camera")
                showPermissionNotice?.invoke(true)
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.CAMERA
                    )
                    isExplainReasonBeforeRequest = false
                    forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的相机权限"
                }.run {
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    grated.invoke()
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                // As with audio, cancelling the settings dialog finishes the activity without
                // running denied.
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的相机权限!", needFinish = true)
            }
        }
    }

    /**
     *
     * 申请管理所有文件的存储权限
     */
    fun requestStorageForCloudApp(
        act: FragmentActivity,
        grated: () -> Unit,
        denied: () -> Unit = { },
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        // On API 30 and above, all-files access is handled only through the settings dialog and
        // never through a PermissionX prompt. Below that, the normal storage request is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Either the regular permission check or Environment.isExternalStorageManager()
            // reporting all-files access counts as granted.
            val hasPermission: Boolean =
                ContextCompat.checkSelfPermission(
                    act.applicationContext,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED || Environment.isExternalStorageManager()
            //有权限
            if (hasPermission) {
                grated.invoke()
            } else {
                // Both branches show the same dialog; the first call of the day also marks
                // Permission_Storage and sends the notice true. Because that tag is shared, a
                // requestStorage call later the same day skips its PermissionX prompt.
                if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Storage")) {
                    Once.markDone("Permission_Storage")
                    showPermissionNotice?.invoke(true)
                    // The message contains 存储权限, so confirming opens an all-files access page: the
                    // app's own page on API 32+, or the general list on 30–31. The granted
                    // callback is not run from here even if access is then given, and denied is
                    // not forwarded.
                    appSetting(act, "为方便您完整的使用该功能，需要您授予必要的管理所有文件的存储权限!", showPermissionNotice = showPermissionNotice)
                } else {
                    appSetting(act, "为方便您完整的使用该功能，需要您授予必要的管理所有文件的存储权限!", showPermissionNotice = showPermissionNotice)
                }
            }
        } else {
            // Below API 30, requestStorage takes its pre-R branch and asks for read and write
            // access.
            requestStorage(act, grated, denied, showPermissionNotice)
        }
    }

    /**
     * 请求存储权限
     */
    fun requestStorage(
        act: FragmentActivity,
        grated: () -> Unit,
        denied: () -> Unit = { },
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        val hasPermission: Boolean
        // On API 30 and above, either all-files access or both read and write permissions count as
        // enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Checked with ContextCompat here, while the read-write pair is checked through
            // hasPermissions, which calls XXPermissions.
            val hasAllFileManagerPermission: Boolean =
                ContextCompat.checkSelfPermission(
                    act.applicationContext,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            val justHasNormalStoragePermission: Boolean = hasPermissions(act,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            //有权限
            hasPermission = hasAllFileManagerPermission || justHasNormalStoragePermission
            if (hasPermission) {
                grated.invoke()
            } else {
                if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Storage")) {
                    Once.markDone("Permission_Storage")
                    showPermissionNotice?.invoke(true)
                    // All three permissions go into one PermissionX request. The outcome below
                    // comes from re-checking access, not from allGranted alone.
                    PermissionConfig.build {
                        permissionArray = arrayOf(
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        isExplainReasonBeforeRequest = false
                        forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的存储权限!"
                    }.run {
                        val builder = PermissionX.init(act).permissions(*permissionArray)
                        if (isExplainReasonBeforeRequest) {
                            builder.explainReasonBeforeRequest()
                            if (!isExplainReasonAfterRequest) {
                                builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                    if (beforeRequest) {
                                        scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                    }
                                }
                            }
                        }
                        if (isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                            }
                        }
                        builder.onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                        }
                            .request(object : RequestCallback {
                                override fun onResult(
                                    allGranted: Boolean,
                                    grantedList: MutableList<String>,
                                    deniedList: MutableList<String>
                                ) {
                                    // Here the finishing check comes before the branch, with the
                                    // same effect as elsewhere: no callback and no notice update.
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    // Both branches run the same re-check, so allGranted does not
                                    // change the outcome. Example: if all-files access ends up
                                    // granted while read and write are reported denied, allGranted
                                    // is false but hasAllFileStoragePermission is true, so grated
                                    // runs.
                                    if (allGranted) {
                                        // The re-check uses hasPermissions for both sets,
                                        // including MANAGE_EXTERNAL_STORAGE, instead of the
                                        // ContextCompat check made before the request.
                                        val hasNormalStoragePermission: Boolean = this@FPermission.hasPermissions(
                                            act,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                        val hasAllFileStoragePermission: Boolean =
                                            this@FPermission.hasPermissions(
                                                act,
                                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                            )
                                        showPermissionNotice?.invoke(false)
                                        // Denied only when neither the read-write pair nor
                                        // all-files access is held; either one alone leads to
                                        // grated.
                                        if (!hasNormalStoragePermission && !hasAllFileStoragePermission) {
                                            denied.invoke()
                                            return
                                        } else {
                                            grated.invoke()
                                        }
                                    } else {
                                        val hasNormalStoragePermission: Boolean = this@FPermission.hasPermissions(
                                            act,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        )
                                        val hasAllFileStoragePermission: Boolean =
                                            this@FPermission.hasPermissions(
                                                act,
                                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                            )
                                        showPermissionNotice?.invoke(false)
                                        if (!hasNormalStoragePermission && !hasAllFileStoragePermission) {
                                            denied.invoke()
                                            return
                                        } else {
                                            grated.invoke()
                                        }
                                    }
                                }
                            })
                    }
                } else {
                    // The storage wording makes the confirm button open an all-files access page.
                    // Cancelling runs no caller callback and keeps the activity open.
                    appSetting(act, "为方便您完整的使用该功能，需要您授予必要的存储权限!")
                }
            }
        } else {
            // Below API 30 only write access decides, as in checkStoragePermission, but here the
            // prompt is limited by the Permission_Storage tag and reported through the notice.
            hasPermission = ContextCompat.checkSelfPermission(
                act.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ==
                    PackageManager.PERMISSION_GRANTED
            //有权限
            if (hasPermission) {
                grated.invoke()
            } else {
                if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Storage")) {
                    Once.markDone("Permission_Storage")
                    showPermissionNotice?.invoke(true)
                    PermissionConfig.build {
                        permissionArray = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        isExplainReasonBeforeRequest = false
                        forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的存储权限!"
                    }.run {
                        val builder = PermissionX.init(act).permissions(*permissionArray)
                        if (isExplainReasonBeforeRequest) {
                            builder.explainReasonBeforeRequest()
                            if (!isExplainReasonAfterRequest) {
                                builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                    if (beforeRequest) {
                                        scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                    }
                                }
                            }
                        }
                        if (isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                            }
                        }
                        builder.onForwardToSettings { scope, deniedList ->
                            scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                        }
                            .request(object : RequestCallback {
                                override fun onResult(
                                    allGranted: Boolean,
                                    grantedList: MutableList<String>,
                                    deniedList: MutableList<String>
                                ) {
                                    if (allGranted) {
                                        if (act.isFinishing || act.isDestroyed) {
                                            return
                                        }
                                        showPermissionNotice?.invoke(false)
                                        grated.invoke()
                                    } else {
                                        if (act.isFinishing || act.isDestroyed) {
                                            return
                                        }
                                        showPermissionNotice?.invoke(false)
                                        denied.invoke()
                                    }
                                }
                            })
                    }

                } else {
                    appSetting(act, "为方便您完整的使用该功能，需要您授予必要的存储权限!")
                }
            }
        }
    }

    /**
     *
     * 请求手机状态权限
     */
    fun requestPhoneStatePermissionForSplash(act: FragmentActivity, grated: () -> Unit, denied: () -> Unit = { }) {
        // Same as requestPhoneStatePermission, except that explaining after the request is
        // switched off and no forward-to-settings message is set.
        val hasPermission: Boolean =
            ContextCompat.checkSelfPermission(
                act.applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED

        //有权限
        if (hasPermission) {
            grated.invoke()
        } else {
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_PHONE_STATE")) {
                Once.markDone("Permission_PHONE_STATE")
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.READ_PHONE_STATE
                    )
                    isExplainReasonBeforeRequest = false
                    // With both explain flags false, neither reason callback is registered, so
                    // PermissionX has no reason dialog for a denial that can still be asked again.
                    // Only a permanent denial shows the forward-to-settings dialog.
                    isExplainReasonAfterRequest = false
                }.run {
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    grated.invoke()
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的手机状态权限!")
            }
        }
    }


    /**
     *
     * 申请相机权限
     */
    fun requestCameraPermissionForVPhone(
        act: FragmentActivity,
        grated: (isFirst: Boolean) -> Unit,
        denied: () -> Unit = { },
        showPermissionNotice: ((isFirst: Boolean) -> Unit)? = null
    ) {
        // Camera request whose granted callback learns how the grant came about: false when the
        // permission was already held, true when the prompt just run granted it.
        val hasPermission: Boolean = ContextCompat.checkSelfPermission(
            act.applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        //有权限
        if (hasPermission) {
            grated.invoke(false)
        } else {
            if (!Once.beenDone(TimeUnit.DAYS, 1, "Permission_Camera")) {
                Once.markDone("Permission_Camera")
                showPermissionNotice?.invoke(true)
                PermissionConfig.build {
                    permissionArray = arrayOf(
                        Manifest.permission.CAMERA
                    )
                    isExplainReasonBeforeRequest = false
                    forwardToSettingsMessage = "为方便您完整的使用该功能，需要您授予必要的相机权限"
                }.run {
                    val builder = PermissionX.init(act).permissions(*permissionArray)
                    if (isExplainReasonBeforeRequest) {
                        builder.explainReasonBeforeRequest()
                        if (!isExplainReasonAfterRequest) {
                            builder.onExplainRequestReason { scope, deniedList, beforeRequest ->
                                if (beforeRequest) {
                                    scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                                }
                            }
                        }
                    }
                    if (isExplainReasonAfterRequest) {
                        builder.onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "确定", "取消")
                        }
                    }
                    builder.onForwardToSettings { scope, deniedList ->
                        scope.showForwardToSettingsDialog(deniedList, forwardToSettingsMessage?.toString().orEmpty(), "去授予", "取消")
                    }
                        .request(object : RequestCallback {
                            override fun onResult(
                                allGranted: Boolean,
                                grantedList: MutableList<String>,
                                deniedList: MutableList<String>
                            ) {
                                if (allGranted) {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    // true tells the caller the user granted camera during this
                                    // call, as opposed to an earlier grant.
                                    grated.invoke(true)
                                } else {
                                    if (act.isFinishing || act.isDestroyed) {
                                        return
                                    }
                                    showPermissionNotice?.invoke(false)
                                    denied.invoke()
                                }
                            }
                        })
                }
            } else {
                // The positional true is needFinish, so cancelling closes the activity, and denied
                // is not forwarded.
                appSetting(act, "为方便您完整的使用该功能，需要您授予必要的相机权限!", true)
            }
        }
    }

    /**
     * Returns whether XXPermissions reports every listed permission as granted. The vararg is
     * spread into a new array for that call. requestStorage uses it both for the read-write pair
     * and for all-files access.
     */
    fun hasPermissions(cxt: Context, vararg permissions: String): Boolean {
        return XXPermissions.isGranted(cxt, arrayOf(*permissions))
    }

    /**
     * Checks camera through PermissionX with the application context. It never prompts, shows a
     * dialog or touches the Once tags.
     */
    fun hasCameraPermission(act: FragmentActivity): Boolean {
        val hasPermission: Boolean =
            PermissionX.isGranted(
                act.applicationContext,
                Manifest.permission.CAMERA
            )
        return hasPermission
    }
}
