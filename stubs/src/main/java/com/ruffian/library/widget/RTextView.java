package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget): a plain TextView that reads none of
 * RWidgetHelper's own attributes.
 */
public class RTextView extends androidx.appcompat.widget.AppCompatTextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
