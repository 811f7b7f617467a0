/*
 * Lays out a ConstraintLayout top bar that, while immersiveStatusBarEnabled is on, uses
 * statusBarHeight as its top padding and grows its measured height to match. The constructor reads
 * the flag from attributes through the property setter. That setter switches paddingTop between
 * statusBarHeight and the padding captured at construction, then requests a new layout and redraw.
 */
package cn.veldara.and.libapp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.veldara.and.libapp.R
import com.dylanc.longan.statusBarHeight

class TopBarView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TopBarView,
            defStyleAttr, 0
        )
        // Assigning the property runs its setter, which already sets the padding for either value.
        immersiveStatusBarEnabled = a.getBoolean(
            R.styleable.TopBarView_top_bar_immersive_status_bar_enabled,
            immersiveStatusBarEnabled
        )
        a.recycle()

        if (immersiveStatusBarEnabled) {
            // 顶部留出状态栏高度的内边距
            setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
        }
    }

    /**
     * Initialised after super returns but before the constructor body, so it holds the XML
     * paddingTop before any status-bar padding is applied.
     */
    private val defaultPaddingTop: Int = paddingTop

    var immersiveStatusBarEnabled: Boolean = true
        set(value) {
            if (value) {
                setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
            } else {
                setPadding(paddingLeft, defaultPaddingTop, paddingRight, paddingBottom)
            }
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Measured once as usual. When enabled, the height grows by statusBarHeight. If that spec differs
     * from the incoming one, the view is measured again with AT_MOST. For example, 120 plus 60
     * gives a cap of 180.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val realHeight = if (immersiveStatusBarEnabled) statusBarHeight + measuredHeight
        else measuredHeight
        val realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.AT_MOST)

        // The whole spec is compared, so a differing mode alone, such as an EXACTLY parent spec,
        // also triggers the second pass.
        if (realHeightMeasureSpec != heightMeasureSpec) {
            // 更新过高度后需要重新测量一次
            super.onMeasure(widthMeasureSpec, realHeightMeasureSpec)
        }
    }
}
