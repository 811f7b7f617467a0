package com.sollaro.tools.mhome.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * A tile of NineGridImageView: an image that, on the last tile, shows "+N" for the images beyond
 * the grid over a dimmed layer.
 */
public class GridImageView extends ImageView {

    private int moreNum;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum <= 0) {
            return;
        }
        canvas.drawColor(0x88000000);
        paint.setColor(Color.WHITE);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText("+" + moreNum, getWidth() / 2f, baseline, paint);
    }
}
