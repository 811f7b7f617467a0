/*
 * Reports whether a call comes within 600 ms of the last call that returned false.
 */
package cn.veldara.and.libapp.helper;

public class DoubleHelper {

    public static final long DOUBLE_CLICK_INTERVAL = 600;

    public static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks reset the window; rejected ones keep the old timestamp.
        lastClickTime = currentTime;
        return false;
    }
}
