/*
 * Shows an hours:minutes:seconds countdown as six ScrollText digit views in a centred horizontal
 * row, two per field, with an orange colon between fields and a 5dp Space after each digit and
 * each colon. The constructor reads colour, size and padding from the tvs_* attributes and builds
 * the children in left-to-right order. The first startCountdown call creates a TimeoutManager
 * whose listener formats each value to two digits and passes them to setTime; later calls only
 * reset that manager's time. setTime splits each two-character field and scrolls only the digits
 * that differ from what is shown.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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
public class TimeViewScroll extends LinearLayout {

    public int textColor = Color.WHITE;
    public int backgroundColor = Color.BLACK;
    /**
     * Starts as 50 sp, and textPaddingHorizontal as 4 dp; the constructor turns both into pixels
     * before they are used or overridden by attributes.
     */
    public int textSize = 50;
    public int textPaddingHorizontal = 4;
    public ScrollText hourRight, hourLeft, minuteRight, minuteLeft,
            secondRight, secondLeft;
    /**
     * Null until the first startCountdown or startCountdownWithCallback call; later calls reuse it
     * instead of creating another.
     */
    public TimeoutManager timeoutManager;
    /**
     * Zero-pads to at least two digits, so 7 becomes "07", giving updateDigits the two characters
     * it reads.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("00");

    public TimeViewScroll(Context context) {
        this(context, null);
    }

    public TimeViewScroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimeViewScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converting the defaults to pixels first lets them act as fallbacks for
        // getDimensionPixelSize, which returns pixels; at a scaled density of 2, 50 sp becomes 100
        // px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, dm);
        textPaddingHorizontal = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, textPaddingHorizontal, dm);
        // read attrs from xml
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TimeViewScroll);
        textColor = array.getColor(R.styleable.TimeViewScroll_tvs_textColor,
                textColor);
        // From here on backgroundColor holds a resource id, 0 when the attribute is not set, and
        // it is handed to setBackgroundResource for each digit.
        backgroundColor = array.getResourceId(
                R.styleable.TimeViewScroll_tvs_backgroundColor, 0);
        textSize = array.getDimensionPixelSize(
                R.styleable.TimeViewScroll_tvs_textSize, textSize);
        textPaddingHorizontal = array.getDimensionPixelSize(
                R.styleable.TimeViewScroll_tvs_textPaddingHorizantal,
                textPaddingHorizontal);
        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        array.recycle();

        // One LayoutParams instance is shared by every digit and colon view.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // addView appends, so the order of these calls fixes the on-screen order: hour pair,
        // colon, minute pair, colon, second pair.
        hourLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT);
        hourRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT);
        addColon(context, params);

        minuteLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT);
        minuteRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT);
        addColon(context, params);

        secondLeft = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.LEFT);
        secondRight = createScrollText(context, params, textColor, backgroundColor, textSize,
                DIR.RIGHT);
    }

    public enum DIR {
        LEFT, MID, RIGHT;

        public static DIR[] getAll() {
            return new DIR[]{LEFT, MID, RIGHT};
        }
    }

    /**
     * Appends a bold ":" at a fixed 13 sp in a fixed orange, neither taken from the attributes,
     * followed by a 5dp square Space.
     */
    public final void addColon(Context context, LayoutParams params) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#FF7134"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(":");
        addView(textView);
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F)));
        addView(space);
    }

    /**
     * Appends a digit view with the same horizontal padding on both sides and then a 5dp Space, so
     * the row also ends with a gap after secondRight.
     */
    public final ScrollText createScrollText(Context context, LayoutParams params, int textColor,
                                        int backgroundColor, int textSize, DIR dir) {
        ScrollText textView = new ScrollText(context);
        textView.setLayoutParams(params);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(backgroundColor);
        addView(textView);
        textView.setPadding(textPaddingHorizontal, 0,
                textPaddingHorizontal, 0);
        Space space = new Space(getContext());
        space.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(5.0F)));
        addView(space);
        return textView;
    }

    /**
     * On the first call creates the manager, which starts ticking at once; on later calls resets
     * the running manager's time, and its next tick shows the new value.
     */
    public void startCountdown(int hours, int minutes, int seconds) {
        if (timeoutManager == null) {
            timeoutManager = new TimeoutManager(hours, minutes, seconds, new TimeoutManager.OnTimeRunListener() {
                @Override
                public void onTimeChanged(int hour, int minute, int second) {
                    // Runs on the thread whose Looper the manager's Handler is bound to; hour 5,
                    // minute 0, second 9 arrive here as "05", "00", "09".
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
     * Works like startCountdown, but callBack runs right after an existing manager's time is
     * reset; on the first call, which creates the manager, callBack is not run.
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
     * value needs at least two characters and only the first two are read. For "07", left is asked
     * for "0" and right for "7"; a view whose current text already equals its digit is not
     * scrolled.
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
     * Expects the two-character strings made by decimalFormat; each field updates its own pair of
     * views independently of the others.
     */
    public void setTime(String hour, String minute, String second) {
        updateDigits(hour, hourLeft, hourRight);
        updateDigits(minute, minuteLeft, minuteRight);
        updateDigits(second, secondLeft, secondRight);
    }
}
