package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for RWidgetHelper's RView (com.ruffian.library.widget): a plain View that reads none of
 * RWidgetHelper's own attributes.
 */
public class RView extends android.view.View {
    public RView(Context context) {
        super(context);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
