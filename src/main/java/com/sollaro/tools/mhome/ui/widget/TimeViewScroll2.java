/*
 * Shows an hours:minutes:seconds countdown as six ScrollText digits in a horizontal row.
 * startCountdown creates or resets a TimeoutManager whose listener formats each value to two
 * digits and calls setTime, which scrolls only the digits that changed. Unlike TimeViewScroll, the
 * colon size comes from the tvs_gtextSize2 attribute, the gaps are 3dp, and padding sits only on
 * the outer side of each digit pair. Spaces follow only the hour and minute pairs and each colon,
 * so the two digits of a field sit together and the row has no trailing gap.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.sollaro.tools.mhome.R;

import java.text.DecimalFormat;

/**
 * 滚动数字显示的倒计时控件
 */
public class TimeViewScroll2 extends LinearLayout {

    public int textColor = Color.WHITE;
    public int backgroundColor = Color.BLACK;
    /**
     * Defaults in sp (both text sizes) and dp (padding); the constructor converts all three to
     * pixels before reading attributes.
     */
    public int textSize = 50;
    public int separatorTextSize = 13;
    public int textPaddingHorizontal = 4;
    public ScrollText hourRight, hourLeft, minuteRight, minuteLeft,
            secondRight, secondLeft;
    /**
     * Null until the first startCountdown or startCountdownWithCallback call; later calls reuse
     * it.
     */
    public TimeoutManager timeoutManager;
    /**
     * Pads to at least two digits, so 7 gives "07" for updateDigits.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("00");

    public TimeViewScroll2(Context context) {
        this(context, null);
    }

    public TimeViewScroll2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeViewScroll2(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimeViewScroll2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, dm);
        // Converted first so it is a pixel fallback for getDimensionPixelSize; at a scaled density
        // of 3, the 13 sp colon default becomes 39 px.
        separatorTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                separatorTextSize, dm);
        textPaddingHorizontal = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, textPaddingHorizontal, dm);
        // read attrs from xml
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TimeViewScroll2);
        textColor = array.getColor(R.styleable.TimeViewScroll2_tvs_textColor2,
                textColor);
        // From here on backgroundColor holds a resource id, 0 when the attribute is absent, and
        // goes to setBackgroundResource for each digit.
        backgroundColor = array.getResourceId(
                R.styleable.TimeViewScroll2_tvs_backgroundColor2, 0);
        textSize = array.getDimensionPixelSize(
                R.styleable.TimeViewScroll2_tvs_textSize2, textSize);
        separatorTextSize = array.getDimensionPixelSize(
                R.styleable.TimeViewScroll2_tvs_gtextSize2, separatorTextSize);
        textPaddingHorizontal = array.getDimensionPixelSize(
                R.styleable.TimeViewScroll2_tvs_textPaddingHorizantal2,
                textPaddingHorizontal);
        // Every attribute is read above, since the TypedArray must not be used after recycle.
        array.recycle();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Child order follows call order: hourLeft, hourRight, Space, colon, Space, minuteLeft,
        // minuteRight, Space, colon, Space, secondLeft, secondRight. hasDiv is true only for
        // hourRight and minuteRight, which puts the Space before each colon.
        hourLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT, false);
        hourRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT, true);
        addColon(context, params);

        minuteLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT, false);
        minuteRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT, true);
        addColon(context, params);

        secondLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT, false);
        secondRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT, false);
    }

    public enum DIR {
        LEFT, MID, RIGHT;

        public static DIR[] getAll() {
            return new DIR[]{LEFT, MID, RIGHT};
        }
    }

    /**
     * Appends a bold orange ":" followed by a 3dp Space. The size is set in pixels because
     * separatorTextSize already holds pixels from the constructor.
     */
    public final void addColon(Context context, LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, separatorTextSize);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#FF7134"));
        textView.setText(":");
        addView(textView);
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F)));
        addView(space);
    }

    /**
     * dir sets the padding: a LEFT digit is padded only on its left and any other digit only on
     * its right, so the two digits of a pair have no padding between them. A Space is added only
     * after a non-LEFT digit with hasDiv set.
     */
    public final ScrollText createScrollText(Context context, LayoutParams params, int textColor,
                                        int backgroundColor, int textSize, DIR dir, boolean hasDiv) {
        ScrollText textView = new ScrollText(context);
        textView.setLayoutParams(params);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(backgroundColor);
        addView(textView);
        if (dir == DIR.LEFT) {
            textView.setPadding(textPaddingHorizontal, 0, 0, 0);
        } else {
            textView.setPadding(0, 0, textPaddingHorizontal, 0);
            if (hasDiv) {
                Space space = new Space(getContext());
                space.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(3.0F), SizeUtils.dp2px(3.0F)));
                addView(space);
            }
        }
        return textView;
    }

    /**
     * The first call creates the manager, which starts ticking at once; later calls reset its
     * time, which shows on the next tick.
     */
    public void startCountdown(int hours, int minutes, int seconds) {
        if (timeoutManager == null) {
            timeoutManager = new TimeoutManager(hours, minutes, seconds, new TimeoutManager.OnTimeRunListener() {
                @Override
                public void onTimeChanged(int hour, int minute, int second) {
                    // Called through the manager's Handler; hour 1, minute 30, second 0 arrive as
                    // "01", "30", "00".
                    setTime(decimalFormat.format(hour), decimalFormat.format(minute), decimalFormat.format(second));
                }
            });
        } else {
            timeoutManager.setTime(hours, minutes, seconds);
        }
    }

    public interface ISetTimeCallBack {
        void onTimeSetComplete();
    }

    /**
     * Like startCountdown, but callBack runs after an existing manager's time is reset; the first
     * call, which creates the manager, does not run it.
     */
    public void startCountdownWithCallback(int hours, int minutes, int seconds, ISetTimeCallBack callBack) {
        if (timeoutManager == null) {
            timeoutManager = new TimeoutManager(hours, minutes, seconds, new TimeoutManager.OnTimeRunListener() {
                @Override
                public void onTimeChanged(int hour, int minute, int second) {
                    setTime(decimalFormat.format(hour), decimalFormat.format(minute), decimalFormat.format(second));
                }
            });
        } else {
            timeoutManager.setTime(hours, minutes, seconds);
            callBack.onTimeSetComplete();
        }
    }

    /**
     * Reads the first two characters of value; "59" asks left for "5" and right for "9", and a
     * view already showing its digit is left alone.
     */
    public final void updateDigits(String value, ScrollText left, ScrollText right) {
        String leftTime = value.substring(0, 1);
        String rightTime = value.substring(1, 2);

        if (!left.getCurText().equals(leftTime)) {
            left.scrollToItem(leftTime);
        }
        if (!right.getCurText().equals(rightTime)) {
            right.scrollToItem(rightTime);
        }
    }

    /**
     * Takes two-character strings such as those made by decimalFormat and updates each field's
     * pair independently.
     */
    public void setTime(String hour, String minute, String second) {
        updateDigits(hour, hourLeft, hourRight);
        updateDigits(minute, minuteLeft, minuteRight);
        updateDigits(second, secondLeft, secondRight);
    }
}
