/*
 * Draws a square view, size pixels on each side, filled with a diamond whose corners sit at the
 * midpoints of the four edges, in the colour set by the styled bgColor attribute. Touch handling
 * tests the same path, so a press in the transparent corners is refused and the parent can offer
 * it to other children. setCardColor swaps the fill colour and redraws.
 */
package cn.veldara.and.libapp.common.layoutmanager.cardmanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.veldara.and.libapp.R;

public class CardItemView extends View {

    public Paint paint;
    public Path cardPath;
    /**
     * Side length in pixels; the view is measured at this size and the diamond's corners are
     * placed at its integer halves.
     */
    public int size;
    public Region touchRegion;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.Card, defStyleAttr, 0);
        // Falls back to 10 pixels when the layout gives no Card_size.
        size = tArray.getDimensionPixelSize(R.styleable.Card_size, 10);
        paint.setColor(tArray.getColor(R.styleable.Card_bgColor, Color.TRANSPARENT));
        tArray.recycle();
        touchRegion = new Region();

        cardPath = new Path();
        // Halves use integer division, so for an odd size such as 11 the corners fall at 5 and 11,
        // and the diamond sits a little off-centre.
        cardPath.moveTo(0, size / 2);
        cardPath.lineTo(size / 2, 0);
        cardPath.lineTo(size, size / 2);
        cardPath.lineTo(size / 2, size);
        cardPath.close();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is size by size whatever layout params
        // it is given.
        setMeasuredDimension(size, size);
    }

   /*控制点击事件：只响应落在卡片路径区域内的按下事件。*/

    public final boolean isInsideCard(MotionEvent event) {
        // The region is rebuilt on each call. The path's bounds clip it, and setPath turns the
        // diamond into pixels so contains can test the truncated touch point.
        RectF bounds = new RectF();
        cardPath.computeBounds(bounds, true);
        touchRegion.setPath(cardPath,
                new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return touchRegion.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is tested. Once a press inside the diamond is accepted, the moves
        // and the up that follow pass through even if they leave it.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isInsideCard(event)) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawPath(cardPath, paint);
    }

    public void setCardColor(int color) {
        paint.setColor(color);
        // The colour lives only in the paint, so the view has to be invalidated before onDraw
        // shows it.
        invalidate();
    }
}
