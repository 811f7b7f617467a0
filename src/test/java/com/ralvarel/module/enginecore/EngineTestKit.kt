package com.ralvarel.module.enginecore

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvarel.module.enginecore.task.TaskQhEngineDb
import com.veltavio.proxy.common.service.ICommonService
import jonathanfinerty.once.Once
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Properties
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** What the engine tests share: the app's start pieces, device apps and the common service's config. */
object EngineTestKit {

    /** The engine's part of the start (route tables, Room, Once); the common service answers [config]. */
    fun start(app: Application, config: Map<String, String> = emptyMap()) {
        ARouter.init(app)
        LoginTestWarehouse.useContext(app)
        TaskQhEngineDb(app).run()
        Once.initialise(app)
        // The login module's ICommonService: app config from [config], login checks pass.
        val handler = InvocationHandler { proxy, method, args ->
            when (method.name) {
                "getAppConfig" -> config[args[0] as String]
                "showPricyDialog" -> (args[0] as (Boolean) -> Unit).invoke(true)
                else -> if (method.isDefault) InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
                else null
            }
        }
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICommonService::class.java), handler)
        LoginTestWarehouse.provide(ICommonService::class.java, "/login/service", service as IProvider)
    }

    /**
     * An APK file of package [pkg]: the app's own built APK with the package name in its compiled
     * manifest swapped for [pkg] (same length as the app's package).
     */
    fun apkOf(dir: File, pkg: String): File {
        val own = "com.jf.top.android.dkfs"
        require(pkg.length == own.length)
        val props = Properties().apply {
            ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")!!.use { load(it) }
        }
        val out = File(dir, "$pkg.apk")
        ZipFile(props.getProperty("android_resource_apk")).use { zip ->
            ZipOutputStream(out.outputStream()).use { zos ->
                for (entry in zip.entries()) {
                    var bytes = zip.getInputStream(entry).readBytes()
                    if (entry.name == "AndroidManifest.xml") bytes = replace(replace(bytes, own, pkg, Charsets.UTF_8), own, pkg, Charsets.UTF_16LE)
                    zos.putNextEntry(java.util.zip.ZipEntry(entry.name))
                    zos.write(bytes)
                    zos.closeEntry()
                }
            }
        }
        return out
    }

    private fun replace(bytes: ByteArray, from: String, to: String, cs: java.nio.charset.Charset): ByteArray {
        val a = from.toByteArray(cs)
        val b = to.toByteArray(cs)
        var i = 0
        while (i <= bytes.size - a.size) {
            if ((a.indices).all { bytes[i + it] == a[it] }) b.copyInto(bytes, i)
            i++
        }
        return bytes
    }

    /** Puts a package on the device, with its APK at [apk] and its native libraries in .../[abi]. */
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
