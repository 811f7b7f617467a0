/*
 * Counts an h:m:s value down on a background thread and hands each new value to a listener through
 * a Handler. TimeRun polls every 100ms, updateIfSecondElapsed calls countDown once per elapsed
 * second, and countDown posts a message that handleMessage unpacks for the listener. Timeout's
 * methods are synchronized, so setTime from another thread cannot interleave with a tick. The loop
 * ends at 0:00:00.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class TimeoutManager {
    public Timeout timeout;
    public OnTimeRunListener listener;
    public long lastTickTime;
    public Thread thread;

    public interface OnTimeRunListener {
        void onTimeChanged(int hours, int minutes, int seconds);
    }

    /**
     * Timeout and lastTickTime are set before the thread starts, so the first tick comes about one
     * second later.
     */
    public TimeoutManager(int hours, int minutes, int seconds, OnTimeRunListener listener) {
        this.listener = listener;
        timeout = new Timeout(hours, minutes, seconds);
        lastTickTime = System.currentTimeMillis();
        new Thread(new TimeRun()).start();
    }

    public int messageWhat = 1;
    /**
     * Field initializers run before the constructor body, so this exists before ticks start; with
     * no Looper argument it binds to the constructing thread's Looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat && listener != null) {
                Bundle data = msg.getData();
                listener.onTimeChanged(data.getInt("hour"),
                        data.getInt("minute"), data.getInt("second"));
            }
        }
    };

    public class Timeout {
        public int hours;
        public int minutes;
        public int seconds;

        public Timeout(int hours, int minutes, int seconds) {
            super();
            setTime(hours, minutes, seconds);
        }

        public synchronized void setTime(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        /**
         * Borrow example: 1:00:00 becomes 0:59:59. There is no tick at 0:00:00. Time runs on while
         * listener is null; only the message finds no one to tell.
         */
        public synchronized void countDown() {
            // From 0:00:00 a tick does nothing and posts no message.
            if (isExpired()) return;
            seconds--;
            if (seconds < 0) {
                minutes--;
                seconds += 60;

            }
            if (minutes < 0) {
                hours--;
                minutes += 60;
            }
            Message msg = new Message();
            msg.what = messageWhat;
            Bundle bundle = new Bundle();
            bundle.putInt("hour", hours);
            bundle.putInt("minute", minutes);
            bundle.putInt("second", seconds);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

        public synchronized boolean isExpired() {
            return hours == 0 && minutes == 0 && seconds == 0;
        }
    }

    public final void updateIfSecondElapsed() {
        if (System.currentTimeMillis() - lastTickTime > 1000) {
            timeout.countDown();
            // Advancing by 1000 instead of setting to now keeps ticks on a fixed one-second grid,
            // each 0–100ms late with no drift; if several seconds lag, one tick per poll catches
            // up.
            lastTickTime += 1000;
        }
    }

    public void setTime(int hours, int minutes, int seconds) {
        this.timeout.setTime(hours, minutes, seconds);
    }

    public class TimeRun implements Runnable {
        private TimeRun() {}

        @Override
        public void run() {
            while (true) {

                // Checked before every sleep; once expired the thread ends.
                if (timeout.isExpired()) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                    updateIfSecondElapsed();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
