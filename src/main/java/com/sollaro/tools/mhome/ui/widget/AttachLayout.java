/*
 * A LinearLayout that the user can drag inside its parent and that snaps to an edge on release,
 * plus a timer-driven slide-and-fade animation. dispatchTouchEvent decides per gesture whether
 * dragging is allowed, and handleTouch moves the view with clamping and animates the snap.
 * onTouchEvent swallows events once a drag happened. setEdgeState and the CountDownTimer share
 * edgeState, hidden and timedOut: shifting the view restarts the timer, and when the timer
 * finishes it marks edgeState as shown and calls setEdgeState again to bring the view back.
 */
package com.sollaro.tools.mhome.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sollaro.tools.mhome.R;

public class AttachLayout extends LinearLayout {
    public final String tag = "AttachButton";
    public View targetView;
    public int targetViewId;
    public int attachDirect;
    public boolean dragEnabled;
    /**
     * Becomes true once a gesture moves 2 px or more and stays true until the next ACTION_DOWN; it
     * gates the snap on release and the consumption in onTouchEvent.
     */
    public boolean moved = false;
    public float downX, downY;
    /**
     * Parent size and window top, refreshed on every ACTION_DOWN and used to bound moves and pick
     * the snap edge.
     */
    public int parentWidth = 0;
    public int parentHeight = 0;
    public int parentTop = 0;
    public boolean touchActive = true;              //是否可以响应event事件


    public AttachLayout(Context context) {
        this(context, null, 0);
    }

    public AttachLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachLayout(Context context, @Nullable AttributeSet attrs, int theme){
        super(context, attrs, theme);
        initAttrs(context, attrs);
    }

