/*
 * Tracks a countdown by wall-clock time: start records the amount left and the start instant, and
 * updateElapsed reports what remains.
 */
package cn.veldara.and.libapp.helper

internal object CountDownTimeHelper {

    private var startTimeMillis: Long = 0
    private var elapsedMillis: Long = 0

    private var remainingMillis: Long = 0

    fun start(millisecondsRemaining: Long) {
        remainingMillis = millisecondsRemaining
        startTimeMillis = System.currentTimeMillis()
    }

    fun updateElapsed(callback: (Long) -> Unit) {
        val currentTimeMillis = System.currentTimeMillis()
        elapsedMillis = currentTimeMillis - startTimeMillis
        val remainingTime = getRemainingTime()
        callback.invoke(remainingTime)
    }

    fun getRemainingTime(): Long {
        // Elapsed changes only in updateElapsed, e.g. 10000 left after 3000 gives 7000, and it
        // goes negative past zero.
        return remainingMillis - elapsedMillis
    }

    fun getElapsedTime(): Long {
        return elapsedMillis
    }
}
