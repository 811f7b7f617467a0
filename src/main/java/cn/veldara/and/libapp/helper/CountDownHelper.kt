/*
 * Holds one shared countdown timer behind a singleton that is created lazily under a lock. Each
 * new countdown replaces the stored timer, cancelling the old one first. The timer's tick and
 * finish events are forwarded to the given callbacks.
 */
package cn.veldara.and.libapp.helper

import android.os.CountDownTimer

/**
 * 倒计时辅助类，提供倒计时功能
 * 该类使用了线程安全的懒加载单例模式，确保在多线程环境下安全访问
 */
internal class CountDownHelper {

    var timer: CountDownTimer? = null

    companion object {

        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CountDownHelper() }

        fun getInstance(): CountDownHelper {
            return sInstance
        }
    }

    /**
     * 创建倒计时，之前的倒计时会被取消
     *
     * @param millisInFuture    从开始调用start() 到 倒计时完成 并 onFinish()方法被调用，总毫秒数
     * @param countDownInterval 刷新时间 ms
     */
    fun startCountDown(millisInFuture: Long, countDownInterval: Long, tick: (m: Long) -> Unit, finishTick: () -> Unit) {
        // Cancelling first stops the replaced timer from calling its old callbacks.
        this.timer?.cancel()
        this.timer = object : CountDownTimer(millisInFuture, countDownInterval) {

            override fun onTick(millisUntilFinished: Long) {
                //回调时间
                tick.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                //回调结束
                finishTick.invoke()
            }
        }
    }

    /**
     * 取消倒计时，去除掉
     */
    fun cancelCountDown() {
        this.timer?.cancel()
    }
}