    /**
     * Countdown length set by resetTimer: 5000 ms when no timer exists yet, 3000 ms when an
     * existing one is replaced.
     */
    public long timeoutMillis = 5000;
    public CountDownTimer hideTimer;
    public boolean timedOut = false;
    /**
     * True initially and after the restore animation, false after the half-width shift;
     * setEdgeState checks it so each animation runs once per change.
     */
    public boolean hidden = true;
    public boolean sticky = false;
    public ObjectAnimator animator;
    public int layoutWidth = 0;
    public PropertyValuesHolder translateHolder;
    public PropertyValuesHolder alphaHolder;
    /**
     * Last state passed to setEdgeState; the timer's onFinish mutates it and applies it again.
     */
    public MainEdgePolo edgeState;


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (targetViewId > 0) {
            targetView = findViewById(targetViewId);
        }
    }

    public final void initAttrs(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachLayout);
        // attachDirect picks the snap edge on release (1 left, 2 top, 3 right, 4 bottom, 5 nearer
        // side, 6 nearer of top or bottom); 0 and values above 6 move no axis, and negative values
        // skip the snap.
        attachDirect = ta.getInteger(R.styleable.AttachLayout_customAttachDirect, 0);
        dragEnabled = ta.getBoolean(R.styleable.AttachLayout_customIsDrag, true);
        targetViewId = ta.getResourceId(R.styleable.AttachLayout_customIsTargetView, 0);
        ta.recycle();

        // Runs after the field initializers, so hideTimer is still null and the first timer gets
        // 5000 ms.
        resetTimer();
    }

    /**
     * 重置定时器
     */
    public final void resetTimer() {
        try {
            if (hideTimer != null) {
                timeoutMillis = 3000l;
                hideTimer.cancel();
            } else {
                timeoutMillis = 5000l;
            }
        } catch (Throwable e) {
        }
        timedOut = false;
        // The timer is only built here and counts only after startTimer; each one-second tick
        // keeps timedOut false.
        hideTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timedOut = false;
            }
            @Override
            public void onFinish() {
                timedOut = true;

                // When the countdown ends with status 0, the state is switched to shown and
                // applied again, which takes the restore branch of setEdgeState because timedOut
                // is now true.
                if (edgeState != null && edgeState.recyclerStatus == 0) {
                    edgeState.showFloatWindow = true;
                    setEdgeState(edgeState);
                }

            }
        };
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        try {
            if (hideTimer != null) {
                hideTimer.start();
            }
        } catch (Throwable  e) {
        }
    }

    /**
     * 移除定时器和动画
     */
    public void cancelTimerAndAnimator() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                // Nulling the timer makes startTimer a no-op and makes the next resetTimer choose
                // 5000 ms again.
                hideTimer = null;
            }
            if (animator != null) {
                animator.cancel();
                translateHolder = null;
                alphaHolder = null;
                animator = null;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // 点击事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
            moved = false;
        }
        // getHitRect gives the target's bounds in this layout's coordinates, matching
        // event.getX/getY here; a press outside the target disables dragging for the whole
        // gesture, while children still get the events.
        if (targetView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect(); targetView.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) touchActive = false;
        }

        if (touchActive) {
            handleTouch(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public final void handleTouch(MotionEvent event) {
        if (!dragEnabled) return;

        float ex = event.getRawX();
        float ey = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;

                downX = ex;
                downY = ey;

                // 记录最新最新的parent坐标/大小
                ViewGroup controlParent = (ViewGroup) getParent();
                if (controlParent != null) {
                    int[] location = new int[2];
                    controlParent.getLocationInWindow(location);
                    parentTop = location[1];
                    parentHeight = controlParent.getMeasuredHeight();
                    parentWidth = controlParent.getMeasuredWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Points outside the parent's recorded width or vertical band are ignored without
                // updating downX/downY, so the next accepted move applies the whole accumulated
                // delta.
                if (ex < 0 || ex > parentWidth
                || ey < parentTop || ey > parentTop + parentHeight) {
                    // out of parent space
                    break;
                }

                float dx = ex - downX;
                float dy = ey - downY;

                // Example: a delta of (1, 1) has length about 1.41 and is not yet a drag, but (3,
                // 0) is; the view still follows the small deltas.
                if (!moved) {
                    // test if it is a moving event
                    if (Math.sqrt(dx * dx + dy * dy) < 2.0) {
                        moved = false;
                    } else {
                        moved = true;
                    }
                }

                float currentLayoutX = getX();
                float currentLayoutY = getY();
                float realX = currentLayoutX + dx;
                float realY = currentLayoutY + dy;
                // Keeps the view inside the parent: with parentWidth 1080 and width 200, x is held
                // within 0..880.
                float rightBoundery = parentWidth - getWidth();
                float bottomBoundery = parentHeight - getHeight();
                if (realX < 0) realX = 0;
                else if (realX > rightBoundery) realX = rightBoundery;
                if (realY < 0) realY = 0;
                else if (realY > bottomBoundery) realY = bottomBoundery;
                setX(realX);
                setY(realY);
                downX = ex;
                downY = ey;
                break;
            case MotionEvent.ACTION_UP:
                // A press without a drag ends here so it stays a click, and a negative
                // attachDirect disables snapping.
                if (attachDirect < 0 || !moved) return;

                float finalLayoutX = -1;
                float finalLayoutY = -1;
                float rightSpace = parentWidth - getWidth();
                // Integer division: a parent 1080 wide gives 540, so in mode 5 a last raw x of 600
                // snaps a 200-wide view right to 880.
                float middleSpace = parentWidth / 2;
                float bottomSpace = parentHeight - getHeight();
                float hMiddleSpace = parentHeight / 2;
                switch (attachDirect) {
                    case 1: // 1靠左
                        finalLayoutX = 0;
                        break;
                    case 2: // 2靠上
                        finalLayoutY = 0;
                        break;
                    case 3: // 3靠右
                        finalLayoutX = rightSpace;
                        break;
                    case 4: // 4靠下
                        finalLayoutY = bottomSpace;
                        break;
                    case 5: // 5靠左或靠右
                        if (downX > middleSpace) {
                            finalLayoutX = rightSpace;
                        } else {
                            finalLayoutX = 0f;
                        }
                        break;
                    case 6: // 6靠上或靠下
                        if (downY > hMiddleSpace) {
                            finalLayoutY = bottomSpace;
                        } else {
                            finalLayoutY = 0f;
                        }
                        break;
                    default:
                        break;
                }

                // Bounces to the target over 500 ms; an axis left at -1 is not animated, so
                // attachDirect 0 or above 6 moves nothing.
                ViewPropertyAnimator propAnimator = this.animate().setInterpolator(new BounceInterpolator()).setDuration(500);
                if (finalLayoutX >= 0) propAnimator.x(finalLayoutX);
                if (finalLayoutY >= 0) propAnimator.y(finalLayoutY);
                propAnimator.start();
                break;
        }
    }
    public void setEdgeState(MainEdgePolo edgeState){
        if (edgeState == null) return;

        try {
            this.edgeState = edgeState;
            // Width is captured on the first call where it is non-zero and then reused, so later
            // size changes are not picked up.
            if (layoutWidth == 0) layoutWidth = this.getWidth();
            if (edgeState.isFloatWindowShown()) {
                if (!timedOut) return;
                if (hidden) return;

                hidden = true;
                // Example with layoutWidth 200: translationX goes from 1 to -40 (integer 200/5)
                // while alpha rises from 0.5 to 1.
                translateHolder = PropertyValuesHolder.ofFloat("translationX", 1f, -(layoutWidth / 5));
                alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
                animator = ObjectAnimator.ofPropertyValuesHolder(this, translateHolder, alphaHolder);
                animator.setDuration(200);

                animator.start();
            } else {
                // The shift runs only from the restored state: it restarts the countdown, then
                // with layoutWidth 200 moves translationX from 1 to 100 and fades alpha from 1 to
                // 0.5.
                if (hidden) {
                    resetTimer();
                    startTimer();

                    translateHolder = PropertyValuesHolder.ofFloat("translationX", 1f, layoutWidth * 1f / 2);
                    alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);
                    animator = ObjectAnimator.ofPropertyValuesHolder(this, translateHolder, alphaHolder);
                    animator.setDuration(200);
                    animator.start();
                }

                hidden = false;
            }

        } catch (Throwable e) {
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After a drag the event is consumed without calling super, so this layout's own click
        // handling does not fire for that gesture.
        if (moved) return true;

        return super.onTouchEvent(event);
    }
}
