/*
 * Checks whether the app holds several runtime permissions and special accesses, and opens the
 * matching system settings screens. Each check catches exceptions and reports false, so a failing
 * system call reads as not granted. Each start method builds its intent through a get*Intent
 * method and adds FLAG_ACTIVITY_NEW_TASK, so a non-activity context can launch it. It then tells
 * the optional callback whether startActivity returned without throwing. The get*Intent builders
 * test each candidate with canHandleIntent and fall back step by step, ending at
 * getAppDetailsIntent, which has its own fallbacks to broader application settings screens.
 */
package cn.veldara.and.libapp.helper

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.Process
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.base.base.FApp

/**
 * 用途　权限设置工具类
 */
object PermissionCheckUtils {


    //region 判断权限

    /**
     * 是否具有录音权限
     *
     * @param context 上下文
     * @return 是否具有录音权限
     */
    fun hasRecordAudioPermission(context: Context): Boolean {
        // The check runs against the application context, and any exception counts as not granted.
        return try {
            ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.RECORD_AUDIO", ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否具有相机权限
     *
     * @param context 上下文
     * @return 是否具有相机权限
     */
    fun hasCameraPermission(context: Context): Boolean {
        return try {
            ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.CAMERA", ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否具有定位权限
     *
     * @param context 上下文
     * @return 是否具有定位权限
     */
    fun hasLocationPermission(context: Context): Boolean {
        return try {
            // From Android Q on, background location must be granted as well; all three checks
            // must pass, so a foreground-only grant returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ACCESS_FINE_LOCATION", ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ACCESS_COARSE_LOCATION", ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ACCESS_BACKGROUND_LOCATION", ) == PackageManager.PERMISSION_GRANTED)
            } else {
                (ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ACCESS_FINE_LOCATION", ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ACCESS_COARSE_LOCATION", ) == PackageManager.PERMISSION_GRANTED)
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否具有读写存储权限
     *
     * @param context 上下文
     * @return 是否具有读写存储权限
     */
    fun hasStoragePermission(context: Context): Boolean {
        return try {
            // On Android R and later only all-files access counts, and the read/write runtime
            // permissions are not consulted at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                (ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_EXTERNAL_STORAGE", ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE", ) == PackageManager.PERMISSION_GRANTED)
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否具有软件列表权限
     */
    fun hasAppListPermission(): Boolean {
        var result = true
        try {
            // A stored flag must be true before anything else is checked; when it is false or
            // absent (the default is false), the method returns false without querying packages.
            if (FDataStore.getInstance().getBooleanIn("engine_360_data_key", "Has_read_application_permission", false) == false) {
                return false
            }
            // Below Android R the method returns true as soon as the stored flag is set, because
            // the package count is only taken from R on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val pm = FApp.getApp().packageManager
                var packageList = pm.getInstalledPackages(0)
                // If the plain query returns nothing, it is retried once with GET_ACTIVITIES.
                if (packageList.isEmpty()) {
                    packageList = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)
                }
                // 统计非系统应用数量
                var count = -1
                packageList.map { packageInfo ->
                    try {
                        // Infix and binds tighter than <=, so this tests that the system flag bit
                        // is clear; a null applicationInfo throws and is skipped by the catch.
                        if (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM <= 0) {
                            count++
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
                // Because count starts at -1, one non-system package leaves it at 0 and gives
                // false; at least two are needed to keep true.
                if (count <= 0) {
                    result = false
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 本软件是否具有后台弹出权限
     *
     * @param context 上下文
     * @return 是否具有后台弹出权限
     */
    fun canDrawOverlays(context: Context): Boolean {
        return try {
            // From Android O the overlay state is read from app ops for this uid and package, and
            // only MODE_ALLOWED counts as granted; earlier versions ask Settings directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // If no AppOpsManager is available, the whole function returns false.
                val appOps = context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                    ?: return false
                @Suppress("DEPRECATION")
                val status = appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.packageName)
                status == AppOpsManager.MODE_ALLOWED
            } else {
                Settings.canDrawOverlays(context)
            }
        } catch (e: Exception) {
            false
        }
    }


    /**
     * 当前包名是否在优化白名单
     *
     * @param context 上下文
     * @return 当前包名是否在优化白名单
     */
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        return try {
            val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
                ?: return false
            // True only when this package is exempt from battery optimizations; if no PowerManager
            // is available, the result is false.
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否具有通知权限
     * @param context 上下文
     * @return true:已开启通知
     */
    @JvmStatic
    fun areNotificationsEnabled2(context: Context): Boolean {
        return try {
            // The compat wrapper answers on every API level, and an exception is reported as
            // notifications disabled.
            val manager = NotificationManagerCompat.from(context)
            manager.areNotificationsEnabled()
        } catch (e: Exception) {
            false
        }
    }

    //endregion

    // region 应用打开

    /**
     * 打开系统的应用设置列表
     *
     * @param context 上下文
     * @param block    设置打开后的回调
     */
    @JvmStatic
    fun startAppDetails(context: Context, pkg: String = context.packageName, block: ((Boolean) -> Unit)? = null) {
        try{
            // The callback gets true once startActivity returns without throwing; this means a
            // screen was launched, not that the user granted anything.
            val intent = getAppDetailsIntent(context,pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            block?.invoke(true)
        }catch (e: Exception) {
            e.printStackTrace()
            block?.invoke(false)
        }
    }

    /**
     * 打开系统通知设置页面
     *
     * @param context 上下文
     * @param pkg 包名，默认为当前应用
     * @param block 设置打开后的回调
     */
    @JvmStatic
    fun startNotificationSettings(context: Context, pkg: String = context.packageName, block: ((Boolean) -> Unit)? = null) {
        try{
            // When no per-app notification screen resolves, the intent is the app details screen
            // instead, so true does not prove the notification page opened.
            val intent = getNotificationIntent(context,pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            block?.invoke(true)
        }catch (e: Exception) {
            block?.invoke(false)
        }
    }

    /**
     * 打开电池优化白名单设置页面
     *
     * @param context 上下文
     * @param pkg 包名，默认为当前应用
     * @param block 设置打开后的回调
     */
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun startBatteryOptimizationSettings(context: Context, pkg: String = context.packageName, block: ((Boolean) -> Unit)? = null) {
        try {
            // The resolved screen may be the exemption request, the optimization list or the app
            // details, depending on what the device can handle.
            val intent = getBatteryOptimizationIntent(context,pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            block?.invoke(true)
        } catch (e: Exception) {
            block?.invoke(false)
        }
    }

    /**
     * 打开设置页面以便控制后台弹窗权限(浮窗权限)
     *
     * @param context 上下文
     * @param pkg 包名，默认为当前应用
     * @param block 设置打开后的回调
     */
    @JvmStatic
    fun startOverlaySettings(context: Context, pkg: String = context.packageName, block: ((Boolean) -> Unit)? = null) {
        try {
            // Falls back to the app details screen when the overlay permission screen cannot be
            // resolved.
            val intent = getOverlayIntent(context,pkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            block?.invoke(true)
        } catch (e: Exception) {
            block?.invoke(false)
        }
    }
    //endregion

    //region Comp

    @SuppressLint("QueryPermissionsNeeded")
    fun canHandleIntent(context: Context, intent: Intent): Boolean {
        return try {
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
            // ones an implicit startActivity can reach; an exception is treated as unhandled.
            val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            list.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds a package-scheme uri from pkg, for example package:com.example.app.
     */
    fun getPackageUri(context: Context, pkg: String): Uri = Uri.parse("package:$pkg")
    fun getAppDetailsIntent(context: Context, pkg: String): Intent {
        // Tries the per-package details screen first, then general application settings, then the
        // manage-applications list; the last one is returned without a further check.
        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = getPackageUri(context,pkg) }
        if (!canHandleIntent(context, intent)) {
            intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            if (!canHandleIntent(context, intent)) intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
        }
        return intent
    }

    fun getNotificationIntent(context: Context, pkg: String): Intent {
        var intent: Intent? = null
        // The per-app notification settings action exists from Android O; below that, intent stays
        // null and the app details screen is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg)
        }
        return if (intent==null || !canHandleIntent(context, intent)) getAppDetailsIntent(context,pkg) else intent
    }

    @SuppressLint("BatteryLife")
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun getBatteryOptimizationIntent(context: Context, pkg: String): Intent {
        // Fallback chain: a direct exemption request for pkg, then the system battery optimization
        // list, then the app details screen.
        var intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply { data = getPackageUri(context,pkg) }
        if (!canHandleIntent(context, intent)) intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        if (!canHandleIntent(context, intent)) intent = getAppDetailsIntent(context,pkg)
        return intent
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    fun getOverlayIntent(context: Context, pkg: String): Intent {
        // Targets the overlay permission screen for pkg by its package uri; if nothing handles it,
        // the app details screen is used.
        var intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply { data = getPackageUri(context,pkg)  }
        if (!canHandleIntent(context, intent)) intent = getAppDetailsIntent(context,pkg)
        return intent
    }

    //endregion
}
