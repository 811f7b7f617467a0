/*
 * Router service contract for an app engine. Callers set the engine package and check readiness
 * and versions, then install, launch, clear, stop and uninstall packages for a given user id. Each
 * package operation returns a Boolean and also takes an optional Boolean callback that defaults to
 * null, so callers can use either the return value or the callback.
 */
package cn.veltavio.proxy.common.service

import cn.veldara.and.base.router.IRouterServer
import java.io.File

/**
 * Extending IRouterServer lets an implementation be returned by a router helper's findRouterServer
 * lookup.
 */
interface IEngineCommonService : IRouterServer {
    /*初始化主引擎包。需要引擎热更新所获得的引擎包名*/
    fun setEngine(engine: String)

    /*检查引擎是否准备就绪*/
    fun isEngineReady(): Boolean

    /*获取引擎版本*/
    fun getEngineVersion(): String

    /*获取应用版本*/
    fun getPackageVersion(packageName: String): String

    /*检查包是否已经安装*/
    fun isInstalled(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /*启动应用*/
    fun launchAPP(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**直接安装文件*/
    fun installPackageAsUserByFile(file: File, packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**直接安装文件*/
    fun installPackageAsUserByFile(
        apkPath: String, packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null
    ): Boolean

    /**安装已有应用*/
    fun installPackageAsUserByPackage(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**卸载应用*/
    fun uninstallPackageAsUser(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**清除应用缓存数据*/
    fun clearPackageCacheData(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**清除应用全部数据*/
    fun clearPackageAllData(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean

    /**杀死应用*/
    fun stopPackage(packageName: String, userId: Int, callback: ((Boolean) -> Unit)? = null): Boolean
}
