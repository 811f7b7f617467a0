/*
 * Gathers static helpers for installed packages: version lookup, an install check, ABI checks and
 * APK install. detectApkLibAbi scans an APK's lib/ entries and, together with the device's 64-bit
 * ABI list, decides whether the app runs as 64-bit. isAppCompatible and isBitMatch compare that
 * result, or a given bit string, with BuildConfig.mainPackageBitFor64. copyApkFromAssets writes an
 * asset to temp.apk and returns a FileProvider Uri that installApk can hand to the package
 * installer.
 */
package com.ralvarel.module.enginecore.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.content.FileProvider

import cn.veltavio.proxy.common.BuildConfig

import com.veltavio.proxy.common.helper.CommonServiceHelper

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

class PackageUtil360 {

    companion object {

        /***
         * 获取应用的版本号
         */
        fun getVersionCode(context: Context, pkgName: String?): Long {
            // Returns 0 for a null or empty name and also for a package that is not installed, so
            // callers get the same value in both cases.
            if (pkgName == null || pkgName.isEmpty()) {
                return 0
            }
            try {
                val info = context.packageManager.getPackageInfo(pkgName, 0)
                // longVersionCode exists from API 28 (P). Older releases only have the int
                // versionCode, which is widened here to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode
                } else info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return 0
        }


        /**
         * 将图片转化为字节流
         *
         * @param bitmap
         * @return
         */
        fun bitmapToBytes(bitmap: Bitmap?): ByteArray? {
            // With a null bitmap nothing is written, so an empty array is returned rather than
            // null. PNG is lossless, so the quality value 100 has no effect.
            val os = ByteArrayOutputStream()
            //质量压缩
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, os)
            return os.toByteArray()
        }

        /**
         * 设备是否没有可用的64位ABI
         *
         * @return 没有64位ABI时为true
         */
        fun lacks64BitAbi(): Boolean {
            // True when the device lists no 64-bit ABIs. It is the inverse of
            // hasSupported64BitAbi, apart from the added null check.
            return if (null == Build.SUPPORTED_64_BIT_ABIS || !Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
                true
            } else false
        }

        /**
         * 获取手机设备是否支持64位应用
         *
         * @return 64位应用
         */
        fun hasSupported64BitAbi(): Boolean {
            val supported64BitAbis = Build.SUPPORTED_64_BIT_ABIS
            return supported64BitAbis.isNotEmpty()
        }

