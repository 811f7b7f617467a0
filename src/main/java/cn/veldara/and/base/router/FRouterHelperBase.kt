/*
 * Declares a lookup from a route path to an optional router service.
 */
package cn.veldara.and.base.router

/**
 * 介绍：提供ARouter查找辅助类
 */
abstract class FRouterHelperBase {

    abstract fun findRouterServer(path: String): IRouterServer?
}
