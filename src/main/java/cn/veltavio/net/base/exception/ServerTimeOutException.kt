package cn.veltavio.net.base.exception

/**
 * 访问超时异常
 */
class ServerTimeOutException : Exception()
