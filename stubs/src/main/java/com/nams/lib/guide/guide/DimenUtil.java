/** Stand-in for EasyGuide's DimenUtil (com.nams.lib.guide, not served): dp to pixels. */
package com.nams.lib.guide.guide;

import android.content.Context;

public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
