/*
 * Derives a 16-character string from a calendar date. The date is formatted as yyyyMMdd, hashed
 * with FxMD5Utils.md5, and the first 16 lowercase hex characters are kept. Any failure is logged
 * and gives an empty string.
 */
package cn.veltavio.net.edcode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AseIvGenerater {
    // IV derived from the date as it was one minute ago
    public static String getPreviousIv() {
        try {
            // Just after midnight, one minute back is still the previous day, so this result
            // differs from getIv only during the first minute of a day.
            Date date = new Date(System.currentTimeMillis() - 60000);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            String date_str = fmt.format(date);
            String md5Data = FxMD5Utils.md5(date_str);
            return md5Data.substring(0, 16);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getIv() {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            String date_str = fmt.format(date);
            String md5Data = FxMD5Utils.md5(date_str);
            return md5Data.substring(0, 16);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
