/*
 * Returns a view's start or end padding according to the default locale's text direction rather
 * than the view's own layout direction, falling back to the absolute left or right padding when
 * the chosen relative value is zero.
 */
package cn.veldara.and.libapp.widget;

import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

class ViewUtils {
    public static int getStartPaddingCompat(View v) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
        int start = v.getPaddingStart();
        int end = v.getPaddingEnd();
        int left = v.getPaddingLeft();
        // Example: in a left-to-right locale with paddingStart 0 and paddingLeft 8, the result is
        // 8.
        if (isRtl && 0 != end) {
            return end;
        } else if (!isRtl && 0 != start) {
            return start;
        } else {
            return left;
        }
    }

    public static int getEndPaddingCompat(View v) {
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
        int start = v.getPaddingStart();
        int end = v.getPaddingEnd();
        int right = v.getPaddingRight();
        if (isRtl && 0 != start) {
            return start;
        } else if (!isRtl && 0 != end) {
            return end;
        } else {
            return right;
        }
    }
}
