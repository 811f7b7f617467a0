/** Stand-in for EasyGuide's OnStateChangedListener (com.nams.lib.guide, not served). */
package com.nams.lib.guide.guide.easyguide.support;

import android.view.View;

public interface OnStateChangedListener {
    void onHighlightClick(View view);

    void onShown();

    void onDismiss();
}
