/*
 * Shows a countdown as optional hour and minute cells and an always-present seconds cell, with
 * text suffix views between them in a horizontal LinearLayout. The constructor reads styled
 * attributes into fields and then builds the child views once. start() creates a main-thread
 * timer. Each tick splits the remaining milliseconds into fields and hands them to each cell,
 * which either redraws at once or scrolls its changed digits with a ValueAnimator. pause() and
 * resume() go straight to the timer. Detaching can cancel the timer, and after that only a new
 * start() call shows a running countdown again.
 */
package cn.veldara.and.libapp.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatTextView
import cn.veldara.and.libapp.R
import kotlin.math.abs

 /**
  * Attributes are read once in init. Only the background color and the time text color have
  * setters that reach the existing children later.
  */
 class CountdownTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    // 配置
    private var showHour = true
    private var showMinute = true

    @ColorInt private var timeTextColor: Int = Color.BLACK

    @ColorInt private var suffixTextColor: Int = Color.BLACK
    /**
     * When true, a detach or a temporary detach cancels the timer and resets millisecondsRemaining
     * to 0 instead of letting it keep ticking.
     */
    private var stopWhenDetachedFromWindow = true

    // 视图引用
    private var hourView: TimeTextScrollView? = null
    private var minuteView: TimeTextScrollView? = null
    private var secondsView: TimeTextScrollView? = null
    private var hourSuffixView: AppCompatTextView? = null
    private var minuteSuffixView: AppCompatTextView? = null
    private var countDownTimer: CustomCountDownTimer? = null

    /**
     * Set to the value being shown on every display update and reset to 0 by cancelTimer. Pausing
     * leaves it at the last value shown.
     */
    var millisecondsRemaining: Long = 0L
    var onCountDownTimerListener: OnCountDownTimerListener? = null

    @ColorInt private var timeBackgroundColor: Int = Color.TRANSPARENT

    @Px private var timeBackgroundCornerRadius: Float = 0f

    @Px private var timeBackgroundWidth: Int = 0

    @Px private var timeBackgroundHeight: Int = 0
    /**
     * Forced to true in init when the background color is transparent. setTimeBackgroundColor
     * recomputes it from the new color.
     */
    private var hideTimeBackground = false

    @Px private var timeTextSize: Float = 0f
    private var timeTextBold = false

    @Px private var timeTextPadding: Int = 0

    @Px private var timeTextPaddingLeft: Int = 0

    @Px private var timeTextPaddingTop: Int = 0

    @Px private var timeTextPaddingRight: Int = 0

    @Px private var timeTextPaddingBottom: Int = 0
    private var timeTextScrollEnabled = false
    private var timeTextScrollDuration: Long = 0L

    // 后缀配置
    private var suffix: String? = null

    @Px private var suffixTextSize: Float = 0f
    private var suffixTextBold = false

    @Px private var suffixMargin: Int = 0
    private var hourSuffix: String? = null
    private var minuteSuffix: String? = null

    @Px private var hourSuffixLeftMargin: Int = 0

    @Px private var hourSuffixRightMargin: Int = 0

    @Px private var minuteSuffixLeftMargin: Int = 0

    @Px private var minuteSuffixRightMargin: Int = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CountdownTimerView, 0, 0)
        // 时间背景
        timeBackgroundColor =
            typedArray.getColor(R.styleable.CountdownTimerView_timeBackgroundColor, 0)
        timeBackgroundCornerRadius =
            typedArray
                .getDimensionPixelSize(
                    R.styleable.CountdownTimerView_timeBackgroundCornerRadius, 0)
                .toFloat()
        timeBackgroundWidth =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeBackgroundWidth, 0)
        timeBackgroundHeight =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeBackgroundHeight, 0)
        hideTimeBackground =
            typedArray.getBoolean(R.styleable.CountdownTimerView_hideTimeBackground, false)
        // 时间显示
        showHour = typedArray.getBoolean(R.styleable.CountdownTimerView_showHour, true)
        showMinute = typedArray.getBoolean(R.styleable.CountdownTimerView_showMinute, true)
        // 时间文字
        timeTextSize =
            typedArray
                .getDimensionPixelSize(
                    R.styleable.CountdownTimerView_timeTextSize, getDefaultTimeTextSize(context))
                .toFloat()
        timeTextColor =
            typedArray.getColor(R.styleable.CountdownTimerView_timeTextColor, Color.BLACK)
        timeTextBold = typedArray.getBoolean(R.styleable.CountdownTimerView_timeTextBold, false)

        // 文字内边距
        timeTextPadding =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeTextPadding, 0)
        timeTextPaddingLeft =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeTextPaddingLeft, 0)
        timeTextPaddingTop =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeTextPaddingTop, 0)
        timeTextPaddingRight =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_timeTextPaddingRight, 0)
        timeTextPaddingBottom =
            typedArray.getDimensionPixelSize(
                R.styleable.CountdownTimerView_timeTextPaddingBottom, 0)
        // 滚动动画
        timeTextScrollEnabled =
            typedArray.getBoolean(R.styleable.CountdownTimerView_timeTextScrollEnabled, false)
        // The duration attribute is read as an integer count of milliseconds, with
        // DEFAULT_SCROLL_DURATION (500) used when it is absent.
        timeTextScrollDuration =
            typedArray
                .getInteger(
                    R.styleable.CountdownTimerView_timeTextScrollAnimationDuration,
                    DEFAULT_SCROLL_DURATION)
                .toLong()

        // 读取后缀配置
        suffix = typedArray.getString(R.styleable.CountdownTimerView_suffix)
        suffixTextSize =
            typedArray
                .getDimensionPixelSize(
                    R.styleable.CountdownTimerView_suffixTextSize, DEFAULT_SUFFIX_TEXT_SIZE)
                .toFloat()
        suffixTextColor =
            typedArray.getColor(R.styleable.CountdownTimerView_suffixTextColor, Color.BLACK)
        suffixTextBold = typedArray.getBoolean(R.styleable.CountdownTimerView_suffixTextBold, false)
        // Serves as the left and right margin of both suffix views whenever the hour- or
        // minute-specific margin for that side is 0.
        suffixMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.CountdownTimerView_suffixLeftAndRightMargin, 0)

        // 读取小时和分钟单独的后缀配置
        hourSuffix = typedArray.getString(R.styleable.CountdownTimerView_hourSuffix)
        minuteSuffix = typedArray.getString(R.styleable.CountdownTimerView_minuteSuffix)
        hourSuffixLeftMargin =
            typedArray.getDimensionPixelSize(R.styleable.CountdownTimerView_hourSuffixLeftMargin, 0)
        hourSuffixRightMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.CountdownTimerView_hourSuffixRightMargin, 0)
        minuteSuffixLeftMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.CountdownTimerView_minuteSuffixLeftMargin, 0)
        minuteSuffixRightMargin =
            typedArray.getDimensionPixelSize(
                R.styleable.CountdownTimerView_minuteSuffixRightMargin, 0)

        stopWhenDetachedFromWindow =
            typedArray.getBoolean(R.styleable.CountdownTimerView_stopWhenDetachedFromWindow, true)

        // Transparent is also the default when no color attribute is given, so by default no cell
        // background is drawn.
        if (timeBackgroundColor == Color.TRANSPARENT) {
            hideTimeBackground = true
        }
        // Showing hours forces minutes on, so the displayed fields are always
        // hours-minutes-seconds, minutes-seconds, or seconds alone.
        if (showHour) {
            showMinute = true
        }

        // Every attribute has already been copied into fields at this point. setupView reads only
        // those fields, so the array can be released first.
        typedArray.recycle()
        setupView(context)
    }

    private fun setupView(context: Context) {
        // Children are created only while their references are null, which holds for all of them
        // at construction. They are appended in the order hour, hour suffix, minute, minute
        // suffix, seconds, and that order is the left-to-right layout.
        removeAllViews()

        // 只有当showHour为true时才创建并添加小时相关视图
        if (showHour) {
            // 只有当hourView为null时才创建它，避免重复添加
            if (hourView == null) {
                hourView = createTimeTextView(context).also { addView(it) }
            }

            // 只有当hourSuffixView为null时才创建它
            if (hourSuffixView == null) {
                hourSuffixView =
                    createHourSuffixView(context).also {
                        addView(it)
                    }
            }
        }

        // 只有当showMinute为true时才创建并添加分钟相关视图
        if (showMinute) {
            // 只有当minuteView为null时才创建它
            if (minuteView == null) {
                minuteView = createTimeTextView(context).also { addView(it) }
            }

            // 只有当minuteSuffixView为null时才创建它
            if (minuteSuffixView == null) {
                minuteSuffixView =
                    createMinuteSuffixView(context).also {
                        addView(it)
                    }
            }
        }

        // 秒视图始终显示
        if (secondsView == null) {
            // The seconds cell is added unconditionally, so every configuration has at least one
            // number cell.
            secondsView = createTimeTextView(context).also { addView(it) }
        }
    }

    private fun createTimeTextView(context: Context): TimeTextScrollView {
        // A new config object is built for each cell, so updateBackground or updateTextColor on
        // one cell changes only that cell's copy.
        val config = TimeTextConfig.build {
            backgroundColor = timeBackgroundColor
            cornerRadius = timeBackgroundCornerRadius
            hideBackground = hideTimeBackground
            textSize = timeTextSize
            textColor = timeTextColor
            textBold = timeTextBold
            scrollEnabled = timeTextScrollEnabled
            scrollDuration = timeTextScrollDuration
        }
        return TimeTextScrollView(context, config).apply {
            // If either fixed background dimension is positive, both values are passed as given. A
            // dimension left at 0 therefore becomes an exact size of 0 rather than wrap content.
            layoutParams =
                if (timeBackgroundWidth > 0 || timeBackgroundHeight > 0) {
                    LayoutParams(timeBackgroundWidth, timeBackgroundHeight).apply {
                        gravity = Gravity.CENTER
                    }
                } else {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                }

            // If any single side padding is positive, all four sides come from the side-specific
            // values and the uniform padding is ignored. For example, a left padding of 6 alone
            // gives (6, 0, 0, 0).
            if (timeTextPaddingLeft > 0 ||
                timeTextPaddingTop > 0 ||
                timeTextPaddingRight > 0 ||
                timeTextPaddingBottom > 0) {
                setPadding(
                    timeTextPaddingLeft,
                    timeTextPaddingTop,
                    timeTextPaddingRight,
                    timeTextPaddingBottom)
            } else {
                setPadding(
                    timeTextPadding, timeTextPadding, timeTextPadding, timeTextPadding)
            }
        }
    }

    private fun createHourSuffixView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // A specific margin replaces the shared suffixMargin only when it is positive. For
            // example, with suffixMargin 4, hourSuffixLeftMargin 0 and hourSuffixRightMargin 8,
            // the margins are left 4 and right 8.
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER

                    // 使用小时专用的边距设置
                    leftMargin = if (hourSuffixLeftMargin > 0) hourSuffixLeftMargin else suffixMargin
                    rightMargin =
                        if (hourSuffixRightMargin > 0) hourSuffixRightMargin else suffixMargin
                }
            typeface =
                if (suffixTextBold) Typeface.defaultFromStyle(Typeface.BOLD)
                else Typeface.defaultFromStyle(Typeface.NORMAL)
            gravity = Gravity.CENTER
            setTextColor(suffixTextColor)
            // The size is already in pixels from getDimensionPixelSize, so it is applied as pixels
            // to avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, suffixTextSize)
            // 设置上下边距更小，尽可能将后缀显示在时间的垂直中间位置
            includeFontPadding = false

            // 使用优先级：1. 小时专用后缀 2. 通用后缀 3. 默认后缀":"
            text =
                if (hourSuffix.isNullOrEmpty()) {
                    if (suffix.isNullOrEmpty()) DEFAULT_SUFFIX else suffix
                } else {
                    hourSuffix
                }
        }
    }

    private fun createMinuteSuffixView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER

                    // 使用分钟专用的边距设置
                    leftMargin =
                        if (minuteSuffixLeftMargin > 0) minuteSuffixLeftMargin else suffixMargin
                    rightMargin =
                        if (minuteSuffixRightMargin > 0) minuteSuffixRightMargin else suffixMargin
                }
            typeface =
                if (suffixTextBold) Typeface.defaultFromStyle(Typeface.BOLD)
                else Typeface.defaultFromStyle(Typeface.NORMAL)
            gravity = Gravity.CENTER
            setTextColor(suffixTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, suffixTextSize)
            // 设置上下边距更小，尽可能将后缀显示在时间的垂直中间位置
            includeFontPadding = false

            // 使用优先级：1. 分钟专用后缀 2. 通用后缀 3. 默认后缀":"
            text =
                if (minuteSuffix.isNullOrEmpty()) {
                    if (suffix.isNullOrEmpty()) DEFAULT_SUFFIX else suffix
                } else {
                    minuteSuffix
                }
        }
    }

    /**
     * Scales DEFAULT_SUFFIX_TEXT_SIZE (14) by the font scale density and rounds it. For example,
     * scaledDensity 3 gives 14 * 3 + 0.5 = 42.5, which truncates to 42 px. This value is only the
     * default for the time text size attribute.
     */
    fun getDefaultTimeTextSize(context: Context): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (scale * DEFAULT_SUFFIX_TEXT_SIZE + 0.5f).toInt()
    }

    fun start(millisecond: Long) {
        // A non-positive duration returns before cancelTimer, so any timer already running keeps
        // going.
        if (millisecond <= 0) return
        cancelTimer()
        // The first display call uses setNumberText, which sets the old and new text to the same
        // value, so the start value appears without a scroll.
        updateDisplay(millisecond, true)

        // The tick interval is fixed at 1000 ms. Because the interval does not exceed
        // INTERVAL_THRESHOLD_MILLIS, no compensation is added to the duration.
        countDownTimer =
            object : CustomCountDownTimer(millisecond, DEFAULT_TICK_MILLIS) {
                // cancel() marks the timer cancelled and drops queued ticks, so a later pause() or
                // resume() on this timer has no effect.
                override fun onFinish2() {
                    this.cancel()
                    onCountDownTimerListener?.onFinish()
                }

                // The first tick is posted with no delay and seconds are floored. For example,
                // start(10000) shows "10", and the first tick, a few ms later, gets about 9998 and
                // animates to "09".
                override fun onTick(millisUntilFinished: Long) {
                    updateDisplay(millisUntilFinished)
                    onCountDownTimerListener?.onProgress(millisUntilFinished)
                }
            }
        countDownTimer?.start()
    }

    /**
     * Both pause and resume do nothing when no timer exists, for example after a detach has
     * cancelled it.
     */
    fun pause() {
        countDownTimer?.pause()
    }

    fun resume() {
        countDownTimer?.resume()
    }

    /**
     * Each field is taken modulo the next larger unit only when that larger unit is shown, so the
     * largest visible field absorbs the overflow. For 3,725,000 ms, the output is "01", "02", "05"
     * with hours shown. With hours hidden it is "62" and "05". With only seconds shown it is
     * "3725".
     */
    private fun updateDisplay(millisecond: Long, firstSetTimer: Boolean = false) {
        millisecondsRemaining = millisecond
        if (showHour) {
            val hours = formatTwoDigits(millisecond / MILLIS_PER_HOUR)
            if (firstSetTimer) hourView?.setNumberText(hours)
            else hourView?.animateNumberText(hours)
        }
        if (showMinute) {
            val minutes =
                formatTwoDigits(
                    if (showHour) {
                        (millisecond % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE
                    } else {
                        millisecond / MILLIS_PER_MINUTE
                    })
            if (firstSetTimer) minuteView?.setNumberText(minutes)
            else minuteView?.animateNumberText(minutes)
        }
        val seconds =
            formatTwoDigits(
                if (showMinute) {
                    (millisecond % MILLIS_PER_MINUTE) / MILLIS_PER_SECOND
                } else {
                    millisecond / MILLIS_PER_SECOND
                })
        if (firstSetTimer) secondsView?.setNumberText(seconds)
        else secondsView?.animateNumberText(seconds)
    }

    /**
     * Pads single values to two digits and leaves wider values as they are. For example, 5 becomes
     * "05" and 123 hours stays "123". Wider text changes the cell's digit count, which the cells
     * handle when measuring.
     */
    private fun formatTwoDigits(time: Long): String {
        return if (time < TWO_DIGIT_LIMIT) "0$time" else "$time"
    }

    /**
     * Exceptions from cancel are swallowed, so the remaining steps are skipped if cancel throws.
     */
    private fun cancelTimer() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
            millisecondsRemaining = 0L
        } catch (_: Exception) {}
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (stopWhenDetachedFromWindow) cancelTimer()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        if (stopWhenDetachedFromWindow) cancelTimer()
    }

    /**
     * A transparent color hides the cell backgrounds. Any other color shows them, even when the
     * XML attribute asked to hide them.
     */
    fun setTimeBackgroundColor(color: Int) {
        this.timeBackgroundColor = color
        hideTimeBackground = color == Color.TRANSPARENT
        hourView?.updateBackground(color, hideTimeBackground)
        minuteView?.updateBackground(color, hideTimeBackground)
        secondsView?.updateBackground(color, hideTimeBackground)
    }

    fun setTimeColor(color: Int) {
        this.timeTextColor = color
        hourView?.updateTextColor(color)
        minuteView?.updateTextColor(color)
        secondsView?.updateTextColor(color)
    }

    /**
     * onProgress has an empty default, so a listener only has to implement onFinish. Both
     * callbacks run on the main thread because the timer's Handler uses the main looper.
     */
    interface OnCountDownTimerListener {
        fun onFinish()

        fun onProgress(millisUntilFinished: Long) {}
    }

    /**
     * Holds mutable settings for one number cell. The cell reads scrollEnabled, hideBackground and
     * cornerRadius directly while measuring and drawing. Colors, text size and bold are copied
     * into its Paints by applyConfig.
     */
    internal class TimeTextConfig private constructor(builder: Builder) {
        @ColorInt var backgroundColor: Int = builder.backgroundColor

        @Px var cornerRadius: Float = builder.cornerRadius
        var hideBackground: Boolean = builder.hideBackground
        @Px var textSize: Float = builder.textSize
        @ColorInt var textColor: Int = builder.textColor
        var textBold: Boolean = builder.textBold
        var scrollEnabled: Boolean = builder.scrollEnabled
        var scrollDuration: Long = builder.scrollDuration

        class Builder {
            var backgroundColor: Int = Color.TRANSPARENT
            var cornerRadius: Float = 0f
            /**
             * This default is overridden by every config that createTimeTextView builds.
             */
            var hideBackground: Boolean = true
            var textSize: Float = 0f
            var textColor: Int = Color.BLACK
            var textBold: Boolean = false
            var scrollEnabled = false
            var scrollDuration: Long = 0
            fun build(): TimeTextConfig {
                return TimeTextConfig(this)
            }
        }

        companion object {
            /**
             * Runs the block against a fresh Builder, so any property the block does not set keeps
             * the Builder default.
             */
            fun build(block: Builder.() -> Unit = {}): TimeTextConfig {
                return Builder().apply(block).build()
            }
        }
    }

    /**
     * Draws one number with a fixed width per digit and an optional rounded background. With
     * scrolling enabled, it slides changed digits up by the full view height on each change.
     */
    @SuppressLint("ViewConstructor")
    private class TimeTextScrollView(context: Context, config: TimeTextConfig) : View(context) {

        private val config = config
        /**
         * Measuring all ten digits and keeping the widest gives every digit slot the same width,
         * so the total width depends only on the digit count.
         */
        private val DIGITS: Array<String> = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        private val backgroundPaint: Paint =
            Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                isDither = true
            }
        private val textPaint: Paint =
            Paint().apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                isDither = true
            }
        private val backgroundRect = RectF()
        private var baselineY = 0f
        private var maxDigitWidth = 0f
        private var textHeight = 0f
        private var newTextWidth = 0f
        private var oldTextWidth = 0f

        private var oldNumberText: String? = null
        private var newNumberText: String? = null
        /**
         * Becomes true once a dimension was computed from the content rather than set exactly.
         * Only then does a change in digit count request a new layout.
         */
        private var needsLayout = false
        /**
         * The old text's vertical shift. It goes from 0 to -scrollDistance during a scroll, moving
         * the old text up and out.
         */
        private var scrollOffset: Float = 0f
        /**
         * Set to the measured height when scrolling is enabled, so each scroll moves digits by
         * exactly one cell height.
         */
        private var scrollDistance: Float = 0f
        /**
         * The new text's vertical shift. It goes from scrollDistance down to 0, bringing the new
         * text up from below into place.
         */
        private var animatedProgress: Float = 0f
        private var animator: ValueAnimator? = null

        private val newDigits = ArrayList<String>()
        private val oldDigits = ArrayList<String>()

        init {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            applyConfig()
            // Runs after applyConfig because it measures with textPaint, which must already carry
            // the configured text size.
            measureDigits()
        }

        private fun applyConfig() {
            val bg = config.backgroundColor
            val textColor = config.textColor
            val textSize = config.textSize
            val textBold = config.textBold

            backgroundPaint.color = bg
            textPaint.color = textColor
            textPaint.textSize = textSize
            textPaint.isFakeBoldText = textBold
        }

        /**
         * Only the paint color and the hide flag change. The size and digit metrics stay the same,
         * so invalidating without a new layout is enough.
         */
        fun updateBackground(@ColorInt color: Int, hide: Boolean) {
            config.backgroundColor = color
            config.hideBackground = hide
            applyConfig()
            invalidate()
        }

        fun updateTextColor(@ColorInt color: Int) {
            config.textColor = color
            applyConfig()
            invalidate()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            cancelAnimation()
        }

        override fun onStartTemporaryDetach() {
            super.onStartTemporaryDetach()
            cancelAnimation()
        }

        /**
         * Any non-exact mode (wrap content or at most) replaces the given size with a size
         * computed from the content and ignores the parent's limit.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var width = MeasureSpec.getSize(widthMeasureSpec)
            var height = MeasureSpec.getSize(heightMeasureSpec)

            if (MeasureSpec.EXACTLY != widthMode) {
                needsLayout = true
                val oldLen = oldNumberText?.length ?: 0
                val newLen = newNumberText?.length ?: 0
                val maxLen = maxOf(newLen, oldLen)
                // The width fits the longer of the old and new text and never fewer than two
                // digits. For example, a widest digit of 20 px with 8 px padding per side gives 56
                // px for "05" and 76 px for "123".
                width =
                    if (maxLen > MIN_DIGIT_COUNT) {
                        (paddingLeft + paddingRight + maxDigitWidth * maxLen).toInt()
                    } else {
                        val defaultDigitCount = MIN_DIGIT_COUNT
                        (paddingLeft + paddingRight + maxDigitWidth * defaultDigitCount).toInt()
                    }
            }
            if (MeasureSpec.EXACTLY != heightMode) {
                needsLayout = true
                height = (paddingTop + paddingBottom + textHeight).toInt()
            }

            //  文本基线
            val fontMetrics = textPaint.fontMetricsInt
            val textHeight = fontMetrics.bottom - fontMetrics.top
            // Centers the font's top-to-bottom box vertically. For example, with top -40 and
            // bottom 10, the box is 50 tall, so the baseline is height / 2 + 25 - 10, which is
            // height / 2 + 15.
            baselineY = (height / 2f) + (textHeight / 2f - fontMetrics.bottom)

            if (config.scrollEnabled) {
                scrollDistance = height.toFloat()
            }

            // The background fills the whole measured size, padding included.
            backgroundRect.set(0f, 0f, width.toFloat(), height.toFloat())

            setMeasuredDimension(width, height)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            if (canvas == null) return
            drawBackground(canvas)
            drawNumberText(
                canvas,
                oldNumberText,
                newNumberText,
            )
        }

        private fun drawNumberText(
            canvas: Canvas,
            oldNumber: String?,
            newNumber: String?,
        ) {
            // Nothing is drawn until setNumberText or animateNumberText has given both strings a
            // value.
            if (oldNumber.isNullOrEmpty() || newNumber.isNullOrEmpty()) return

            // Without scrolling, the whole new string is drawn once, centered by its fixed-width
            // total.
            if (!config.scrollEnabled) {
                val startX = width / 2f - newTextWidth / 2f
                canvas.drawText(newNumber, startX, baselineY, textPaint)
                return
            }

            val oldLength = oldNumber.length
            val newLength = newNumber.length

            // With equal lengths, each digit is compared at its position. Only the positions that
            // differ draw the old and the new glyph at their shifted baselines, so "15" to "14"
            // moves only the last digit.
            if (oldLength == newLength) {
                var startX = width / 2f - newTextWidth / 2f
                for (i in newDigits.indices) {
                    val newChar = newDigits[i]
                    val oldChar = oldDigits.getOrNull(i)

                    if (newChar == oldChar) {
                        canvas.drawText(newChar, startX, baselineY, textPaint)
                    } else {
                        // This branch covers an old list that is shorter than or empty beside the
                        // new one.
                        if (oldChar.isNullOrEmpty()) {
                            canvas.drawText(newChar, startX, baselineY, textPaint)
                        } else {
                            canvas.drawText(oldChar, startX, baselineY + scrollOffset, textPaint)
                            canvas.drawText(
                                newChar, startX, baselineY + animatedProgress, textPaint)
                        }
                    }
                    startX += maxDigitWidth
                }
            } else {
                // When the length changes, the whole old string scrolls out and the whole new
                // string scrolls in. Each is centered by its own width, so "100" to "99" shifts
                // every digit.
                var startX = width / 2f - this.oldTextWidth / 2f
                for (oldChar in oldDigits) {
                    canvas.drawText(oldChar, startX, baselineY + scrollOffset, textPaint)
                    startX += maxDigitWidth
                }
                startX = width / 2f - this.newTextWidth / 2f
                for (newChar in newDigits) {
                    canvas.drawText(newChar, startX, baselineY + animatedProgress, textPaint)
                    startX += maxDigitWidth
                }
            }
        }

        private fun measureDigits() {
            var maxWidth = 0f
            for (digit in DIGITS) {
                val width = textPaint.measureText(digit)
                if (width > maxWidth) maxWidth = width
            }
            maxDigitWidth = maxWidth
            val fontMetrics = textPaint.fontMetricsInt
            textHeight = (abs(fontMetrics.bottom - fontMetrics.top)).toFloat()
        }

        /**
         * Makes old and new the same string, so every digit draws still at the baseline, whatever
         * the leftover scroll offsets are.
         */
        fun setNumberText(numberText: String) {
            newNumberText = numberText
            oldNumberText = numberText
            newTextWidth = maxDigitWidth * numberText.length
            oldTextWidth = newTextWidth
            if (config.scrollEnabled) {
                updateDigitLists(oldNumberText, newNumberText)
                requestLayout()
                invalidate()
            } else {
                requestLayout()
                invalidate()
            }
        }

        /**
         * The same value as the one shown goes through setNumberText instead of animating. A
         * different value moves the current text into the old slot before the new value is stored.
         */
        fun animateNumberText(numberText: String) {
            if (numberText == newNumberText) {
                setNumberText(numberText)
            } else {
                oldNumberText = newNumberText
                newNumberText = numberText

                if (config.scrollEnabled) {
                    oldTextWidth = newTextWidth
                    newTextWidth = maxDigitWidth * numberText.length
                    updateDigitLists(oldNumberText, newNumberText)

                    // A length change requests a layout only if the size was measured from the
                    // content. An exact size keeps its width, and the text is simply recentered.
                    if (newNumberText?.length != oldNumberText?.length) {
                        if (needsLayout) {
                            requestLayout()
                        }
                    }
                    startScrollAnimation()
                } else {
                    newTextWidth = maxDigitWidth * numberText.length
                    if (newNumberText?.length != oldNumberText?.length) {
                        if (needsLayout) {
                            requestLayout()
                        }
                    }
                    invalidate()
                }
            }
        }

        /**
         * Nothing is drawn before the first measure, because the rectangle is still empty then.
         */
        fun drawBackground(canvas: Canvas) {
            if (config.hideBackground) return
            if (backgroundRect.isEmpty) return
            val radius = config.cornerRadius
            canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)
        }

        /**
         * Both lists are cleared first. If either string is null or empty, both lists stay empty.
         */
        private fun updateDigitLists(oldNumber: String?, newNumber: String?) {
            if (newDigits.isNotEmpty()) newDigits.clear()
            if (oldDigits.isNotEmpty()) oldDigits.clear()
            if (oldNumber.isNullOrEmpty()) return
            if (newNumber.isNullOrEmpty()) return
            for (i in oldNumber.indices) {
                oldDigits.add(oldNumber[i].toString())
            }
            for (i in newNumber.indices) {
                newDigits.add(newNumber[i].toString())
            }
        }

        /**
         * Any running scroll is cancelled first, so a new value during an animation restarts the
         * motion from a full cell height. For example, with height 60, halfway through the new
         * digit sits 30 px below the baseline and the old one 30 px above.
         */
        fun startScrollAnimation() {
            cancelAnimation()
            animator =
                ValueAnimator.ofFloat(scrollDistance, 0f).apply {
                    addUpdateListener { animation ->
                        (animation.animatedValue as? Float)?.let {
                            animatedProgress = it
                            scrollOffset = animatedProgress - scrollDistance
                            invalidate()
                        }
                    }
                    duration = config.scrollDuration
                }
            animator?.start()
        }

        /**
         * Listeners are removed before cancel, so no update callback calls invalidate after a
         * detach.
         */
        private fun cancelAnimation() {
            animator?.removeAllUpdateListeners()
            animator?.cancel()
            animator = null
        }

        companion object {
            private const val MIN_DIGIT_COUNT = 2
        }
    }

    /**
     * Counts down on the main looper. The end time is fixed as elapsedRealtime plus the remaining
     * duration, so each tick reports the real time left rather than counting the ticks.
     */
    abstract class CustomCountDownTimer(
        private var millisInFuture: Long,
        private val countDownInterval: Long
    ) {

        private val handler: Handler

        private var cancelled = false

        private var paused = false

        private var millisLeftOnPause: Long = 0

        private var stopTimeMillis: Long = 0

        init {
            handler =
                object : Handler(Looper.getMainLooper()) {
                    override fun handleMessage(msg: Message) {
                        tick()
                    }
                }
            // A strict comparison. A 2000 ms interval turns a 10000 ms duration into 10015, while
            // the default 1000 ms interval adds nothing.
            if (countDownInterval > INTERVAL_THRESHOLD_MILLIS) {
                millisInFuture += COMPENSATION_MILLIS
            }
        }

        abstract fun onFinish2()

        abstract fun onTick(millisUntilFinished: Long)

        fun tick() {
            synchronized(this) {
                if (cancelled || paused) return

                val millisLeft = stopTimeMillis - SystemClock.elapsedRealtime()

                // Finishing reports no final onTick with 0. The last tick, with less than a second
                // left, already showed "00".
                if (millisLeft <= 0) {
                    onFinish2()
                } else {
                    // The delay subtracts the time onTick took. For example, onTick taking 30 ms
                    // gives a delay of 970 ms. If it took 1300 ms, the loop adds one interval to
                    // -300, giving 700 ms.
                    val lastTickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)

                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime()

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += countDownInterval

                    val msg = handler.obtainMessage(MSG_TICK)
                    handler.sendMessageDelayed(msg, delay)
                }
            }
        }

        /**
         * Stores the time left against the current end time and drops the pending tick. A later
         * resume then starts a new end time from that remainder.
         */
        @Synchronized
        fun pause() {
            if (cancelled) {
                return
            }
            paused = true
            millisLeftOnPause = stopTimeMillis - SystemClock.elapsedRealtime()
            handler.removeMessages(MSG_TICK)
        }

        @Synchronized
        fun start() {
            startCountDown(millisInFuture)
        }

        @Synchronized
        fun cancel() {
            cancelled = true
            handler.removeMessages(MSG_TICK)
        }

        /**
         * Clears the cancelled flag, so a cancelled timer can be started again. A non-positive
         * remainder finishes at once without any tick, and the first tick is posted immediately.
         */
        @Synchronized
        fun startCountDown(millisInFuture: Long): CustomCountDownTimer {
            cancelled = false
            if (millisInFuture <= 0) {
                onFinish2()
                return this
            }
            stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture

            handler.sendMessage(handler.obtainMessage(MSG_TICK))
            return this
        }

        /**
         * Only a paused timer that has not been cancelled restarts. A remainder that reached 0
         * while paused calls onFinish2 right away.
         */
        @Synchronized
        fun resume() {
            if (cancelled || !paused) {
                return
            }
            paused = false
            startCountDown(millisLeftOnPause)
        }

        companion object {
            private const val MSG_TICK = 1
            private const val INTERVAL_THRESHOLD_MILLIS = 1000L
            private const val COMPENSATION_MILLIS = 15L
        }
    }

    companion object {
        private const val DEFAULT_SCROLL_DURATION = 500
        private const val DEFAULT_SUFFIX = ":"
        /**
         * Used unscaled as the 14 px default for the suffix size, and scaled by
         * getDefaultTimeTextSize as the default time text size.
         */
        private const val DEFAULT_SUFFIX_TEXT_SIZE = 14
        private const val MILLIS_PER_MINUTE = 1000L * 60
        private const val MILLIS_PER_HOUR = 1000L * 60 * 60
        private const val MILLIS_PER_SECOND = 1000L
        private const val TWO_DIGIT_LIMIT = 10L
        /**
         * Equals INTERVAL_THRESHOLD_MILLIS, so the strict check in the timer adds no compensation
         * for the default tick.
         */
        private const val DEFAULT_TICK_MILLIS = MILLIS_PER_SECOND
    }
}
