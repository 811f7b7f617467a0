/*
 * Flies a temporary icon from one view to another along a curve inside a parent container. It
 * converts both views' window positions to parent-relative coordinates, then builds and measures a
 * quadratic path. A one-second linear animator then walks the path's length and moves the icon by
 * translation each frame. The icon is added before the animation and removed when it ends, just
 * before onEnd runs.
 */
package cn.veldara.and.libapp.helper

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import com.blankj.utilcode.util.SizeUtils

class BezierHelper {

    fun showBezieCurve(
        context: Context,
        startAV: View,
        endBV: View,
        parentCV: ViewGroup,
        animIcon: Int,
        onStart: () -> Unit,
        onEnd: () -> Unit
    ) {
        val currentPosition = FloatArray(2)
        val iv = ImageView(context)
            .apply {
                setImageResource(animIcon)
            }
        parentCV.addView(iv, ConstraintLayout.LayoutParams(
            SizeUtils.dp2px(84F),
            SizeUtils.dp2px(84F)
        ))
        //A图片坐标
        val aLocation = IntArray(2)
        startAV.getLocationInWindow(aLocation)
        //B图片坐标
        val bLocation = IntArray(2)
        endBV.getLocationInWindow(bLocation)
        //父布局坐标
        val parentLocation = IntArray(2)
        parentCV.getLocationInWindow(parentLocation)

        // Subtracting the parent's window position puts the points in the parent's space, e.g.
        // start at window x 300 with the parent at 100 gives startX 200.
        val startX = (aLocation[0] - parentLocation[0]).toFloat()
        val startY = (aLocation[1] - parentLocation[1]).toFloat()
        val endX = (bLocation[0] - parentLocation[0]).toFloat()
        val endY = (bLocation[1] - parentLocation[1]).toFloat()
        val path: Path = Path()
        path.moveTo(startX, startY)
        // The control point keeps the start height at the horizontal midpoint, so the path leaves
        // level and then bends toward the end.
        path.quadTo((startX + endX) / 2, startY, endX, endY)
        val pathMeasure = PathMeasure(path, false)
        // 创建 ValueAnimator 动画
        ValueAnimator.ofFloat(0f, pathMeasure.length).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                // 获取当前位置
                pathMeasure.getPosTan(it.animatedValue as Float, currentPosition, null)
                //更新位置
                iv.translationX = currentPosition[0]
                iv.translationY = currentPosition[1]
            }
            addListener(onStart = { onStart.invoke() }, onEnd = {
                parentCV.removeView(iv)
                onEnd.invoke()
            })
        }.start()
    }

}
