/*
 * A FrameLayout that uses the status bar height, read at construction from DisplayHelper, as its
 * top padding, and that collapses to zero height when that height is zero. Every constructor
 * chains down to the four-argument one, which applies the padding. onMeasure checks the stored
 * height to choose between the collapsed size and normal FrameLayout measuring.
 */
package cn.veldara.and.libapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.veldara.and.libapp.helper.DisplayHelper;

/**
 * 自动适配状态栏高度
 */
public class CompatStatusBarFrameLayout extends FrameLayout {

    public CompatStatusBarFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CompatStatusBarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatStatusBarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CompatStatusBarFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyStatusBarPadding(context);
    }

    //应用状态栏的高度
    public final void applyStatusBarPadding(Context context) {
        // Only the top padding is replaced; left, right and bottom padding from XML or earlier
        // calls are kept. Calling this again re-reads the height and re-applies it.
        statusBarHeight = DisplayHelper.getStatusBarHeight(context);
        setPadding(getPaddingLeft(),statusBarHeight, getPaddingRight(), getPaddingBottom());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //动态设置为0,表明什么都不绘制，也不占位
        if (statusBarHeight == 0) {
            // Width still follows the parent's spec (an EXACTLY 1080 spec gives 1080) while height
            // is forced to 0. Children are not measured on this path.
            int w = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
            setMeasuredDimension(w,statusBarHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set by applyStatusBarPadding and read by onMeasure; assigning it directly does not change
     * the padding.
     */
    public int statusBarHeight;

}
