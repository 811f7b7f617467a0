/*
 * Lays a centered TextView over a ProgressCircle and registers itself as the circle's listener, so
 * each setProgress updates the text to a whole percentage. setMax and setProgress forward to the
 * circle. The text stays empty until the first setProgress call, since the listener is attached
 * after the circle starts at progress 1.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 带文字百分比展示的进度条
 */
public class TextRateCircleProgressBar extends FrameLayout implements ProgressCircle.OnProgressChangeListener {

    public ProgressCircle circleProgressBar;
    public TextView rateText;
    public TextRateCircleProgressBar(Context context) {
        super(context);
        initViews();
    }

    public TextRateCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {

        circleProgressBar = new ProgressCircle(getContext());
        addView(circleProgressBar);
        // Both children share these params and fill the frame, so the text sits in the ring's
        // center.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        circleProgressBar.setLayoutParams(params);

        rateText = new TextView(getContext());
        addView(rateText);
        rateText.setLayoutParams(params);
        rateText.setGravity(Gravity.CENTER);
        rateText.setTextColor(Color.BLACK);
        // This overload takes sp units.
        rateText.setTextSize(20);
        circleProgressBar.setOnProgressChangeListener(this);
    }

    @Override
    public void onProgressChanged(int max, int progress, float rate) {
        // The cast truncates, so a rate of 0.666 shows 66%.
        rateText.setText((int)(rate*100)+"%");
    }

    public ProgressCircle getCircularProgressBar() {
        return circleProgressBar;
    }

    public void setMax(int max) {
        circleProgressBar.setMax(max);
    }

    public void setProgress(int progress) {
        circleProgressBar.setProgress(progress);
    }



    public void setTextColor(int textColor) {
        rateText.setTextColor(textColor);
    }

    /**
     * Uses sp, the same unit as the initial size of 20.
     */
    public void setTextSize(float textSize) {
        rateText.setTextSize(textSize);
    }
}
