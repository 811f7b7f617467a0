package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for RWidgetHelper's REditText (com.ruffian.library.widget): a plain EditText that reads none of
 * RWidgetHelper's own attributes.
 */
public class REditText extends androidx.appcompat.widget.AppCompatEditText {
    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