        /**
         * 判断包是否安装
         *
         * @param context 上下文
         * @param pkg     包名
         * @return
         */
        fun isPackageInstalled(context: Context, pkg: String?): Boolean {
            if (pkg == null || pkg.isEmpty()) {
                return false
            }
            // NameNotFoundException leaves info null, so a missing package returns false after its
            // stack trace is printed.
            var info: PackageInfo? = null
            try {
                info = context.packageManager.getPackageInfo(pkg, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return info != null
        }

        /**
         * 判断当前程序的位数是否匹配
         *
         * @param applicationInfo
         * @return
         */
        fun detectApkLibAbi(applicationInfo: ApplicationInfo?): Boolean {
            //应用的信息
            val pInfo = applicationInfo
            if (pInfo == null) {
                return false
            }
            // Reads the base APK at publicSourceDir. Without a path no ABI can be judged, so the
            // method returns false.
            val apkPath = pInfo.publicSourceDir
            if (TextUtils.isEmpty(apkPath)) {
                return false
            }
            var isV8Exist = false
            var isV7Exist = false
            var zipFile: ZipFile? = null
            try {
                zipFile = ZipFile(apkPath)
                val entries = zipFile!!.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val entryName = entry.name
                    //跳过可能越出目录的条目
                    if (entryName.contains("../")) {
                        continue
                    }
                    // Files under lib/arm64* mark 64-bit code, and files under lib/armeabi* mark
                    // 32-bit code, which covers both armeabi and armeabi-v7a. Other ABIs, such as
                    // x86, set neither flag.
                    if (entryName.startsWith("lib/arm64") && !entry.isDirectory) {
                        isV8Exist = true
                    } else if (entryName.startsWith("lib/armeabi") && !entry.isDirectory) {
                        isV7Exist = true
                    }
                }
            } catch (e: Exception) {
                // A read failure leaves both flags false, which falls into the no-native-libraries
                // case below.
                e.printStackTrace()
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close()
                    } catch (ee: Exception) {
                    }
                }
            }
            var isApkMatch: Boolean
            // Worked cases: with both ABIs or with no native libraries, the result follows the
            // device (true on a 64-bit device). An APK with arm64 only gives true, and one with
            // armeabi only gives false.
            if (isV8Exist && isV7Exist) {
                isApkMatch = hasSupported64BitAbi()
            } else if (!isV8Exist && !isV7Exist) {
                isApkMatch = hasSupported64BitAbi()
            } else if (isV8Exist) {
                isApkMatch = true
            } else {
                isApkMatch = false
            }
            return isApkMatch
        }

        /**
         * 安装apk
         * @param context
         * @param fileUri
         */
        fun installApk(context: Context, fileUri: Uri?) {
            val intent = Intent()
            //执行动作
            intent.action = Intent.ACTION_VIEW
            // The read grant lets the installer open a content Uri, such as the FileProvider Uri
            // from copyApkFromAssets.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            //执行的数据类型
            context.startActivity(intent)
        }

        /**
         * 判断是否为64位的apk
         * @param applicationInfo
         * @return
         */
        fun isArm64App(applicationInfo: ApplicationInfo?): Boolean {
            // Takes the last path segment of nativeLibraryDir. For example, /data/app/x/lib/arm64
            // gives arm64 and returns true, while a path ending in lib/arm returns false.
            val info = applicationInfo ?: return false
            val nativeLibraryDir = info.nativeLibraryDir
            val lastSlash = nativeLibraryDir.lastIndexOf("/")
            val abi = nativeLibraryDir.substring(lastSlash + 1)
            return "arm64" == abi
        }

        /**
         * 判断应用与主包的位数是否兼容
         *
         * @param appInfo
         * @return
         */
        fun isAppCompatible(appInfo: ApplicationInfo?): Boolean {
            // For a 64-bit main package, the app fits when detectApkLibAbi reports 64-bit or when
            // the device has no 64-bit ABI. For a 32-bit main package, it fits only when
            // detectApkLibAbi returns false, and that includes a null info or an unreadable APK.
            return if (BuildConfig.mainPackageBitFor64) {
                //64位的主包
                if (detectApkLibAbi(appInfo) || lacks64BitAbi()) {
                    true
                } else false
            } else {
                //32位的主包
                !detectApkLibAbi(appInfo)
            }
        }

        /**
         * 判断应用的位数是不是与主包的位数匹配
         * @param appBit
         * @return
         */
        fun isBitMatch(appBit: String?): Boolean {
            // appBit is compared with the exact strings "64" and "32". Null or any other value
            // matches only on a 64-bit main package running on a device without 64-bit ABIs.
            return if (BuildConfig.mainPackageBitFor64) {
                //64位的主包
                if (appBit == "64" || lacks64BitAbi()) {
                    true
                } else false
            } else {
                //32位的主包
                appBit == "32"
            }
        }


        /**
         * 从asset目录下copy一份apk文件到指定目录下
         *
         * @param context
         * @param fileName 文件路径
         * @param path 本地路径
         */
        fun copyApkFromAssets(context: Context, fileName: String?, path: String): Uri? {
            var apkUri: Uri? = null
            var inputStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {
                // A null fileName throws here, and the outer catch turns that into a null return.
                inputStream = context.assets.open(fileName!!)
                val outDir = File(path)
                if (!outDir.exists()) {
                    // mkdir creates only the last directory, so the parent of path must already
                    // exist.
                    outDir.mkdir()
                }
                // The copy always goes to temp.apk inside path. FileOutputStream truncates the
                // file, so any earlier copy is overwritten.
                val dest = File(path + File.separator + "temp.apk")
                if (!dest.exists()) {
                    dest.createNewFile()
                }
                outStream = FileOutputStream(dest)
                var length = -1
                val buf = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while (inputStream.read(buf).also { length = it } > 0) {
                    outStream.write(buf, 0, length)
                }
                // The streams are closed before the Uri is made, so the file is complete by then.
                // The finally block closes them a second time and ignores any error from those
                // repeat closes.
                inputStream.close()
                outStream.close()
                try {
                    // The authority is the app's package name plus .fileprovider, and it must
                    // match a provider that covers this file. Otherwise getUriForFile throws, the
                    // outer catch handles it, the result stays null and the media scan is skipped.
                    apkUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        dest
                    )
                } catch (aee: ActivityNotFoundException) {
                    aee.printStackTrace()
                }
                // Asks the media scanner to index the copied file. No callback is passed, so the
                // result is not awaited.
                MediaScannerConnection.scanFile(
                    context, arrayOf<String>(dest.absolutePath),
                    null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream?.close()
                } catch (ee: Exception) {
                }
                try {
                    outStream?.close()
                } catch (ee: Exception) {
                }
            }
            return apkUri
        }

        /**
         * 读取360引擎的配置
         */
        fun startEngineTime(): Long {
            try {
                val appConfig =
                    if (BuildConfig.mainPackageBitFor64) CommonServiceHelper.getCommonService()
                        .getAppConfig(
                            "engine_360_32"
                        ) else CommonServiceHelper.getCommonService()
                        .getAppConfig("engine_360_64")
            } catch (e: Exception) {
            }
            return 0
        }

        fun startEngineService(): String? {
            try {
                val appConfig =
                    if (BuildConfig.mainPackageBitFor64) CommonServiceHelper.getCommonService()
                        .getAppConfig(
                            "engine_360_32"
                        ) else CommonServiceHelper.getCommonService()
                        .getAppConfig("engine_360_64")
            } catch (e: Exception) {
            }
            return null
        }
    }
}
