package cn.veltavio.net.base.config

/**
 * 网络配置
 */
object FRetrofitClientConfig {

    /**
     * 网络连接超时
     */
    const val connectTimeoutMessage: String = "连接服务器超时"

    /**
     * 网络连接异常
     */
    const val connectErrorMessage: String = "连接服务器异常"

    /**
     * 默认其他错误
     */
    const val unknownErrorMessage: String = "未知错误"
}
