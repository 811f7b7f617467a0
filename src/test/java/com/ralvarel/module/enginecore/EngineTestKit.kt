package com.ralvarel.module.enginecore

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.launcher.ARouter
import cn.veltavio.fmmkv.FDataStore
import com.ralvarel.module.enginecore.task.TaskQhEngineDb
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import jonathanfinerty.once.Once
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the engine tests share: the app's start pieces, device apps and the app config. */
object EngineTestKit {

    /** The engine's part of the start (route tables, Room, Once), with the app config [config]. */
    fun start(app: Application, config: Map<String, String> = emptyMap()) {
        ARouter.init(app)
        LoginTestWarehouse.useContext(app)
        TaskQhEngineDb(app).run()
        Once.initialise(app)
        // The app config as the login module keeps it after fetching it from the server.
        config.forEach { (key, value) ->
            FDataStore.getInstance().putParcelableIn("fdata_engine_login_common", "app_$key",
                EntityAppConfig(key, null, key, null, null, "1", null, value))
        }
    }

    /**
     * Puts a package on the device, with its APK at [apk] and its native libraries in .../[abi].
     * The package manager reads an archive at [apk] as this package.
     */
    fun installOnDevice(app: Application, pkg: String, label: String, apk: File?, abi: String = "arm64", system: Boolean = false) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                nativeLibraryDir = "/data/app/$pkg/lib/$abi"
                if (apk != null) {
                    sourceDir = apk.absolutePath
                    publicSourceDir = apk.absolutePath
                }
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /** Runs the main looper until [done] holds, while the engine's background threads work. */
    fun idleUntil(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
