/*
 * Arranges horizontal gallery items along an arc. From an item's offset fraction it scales,
 * rotates, lifts and fades the view, and it leaves vertical layouts untouched.
 */
package cn.veldara.and.libapp.common.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 曲线转换器
 *
 */
public class CurveTransformer implements GalleryLayoutManager.ItemTransformer {

    /**
     * 每偏移一页的旋转角度
     */
    public static final int ROTATION_ANGLE = 7;
    public static final String TAG = "CurveTransformer";

    @Override
    public void transform(GalleryLayoutManager layoutManager, View view, float fraction) {
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.setPivotX(width / 2.0f);
        // The pivot sits at the bottom centre, so rotation swings the top edge.
        view.setPivotY(height);
        float ratio = Math.abs(fraction);
        // 缩放
        float scaleRatio = 1 - ratio * 0.1f;
        view.setScaleX(scaleRatio);
        view.setScaleY(scaleRatio);
        // 旋转
        float rotation = fraction * ROTATION_ANGLE;
        view.setRotation(rotation);
        // 平移, 43.982297150257104 / 360.0 即旋转角度对应的弧度
        view.setTranslationY((float) (Math.sin(ratio * 43.982297150257104 / 360.0) * width / 2.0));
        float translationX = (float) ((1 - scaleRatio) * width / 2.0f / Math.cos(fraction * 43.982297150257104 / 360.0));
        // Items with a positive fraction shift left and items with a negative fraction shift
        // right, mirroring the shift.
        if (fraction > 0) {
            translationX = -translationX;
        }
        view.setTranslationX(translationX);
        view.setAlpha(1 - ratio * 0.2f);
    }

}
