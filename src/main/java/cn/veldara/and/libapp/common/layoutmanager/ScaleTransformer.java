/*
 * Squeezes gallery items by their offset fraction when the scale type is 1, shrinking height
 * faster than width. Any other type, and position 0 in every case, keeps full size.
 */
package cn.veldara.and.libapp.common.layoutmanager;

import android.view.View;

/**
 * 缩放转换
 *
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    public int scaleType = 1;

    @Override
    public void transform(GalleryLayoutManager layoutManager, View view, float fraction) {
        // Position 0 is always shown at full size.
        if (layoutManager.getPosition(view) == 0) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            return;
        }
        if (scaleType == 1) {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(view.getHeight() / 2.0f);
            // Fraction 0.5 gives scale 0.95 wide and 0.85 tall; fraction 1 gives 0.9 and 0.7.
            float ratioX = 1 - Math.abs(fraction) * 0.1f;
            float ratioY = 1 - Math.abs(fraction) * 0.3f;
            view.setScaleX(ratioX);
            view.setScaleY(ratioY);
        } else {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(view.getHeight() / 2.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }

    /**
     * The new type takes effect on the next transform call.
     */
    public void setScaleType(int type) {
        scaleType = type;
    }

}
