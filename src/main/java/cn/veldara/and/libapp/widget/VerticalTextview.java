/*
 * Cycles a list of strings through a TextSwitcher, showing one line at a time and sliding each new
 * line in from below. A main-thread Handler posts a switch message to itself at a fixed interval,
 * advancing index through titles modulo the list size. The stop message and detaching from the
 * window clear pending switches. Callers must call setText, then setAnimTime, then
 * setTextStillTime before start or stop. Taps report the shown item's position to an optional
 * listener.
 */
package cn.veldara.and.libapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Size in the TextView default unit, sp; padding is in pixels.
     */
    public float textSize = 16;
    public int padding = 5;
    public int textColor = Color.BLACK;
    public OnItemClickListener itemClickListener;
    /**
     * -1 means nothing has been shown yet; the first switch raises it to 0.
     */
    public int index = -1;
    public ArrayList<String> titles;
    public Handler handler;
    public static final int MSG_SWITCH = 0;
    public static final int MSG_STOP = 1;
    public static final int STATE_STOPPED = 2;
    public static final int STATE_RUNNING = 3;
    public Context context;
    public int state = STATE_STOPPED;

    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        titles = new ArrayList<String>();
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    public void start() {
        state = STATE_RUNNING;
        // Clearing queued messages first keeps repeated start calls from running two cycles at
        // once.
        handler.removeMessages(MSG_STOP);
        handler.removeMessages(MSG_SWITCH);
        handler.sendEmptyMessage(MSG_SWITCH);
    }

    public void stop() {
        state = STATE_STOPPED;
        // The pending switch is removed only when MSG_STOP is handled on the main thread.
        handler.sendEmptyMessage(MSG_STOP);
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setTextStillTime(final long time) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SWITCH:
                        // With an empty list the loop still reschedules, so titles set later
                        // appear without another start.
                        if (titles.size() > 0) {
                            index++;
                            // index keeps growing; the modulo picks the item, e.g. index 4 with 3
                            // titles shows item 1.
                            setText(titles.get(index % titles.size()));
                        }
                        handler.sendEmptyMessageDelayed(MSG_SWITCH, time);
                        break;
                    case MSG_STOP:
                        handler.removeMessages(MSG_SWITCH);
                        break;
                }
            }
        };
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before the first switch or on an empty list are ignored.
                if (itemClickListener != null && titles.size() > 0) {
                    if (index != -1)
                        itemClickListener.onItemClick(index % titles.size());
                }
            }
        });
        return t;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler is null when setTextStillTime was never called.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void setAnimTime(long time) {
        // setFactory builds the two child views at once, so the style from setText must be set
        // before this call.
        setFactory(this);
        // time is both the duration and the vertical offset in pixels: 300 slides text in from 300
        // px below and out 300 px up.
        Animation in = new TranslateAnimation(0, 0, time, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -time);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setText(float textSize, int padding, int color) {
        this.textSize = textSize;
        this.padding = padding;
        textColor = color;
    }

    public void setTextList(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        // 设置默认展示第一条
        index = -1;
    }

}
