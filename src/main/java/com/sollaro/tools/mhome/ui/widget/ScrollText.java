/*
 * Shows one digit at a time by stacking TextViews "0" to "9" in a vertical column inside a
 * ScrollView exactly one text line tall, then scrolling to the wanted digit. The constructor
 * converts textSize from sp to pixels, measures a sample TextView for textHeight, which onMeasure
 * uses as the fixed height, then fills the column. Touch is not consumed, so only scrollToItem
 * moves it, and getCurText reads the digit back from the scroll offset. items follows the column
 * order, so index i is both a digit's position and its scroll multiple.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 单个数字（0-9）滚动显示控件
 */
public class ScrollText extends ScrollView  {
    public LinearLayout.LayoutParams layoutParams;
    public LinearLayout container;
    public int textHeight;
    public int textColor = 0xffffffff;
    public int backgroundColor = 0xff000000;
    /**
     * Holds sp until the constructor replaces it with pixels; setTextSize later takes pixels.
     */
    public int textSize = 50;

    public ScrollText(Context context) {
        this(context, null);
    }

    public ScrollText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Context context;
    public ScrollText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(backgroundColor);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,textSize,dm);
        // One params object serves the container and every TextView.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new LinearLayout(context);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);


        measureTextHeight();
        initNumbers();
    }

    public List<String> items;
    public final void initNumbers(){
        items = new LinkedList<>();
        for (int i=0;i<=9;i++){
            addTextView(i+"");
            items.add(i+"");
        }
    }

    public void addTextView(String item){
        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        textView.setText(item);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        container.addView(textView);

    }

    public final void measureTextHeight(){
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // UNSPECIFIED lets the TextView report its natural single-line height.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        textHeight = textView.getMeasuredHeight();
    }

    public void scrollToItem(String item){
       for (int i =0;i<items.size();i++){
           if (items.get(i).equals(item)){
               // Each step is one view height, so with height 120 the item "3" scrolls to 360.
               smoothScrollTo(0,getHeight()*i);
           }
       }
    }

    public String getCurText(){
        // Before layout the height is 0, so the first item is returned instead of dividing by
        // zero.
        if (getHeight()==0){return items.get(0);}
        // Integer division floors the offset, so scrollY 250 with height 120 gives index 2.
        int i = getScrollY() / getHeight();
        return items.get(i);
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves drags unconsumed, so the user cannot scroll the digits.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = textHeight;
        // Forces the height to exactly textHeight so only one digit shows.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.getMode(widthMeasureSpec)),MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        int count = container.getChildCount();
        // textHeight is recomputed so the next measure pass uses the new line height.
        measureTextHeight();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) container.getChildAt(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }
}
