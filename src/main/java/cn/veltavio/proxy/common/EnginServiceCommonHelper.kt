/*
 * Router helper whose findRouterServer resolves nothing and returns null for every path.
 */
package cn.veltavio.proxy.common

import cn.veldara.and.base.router.FRouterHelperBase
import cn.veldara.and.base.router.IRouterServer

class EnginServiceCommonHelper : FRouterHelperBase() {

    override fun findRouterServer(path: String): IRouterServer? {
        return null
    }

}
