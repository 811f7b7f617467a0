/*
 * A LinearLayoutCompat that puts the status bar height into its top padding when constructed and
 * measures to zero height when that height is zero. The one- and two-argument constructors chain
 * to the three-argument one, which calls applyStatusBarPadding. onMeasure then branches on the
 * stored statusBarHeight.
 */
package cn.veldara.and.libapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.veldara.and.libapp.helper.DisplayHelper;

/**
 * 自动适配状态栏高度
 */
public class CompatStatusBarLinearLayout extends LinearLayoutCompat {

    public CompatStatusBarLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public CompatStatusBarLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatStatusBarLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarPadding(context);
    }

    //应用状态栏的高度
    public final void applyStatusBarPadding(Context context) {
        // Only the top padding changes; the other sides keep their existing values.
        statusBarHeight = DisplayHelper.getStatusBarHeight(context);
        setPadding(getPaddingLeft(),statusBarHeight, getPaddingRight(), getPaddingBottom());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //动态设置为0,表明什么都不绘制，也不占位
        if (statusBarHeight == 0) {
            // Width follows the parent's spec and height is 0, so the layout takes no vertical
            // space and its children are skipped.
            int w = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
            setMeasuredDimension(w,statusBarHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Last height read from DisplayHelper; onMeasure compares it with 0, and changing it does not
     * update the padding.
     */
    public int statusBarHeight;

}
