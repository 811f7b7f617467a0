package cn.veldara.and.libapp.extensions

/**
 * The global log switch read by every function in FLogsKt; set by TaskLoggerDefault.
 */
object Flog {
    private var enabled = false

    fun isLog(): Boolean = enabled

    fun setLog(enabled: Boolean) {
        this.enabled = enabled
    }
}
