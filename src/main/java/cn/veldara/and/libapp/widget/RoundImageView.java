/*
 * Draws an image view's picture clipped to a circle, an oval or a rounded rectangle, with an
 * optional stroked border. Each onDraw turns the current drawable into a bitmap and wraps it in a
 * BitmapShader. The shader's matrix scales and centres the bitmap to cover the shape, which is
 * filled with that shader before the border is stroked on top. Measurement and resizing keep the
 * shared geometry in step: onMeasure sets diameter and radius for circles and forces a square,
 * while onSizeChanged, setType and setBorderWidth refit rect, inset by half the border width. The
 * size setters convert their int argument from dip unless useUnitDip is off, and every setter
 * returns this for chaining.
 */
package cn.veldara.and.libapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.veldara.and.libapp.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * Fill paint whose shader updateShader replaces on every draw, so it always carries the
     * current drawable.
     */
    public Paint paint;
    public Paint borderPaint;
    public Path path;
    public RectF rect;
    public int borderColor;
    public float borderWidth;
    /**
     * Circle radius set in onMeasure, already reduced by half the border width so the stroke stays
     * inside the diameter.
     */
    public float radius;
    /**
     * Uniform radius, used only while all four per-corner radii are zero.
     */
    public float cornerRadius;
    public Matrix matrix;
    public BitmapShader shader;
    /**
     * Side of the square measured for TYPE_CIRCLE; updateShader fits the bitmap's shorter side to
     * it.
     */
    public int diameter;
    public int type;
    public float leftTopCornerRadius;
    public float leftBottomCornerRadius;
    public float rightTopCornerRadius;
    public float rightBottomCornerRadius;
    /**
     * Field initializers run before the constructor body, so this is already true when the
     * constructor calls dipToPx(10).
     */
    public boolean useUnitDip = true;

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int TYPE_OVAL = 2;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimension attributes come back already in pixels; only the default corner radius goes
        // through dipToPx.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        type = array.getInt(R.styleable.RoundImageView_type, TYPE_OVAL);
        borderColor = array.getColor(R.styleable.RoundImageView_border_color, Color.WHITE);
        borderWidth = array.getDimension(R.styleable.RoundImageView_border_width, 0);
        cornerRadius = array.getDimension(R.styleable.RoundImageView_corner_radius, dipToPx(10));
        leftTopCornerRadius = array.getDimension(R.styleable.RoundImageView_leftTop_corner_radius, 0);
        leftBottomCornerRadius = array.getDimension(R.styleable.RoundImageView_leftBottom_corner_radius, 0);
        rightTopCornerRadius = array.getDimension(R.styleable.RoundImageView_rightTop_corner_radius, 0);
        rightBottomCornerRadius = array.getDimension(R.styleable.RoundImageView_rightBottom_corner_radius, 0);
        array.recycle();
        // init must follow the attribute reads, because updateBorderPaint copies borderColor and
        // borderWidth into the border paint.
        init();
    }

    public final void init() {
        path = new Path();
        rect = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        // A stroke is centred on its outline, which is why rect and radius are pulled in by half
        // the border width.
        borderPaint.setStyle(Paint.Style.STROKE);
        updateBorderPaint();
    }

    public final int dipToPx(int value) {
        if (!useUnitDip)
            return value;
        // For example, 10 dip at density 2.0 gives 20 px; the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public boolean isUseUnitDip() {
        return useUnitDip;
    }

    public void setUseUnitDip(boolean useUnitDip) {
        this.useUnitDip = useUnitDip;
    }

    public final void updatePath() {
        path.reset();
        // Any nonzero corner switches to per-corner mode, and the remaining zero corners are then
        // drawn square.
        if (leftTopCornerRadius == 0 && leftBottomCornerRadius == 0 && rightTopCornerRadius == 0 && rightBottomCornerRadius == 0) {
            path.addRoundRect(rect, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
        } else {
            // Radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            path.addRoundRect(rect, new float[]{leftTopCornerRadius, leftTopCornerRadius, rightTopCornerRadius, rightTopCornerRadius, rightBottomCornerRadius, rightBottomCornerRadius, leftBottomCornerRadius, leftBottomCornerRadius}, Path.Direction.CW);
        }
    }

    public RoundImageView setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Unknown values fall back to TYPE_OVAL.
            if (type != TYPE_ROUND_RECT && type != TYPE_CIRCLE && type != TYPE_OVAL)
                this.type = TYPE_OVAL;
            // rect is refitted here because onSizeChanged only fires when the size changes;
            // requestLayout lets onMeasure square the view for circles.
            rect.set(0 + borderWidth / 2, 0 + borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            requestLayout();
        }
        return this;
    }

    public RoundImageView setBorderColor(int color) {
        if (this.borderColor != color) {
            this.borderColor = color;
            updateBorderPaint();
            invalidate();
        }
        return this;
    }

    public RoundImageView setBorderWidth(int width) {
        width = dipToPx(width);
        // The comparison uses the converted pixel value, so a width equal to the current one after
        // conversion does nothing.
        if (this.borderWidth != width) {
            this.borderWidth = width;
            updateBorderPaint();
            rect.set(0 + borderWidth / 2, 0 + borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
            requestLayout();
            invalidate();
        }
        return this;
    }

    public RoundImageView setCornerRadius(int radius) {
        radius = dipToPx(radius);
        if (this.cornerRadius != radius) {
            this.cornerRadius = radius;
            // invalidate is enough because onDraw rebuilds the path from the radius fields each
            // time.
            invalidate();
        }
        return this;
    }

    public RoundImageView setLeftTopCornerRadius(int radius) {
        radius = dipToPx(radius);
        if (this.leftTopCornerRadius != radius) {
            this.leftTopCornerRadius = radius;
            invalidate();
        }
        return this;
    }

    public RoundImageView setLeftBottomCornerRadius(int radius) {
        radius = dipToPx(radius);
        if (this.leftBottomCornerRadius != radius) {
            this.leftBottomCornerRadius = radius;
            invalidate();
        }
        return this;
    }

    public RoundImageView setRightTopCornerRadius(int radius) {
        radius = dipToPx(radius);
        if (this.rightTopCornerRadius != radius) {
            this.rightTopCornerRadius = radius;
            invalidate();
        }
        return this;
    }

    public RoundImageView setRightBottomCornerRadius(int radius) {
        radius = dipToPx(radius);
        if (this.rightBottomCornerRadius != radius) {
            this.rightBottomCornerRadius = radius;
            invalidate();
        }
        return this;
    }

    public final void updateBorderPaint() {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered at its intrinsic
     * size, or at the view size when it has none. On OutOfMemoryError this returns null.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0)
            width = getWidth();
        if (height <= 0)
            height = getHeight();
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } catch (OutOfMemoryError | IllegalArgumentException e) {
        }
        return bitmap;
    }

    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return;
        }
        // CLAMP repeats the edge pixels wherever the scaled bitmap falls short of the shape.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        // Reset, so that when the bitmap already matches the view size the matrix is just the
        // identity.
        matrix.setTranslate(0, 0);
        if (type == TYPE_CIRCLE) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Example: diameter 200 and bitmap 400x600 give min 400 and scale 0.5, so the
                // bitmap is scaled to 200x300 and dy = 50 moves it up to centre it.
                scale = diameter * 1.0f / min;
                float dx = (bitmap.getWidth() * scale - diameter) / 2;
                float dy = (bitmap.getHeight() * scale - diameter) / 2;
                matrix.setTranslate(-dx, -dy);
            }
        } else if (type == TYPE_ROUND_RECT || type == TYPE_OVAL) {
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                // Centre-crop: view 300x200 and bitmap 600x600 give scale max(0.5, 0.333) = 0.5,
                // so the bitmap is scaled to 300x300 and dy = 50.
                scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
                float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                matrix.setTranslate(-dx, -dy);
            }
        }
        // preScale puts the scale before the translation, so dx and dy are in view pixels.
        matrix.preScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // The shader is rebuilt every frame, so drawable changes appear without extra calls.
        updateShader();

        if (type == TYPE_ROUND_RECT) {
            updatePath();
            canvas.drawPath(path, paint);
            if (borderWidth > 0) { // draw border
                canvas.drawPath(path, borderPaint);
            }
        } else if (type == TYPE_CIRCLE) {
            // radius + borderWidth/2 equals half the diameter; with diameter 200 and border 4,
            // radius is 98 and the centre is at 100,100.
            canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, paint);
            if (borderWidth > 0) { // draw border
                canvas.drawCircle(radius + borderWidth / 2, radius + borderWidth / 2, radius, borderPaint);
            }
        } else {
            canvas.drawOval(rect, paint);
            if (borderWidth > 0) { // draw border
                canvas.drawOval(rect, borderPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            // Only circles override measuring: the smaller spec size becomes the square side, and
            // the diameter and radius set here are read by updateShader and onDraw.
            int width = Math.min(View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.getSize(heightMeasureSpec));
            diameter = width;
            radius = width / 2 - borderWidth / 2;
            setMeasuredDimension(width, width);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND_RECT || type == TYPE_OVAL) {
            // Circles don't use rect, so it is refitted only for the other two types.
            rect.set(0 + borderWidth / 2, 0 + borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }
}
