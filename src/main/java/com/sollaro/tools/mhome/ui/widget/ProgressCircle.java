/*
 * Draws a progress ring: a full background circle, then an arc in primaryColor that sweeps
 * clockwise from the top in proportion to progress / max. setProgress caps the value at max,
 * reports max, progress and rate to the listener, then invalidates to redraw. The color and width
 * setters only store values, which show on the next draw.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircle extends View {

    public int max = 100;
    public int progress = 1;
    public Paint paint = new Paint();
    public RectF arcRect = new RectF();
    public int backgroundColor = Color.LTGRAY;
    public int primaryColor = Color.parseColor("#6DCAEC");
    public float circleWidth = 10.f;
    public OnProgressChangeListener progressChangeListener;

    public ProgressCircle(Context context) {
        super(context);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;
        // The smaller half-dimension sets the radius, so the ring fits in non-square views.
        int radius = centerX < centerY ? centerX : centerY;
        float halfStrokeWidth = circleWidth / 2;

        paint.setColor(backgroundColor);
        paint.setDither(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(circleWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke keeps the stroke within the view, for example radius 100
        // and width 10 draw at 95.
        canvas.drawCircle(centerX, centerY, radius - halfStrokeWidth, paint);
        paint.setColor(primaryColor);
        arcRect.top = centerY  - radius + halfStrokeWidth;
        arcRect.bottom = centerY + radius - halfStrokeWidth;
        arcRect.left = centerX - radius + halfStrokeWidth;
        arcRect.right = centerX + radius - halfStrokeWidth;
        // The start angle -90 is the top; progress 25 of max 100 sweeps 90 degrees.
        canvas.drawArc(arcRect, -90, 360f * getRateOfProgress(), false, paint);
        canvas.save();
    }

    private float getRateOfProgress() {
        // A max of zero gives a rate of 0 and avoids dividing by zero.
        return max <= 0 ? 0f : progress / (float) max;
    }
    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }


    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    public void setMax(int max) {
        // Only lowers a negative max to 0; the stored progress is not re-capped against the new
        // max.
        if (max < 0) {
            max = 0;
        }
        this.max = max;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int max, int progress, float rate);
    }

    public void setProgress(int progress) {
        // Only the upper bound is enforced here.
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        if (progressChangeListener != null) {
            progressChangeListener.onProgressChanged(this.max, progress, getRateOfProgress());
        }
        invalidate();
    }
}
