/*
 * Draws a run of text with a two-colour LinearGradient shader instead of its plain paint colour,
 * running either horizontally across the measured width or vertically across the font height.
 * getSize stores the run's width in textWidth, and draw reads it as the end of the horizontal
 * gradient, so draw relies on the layout having measured the same range first.
 */
package cn.veldara.and.libapp.helper.textview;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 自定义文本渐变色Span
 */
public class LinearGradientFontSpan extends ReplacementSpan{
    /*渐变起始色*/
    public int startColor = 0xff0000ff;
    /*渐变终止色*/
    public int endColor = 0xffff0000;
    /*文字是否为水平方向由左到右的渐变*/
    public boolean leftToRight = true;
    /*文本宽度，水平渐变的终点*/
    public int textWidth;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm){

        // Width of the characters start..end at the paint's current size; the layout also reserves
        // this as the span's advance.
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint){
        if (leftToRight){
            // E.g. a 120 px run shades from startColor at x 0 to endColor at x 120; REPEAT
            // restarts the ramp past that point.
            paint.setShader(new LinearGradient(0, 0, textWidth, 0, startColor, endColor, Shader.TileMode.REPEAT));
        } else {
            // The ramp height is descent minus ascent; an ascent of -30 and a descent of 8 give a
            // 38 px ramp.
            paint.setShader(new LinearGradient(0, 0, 0, paint.descent()-paint.ascent(), startColor, endColor, Shader.TileMode.REPEAT));
        }
        canvas.drawText(text, start, end, x, y, paint);
    }

    public LinearGradientFontSpan(){
    }

    public LinearGradientFontSpan(int startColor, int endColor, boolean leftToRight){
        this.startColor = startColor;
        this.endColor = endColor;
        this.leftToRight = leftToRight;
    }

    public void setStartColor(int startColor){
        this.startColor = startColor;
    }

    public void setEndColor(int endColor){
        this.endColor = endColor;
    }

    public void setLeftToRight(boolean leftToRight){
        this.leftToRight = leftToRight;
    }
}
