/*
 * Caps the app's font scale at 1.1 and records a factor that undoes the system scale.
 * applyFontScaleLimit stores that factor once, from the first configuration it sees, and
 * getDefaultFontScale returns 1.0 until then.
 */
package cn.veldara.and.libapp.helper;

import android.content.res.Configuration;
import android.content.res.Resources;

public class FontCompatUtils {
    public static final float MAX_FONT_SCALE = 1.1f;
    public static final String TAG = "FontCompatUtils";
    public static Float defaultFontScale;

    public static Float getDefaultFontScale() {
        if (defaultFontScale == null) {
            return 1.0f;
        } else {
            return defaultFontScale;
        }
    }

    public static Resources applyFontScaleLimit(Resources res) {
        Configuration configuration = res.getConfiguration();
        if (defaultFontScale == null) {
            // For example, a system scale of 1.25 stores 0.8, and later calls keep that first
            // value.
            defaultFontScale = 1 / configuration.fontScale;
        }

        // The check is strictly greater, so a scale of exactly 1.1 is left as it is.
        if (isFontScaleTooLarge(configuration)) {
            Configuration newConfiguration = new Configuration();
            newConfiguration.fontScale = MAX_FONT_SCALE;
            res.updateConfiguration(newConfiguration, res.getDisplayMetrics());
        }
        return res;
    }

    public static boolean isFontScaleTooLarge(Configuration configuration) {
        return configuration.fontScale > MAX_FONT_SCALE;
    }
}
