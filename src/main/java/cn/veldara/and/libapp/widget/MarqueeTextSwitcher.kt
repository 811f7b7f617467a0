/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new entry in vertically on a
 * repeating timer. The constructor reads styled attributes, chooses the upward or downward
 * animation pair and registers itself as the factory for the switcher's children. setDataList
 * loads entries and stops any run. startMarquee schedules ticks on a java.util.Timer whose thread
 * posts each text change to the UI thread, and stopMarquee, also called on detach, cancels them.
 * currentIndex advances once per shown entry and is read modulo the list size.
 */
package cn.veldara.and.libapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import cn.veldara.and.libapp.R
import java.util.Timer
import java.util.TimerTask

/**
 * 多行跑马灯
 */
internal class MarqueeTextSwitcher @JvmOverloads constructor(
    private val mContext: Context,
    attributeSet: AttributeSet? = null
) :
    TextSwitcher(mContext, attributeSet), ViewSwitcher.ViewFactory {
    private var timer: Timer? = null

    /**
     * 数据 列表
     */
    private val dataList: MutableList<String> = ArrayList()

    /**
     * 当前标记
     */
    private var currentIndex = 0

    /**
     * 标记是否在运行
     */
    private var running = false

    private val colorList: MutableList<Int> = ArrayList()

    /**
     * 设置多长时间更换一个公告语
     */
    @JvmOverloads
    fun startMarquee(intervalTime: Long = 2000) {
        // A cancelled Timer cannot schedule again, so stopMarquee drops it and a fresh one is made
        // here.
        if (timer == null) {
            timer = Timer()
        }
        // running stops a second call from scheduling another task on the same timer; stopMarquee
        // clears it.
        if (!running) {
            // The size is captured once per schedule; setDataList and setColorList stop the
            // marquee, so restarting picks up a new size.
            val size = dataList.size
            var theData = ""
            // Delay 0 shows the first entry at once; with the default 2000 ms interval and the
            // 1000 ms animations, each slide takes half the interval.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    post {
                        if (size > 0) {
                            // With 3 entries, currentIndex 0, 1, 2, 3 shows entries 0, 1, 2, 0.
                            theData = dataList[currentIndex % size]
                            // TextSwitcher.setText fills the hidden child and flips to it, so each
                            // tick flips twice: first to a blank child, then to the one holding
                            // the entry.
                            setText("")
                            setText(theData)
                            currentIndex++
                        }
                    }
                }
            }, 0, intervalTime)
            running = true
        }
    }

    /**
     * Gives the entry the next tick will show, since currentIndex moves on after each display:
     * after the first tick shows entry 0 it returns 1; with no data it returns -1.
     */
    fun getCurrentPosition(): Int {
        return if (dataList.size > 0) {
            currentIndex % dataList.size
        } else {
            -1
        }
    }

    /*滚动方向：0 向上滚动，1 向下滚动*/
    private var animDirection = 0

    /*每个公告语的字体大小*/
    private var textSize: Float = 0f

    /*字体颜色*/
    private var textColor = 0
    private var maxLines = 0

    @Suppress("UNUSED")
    private var ellipsize: String? = null

    @Suppress("UNUSED")
    private var textStyle = 0


    init {
        val typeArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.MarqueeTextSwitcherStyle)
        this.textSize =
            typeArray.getDimension(R.styleable.MarqueeTextSwitcherStyle_textSize, 15f)
        this.textColor = typeArray.getColor(R.styleable.MarqueeTextSwitcherStyle_textColor, 0xFFFF0000.toInt())
        this.maxLines = typeArray.getInt(R.styleable.MarqueeTextSwitcherStyle_maxLines, 0)
        this.ellipsize = typeArray.getString(R.styleable.MarqueeTextSwitcherStyle_ellipsize)
        this.textStyle = typeArray.getInt(R.styleable.MarqueeTextSwitcherStyle_textStyle, 0)
        this.animDirection = typeArray.getInt(R.styleable.MarqueeTextSwitcherStyle_animDirection, 0)
        typeArray.recycle()
        // Only 0 and 1 pick an animation pair; any other value leaves the switcher without in and
        // out animations.
        if (animDirection == 0) {
            applyScrollUpAnimation()
        } else if (animDirection == 1) {
            applyScrollDownAnimation()
        }
        // setFactory builds both children at once through makeView, which reads textColor, so the
        // attributes must be read first.
        this.setFactory(this)
    }

    /**
     * textColor goes through resources.getColor, so it is a colour resource id; the hidden child
     * gets the text and is shown without the blank step the timer uses.
     */
    private fun setText(text: CharSequence?, textColor: Int) {
        val view = nextView as TextView
        view.text = text
        view.setTextColor(resources.getColor(textColor))
        showNext()
    }

    /**
     * Shows the first entry straight away, so the list needs at least one item; because the
     * marquee is stopped, startMarquee must be called again to resume.
     */
    fun setDataList(theData: List<String>) {
        stopMarquee()
        dataList.clear()
        dataList.addAll(theData)
        setText(theData[0])
    }

    fun setColorList(theData: List<Int>) {
        stopMarquee()
        colorList.clear()
        colorList.addAll(theData)
    }

    /**
     * 停止动画
     */
    fun stopMarquee() {
        try {
            timer?.cancel()
            timer = null
            running = false
        } catch (e: Throwable) {
        }
    }

    override fun makeView(): View {
        // attachToRoot is false because ViewSwitcher adds the returned child itself; passing this
        // as parent still supplies the layout params.
        val tv = LayoutInflater.from(mContext).inflate(R.layout.body_discount_marquee_view, this, false) as TextView
        tv.setTextColor(textColor)
        return tv
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the timer from posting text changes after the view leaves the window.
        stopMarquee()
    }

    /**
     * px 转 sp
     *
     * @param context
     * @param pxValue
     * @return
     */

    private fun pxToSp(context: Context, pxValue: Int): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        // No truncation: 30 px at scaledDensity 2 gives 15.5.
        return (pxValue / fontScale + 0.5).toFloat()
    }


    /**
     * Incoming text starts one parent height above and slides to 0, while outgoing text slides
     * from 0 to one parent height below; X never moves.
     */
    fun applyScrollDownAnimation() {
        val inFromXValue = 0f
        val inToXValue = 0f
        val inFromYValue = -1f
        val inToYValue = 0f
        val outFromXValue = 0f
        val outToXValue = 0f
        val outFromYValue = 0f
        val outToYValue = 1f
        configureAnimations(
            Animation.ABSOLUTE, inFromXValue, Animation.ABSOLUTE, inToXValue, Animation.RELATIVE_TO_PARENT, inFromYValue, Animation.ABSOLUTE, inToYValue, Animation.ABSOLUTE, outFromXValue, Animation.ABSOLUTE,
            outToXValue, Animation.ABSOLUTE, outFromYValue, Animation.RELATIVE_TO_PARENT, outToYValue
        )
    }

    /**
     * Mirror of the downward pair: in from one parent height below, out to one parent height
     * above.
     */
    private fun applyScrollUpAnimation() {
        val inFromXValue = 0f
        val inToXValue = 0f
        val inFromYValue = 1f
        val inToYValue = 0f
        val outFromXValue = 0f
        val outToXValue = 0f
        val outFromYValue = 0f
        val outToYValue = -1f
        configureAnimations(
            Animation.ABSOLUTE, inFromXValue, Animation.ABSOLUTE, inToXValue, Animation.RELATIVE_TO_PARENT, inFromYValue, Animation.ABSOLUTE, inToYValue, Animation.ABSOLUTE, outFromXValue, Animation.ABSOLUTE,
            outToXValue, Animation.ABSOLUTE, outFromYValue, Animation.RELATIVE_TO_PARENT, outToYValue
        )
    }

    /**
     * @param inFromXType      in_fromXType
     * @param inToXType      in_toXType
     * @param inFromYType      in_fromYType
     * @param inToYType      in_toYType
     * @param outFromXType     out_fromXType
     * @param outToXType     out_toXType
     * @param outFromYType     out_fromYType
     * @param outToYType     out_toYType
     */
    private fun configureAnimations(
        inFromXType: Int, inFromXValue: Float, inToXType: Int, inToXValue: Float,
        inFromYType: Int, inFromYValue: Float, inToYType: Int, inToYValue: Float,
        outFromXType: Int, outFromXValue: Float, outToXType: Int, outToXValue: Float,
        outFromYType: Int, outFromYValue: Float, outToYType: Int, outToYValue: Float
    ) {
        val animIn =
            TranslateAnimation(inFromXType, inFromXValue, inToXType, inToXValue, inFromYType, inFromYValue, inToYType, inToYValue)
        // fillAfter keeps each child at its end position once the slide ends.
        animIn.duration = 1000
        animIn.fillAfter = true
        this.inAnimation = animIn
        val animOut =
            TranslateAnimation(outFromXType, outFromXValue, outToXType, outToXValue, outFromYType, outFromYValue, outToYType, outToYValue)
        animOut.duration = 1000
        animOut.fillAfter = true
        this.outAnimation = animOut
    }
}
