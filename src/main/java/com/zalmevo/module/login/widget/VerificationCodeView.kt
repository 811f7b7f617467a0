/*
 * Code-entry widget: a numeric EditText with invisible text fills the frame and takes input, while
 * a row of maxLength TextView cells drawn over it shows each digit. Every edit passes through
 * afterTextChanged. It redraws all cells, then either moves the blinking cursor to the first empty
 * cell or, once full, stops the blink and calls onInputComplete. blinkAnimator holds the single
 * current blink. It is cancelled on move, completion and detach, and restarted on attach while
 * input is incomplete.
 */
package com.zalmevo.module.login.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import com.zalmevo.module.login.R

class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextWatcher {

    // 自定义属性声明
    private var maxLength: Int = 6
    private lateinit var editText: EditText
    private lateinit var codeContainer: LinearLayout
    private var cursorColor: Int = Color.BLUE
    private var numberColor: Int = Color.WHITE
    private var numberBackground: Drawable? = null
    private var numberFocusedBackground: Drawable? = null
    private var numberSpacing: Int = 0
    private var numberSize: Float = 0f
    private var blinkAnimator: Animator? = null

    // 完成回调
    var onInputComplete: ((String) -> Unit)? = null

    companion object {
        const val TAG = "VerificationCodeView"
        private fun setTextColorWithAlpha(tv: TextView, red: Int, green: Int, blue: Int, animator: ValueAnimator) {
            // animatedValue runs from 1f to 0f; for example, 0.5f gives 0.5 * 255 = 127.5, which
            // truncates to alpha 127.
            val alpha = (animator.animatedValue as Float * 255).toInt()
            val drawableAlphaColor = Color.argb(alpha, red, green, blue)
            tv.setTextColor(drawableAlphaColor)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView).apply {
            maxLength = getInt(R.styleable.VerificationCodeView_maxLength, 6)
            cursorColor = getColor(R.styleable.VerificationCodeView_cursorColor, Color.BLUE)
            numberColor = getColor(R.styleable.VerificationCodeView_numberColor, Color.WHITE)
            numberBackground = getDrawable(R.styleable.VerificationCodeView_numberBackground)
            numberFocusedBackground = getDrawable(R.styleable.VerificationCodeView_numberFocusedBackground)
            // The defaults are in pixels; numberSize is later applied with COMPLEX_UNIT_PX.
            numberSpacing = getDimensionPixelSize(R.styleable.VerificationCodeView_numberSpacing, 10)
            numberSize = getDimension(R.styleable.VerificationCodeView_numberSize, 20f)
            recycle()
        }

        // 初始化EditText
        editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setCursorVisible(false)
            // A zero text size hides the EditText's own digits, so only the cells show them.
            textSize = 0F
            // The filter caps input at maxLength, so afterTextChanged never sees more characters
            // than there are cells.
            val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            filters = inputFilters
            setBackground(null)
            setTextIsSelectable(false)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addTextChangedListener(this@VerificationCodeView)
        }
        addView(editText)

        // 初始化验证码显示区域
        codeContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.HORIZONTAL
        }
        // Added after editText, so the cells are drawn on top of it.
        addView(codeContainer)
        (0 until maxLength).forEach { index ->
            TextView(context).apply {
                gravity = Gravity.CENTER
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    weight = 1f
                    // Spacing goes only between cells, so the first cell has no leading margin.
                    if (index != 0) {
                        marginStart = numberSpacing
                    }
                }
                layoutParams = params
                background = numberBackground
                codeContainer.addView(this)
            }
        }
        // The cursor starts in the first cell, and its animator starts here, before the view is
        // attached.
        showCursorAt(0)
    }

    // TextWatcher实现
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        for (index in (0 until maxLength)) {
            val char = s.getOrNull(index)
            (codeContainer[index] as TextView).apply {
                text = char?.toString()
                setTextColor(numberColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize)
                // Cells up to and including index length get the focused background. For example,
                // with length 2 and maxLength 6, cells 0–2 are focused and cells 3–5 are plain.
                background = if (index > length) numberBackground else numberFocusedBackground
            }
        }
        if (length < maxLength) {
            // This overwrites the empty cell at index length with the "|" cursor.
            showCursorAt(length)
        } else {
            Log.d(TAG, "afterTextChanged: $s")
            blinkAnimator?.removeAllListeners()
            blinkAnimator?.cancel()
            onInputComplete?.invoke(s.toString())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is true only when an animator exists and is not running, typically after a detach
        // cancelled it, and only while input is incomplete.
        if (blinkAnimator?.isStarted == false && editText.length() < maxLength) {
            blinkAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the infinitely repeating blink from updating a view that is no longer on screen.
        blinkAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun showCursorAt(index: Int) {
        blinkAnimator?.removeAllListeners()
        blinkAnimator?.cancel()
        // index must be below maxLength; callers pass 0 or a length already checked to be smaller.
        val cursorCell = codeContainer[index] as TextView
        cursorCell.background = numberFocusedBackground
        cursorCell.text = "|"
        // The cursor glyph is drawn 2 px smaller than the digits.
        cursorCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberSize - 2f)
        val red = Color.red(cursorColor)
        val green = Color.green(cursorColor)
        val blue = Color.blue(cursorColor)
        // The previous animator was cancelled above, so only this cell blinks. Each cycle fades
        // from opaque to transparent over 1000 ms, then jumps back to opaque.
        blinkAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 1000
            // The blink runs until it is cancelled.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            // The delay applies only to the first start, not to the repeats.
            startDelay = 100
            addUpdateListener {
                setTextColorWithAlpha(cursorCell, red, green, blue, it)
            }
        }
        blinkAnimator!!.start()
    }
}
