/*
 * Builds and shows a borderless dialog with a transparent background. A Builder supplies its
 * content view, size, gravity, window animation, cancel behaviour and an optional timed
 * auto-close. The Builder collects settings through chained setters, and create() requires a
 * content view and picks the themed or unthemed constructor. That constructor copies every setting
 * into the dialog's fields through the Builder's static getters. onCreate later applies those
 * fields to the window, show() starts the auto-close timer when it is enabled, and dismiss() stops
 * it.
 */
package cn.veldara.and.libapp.base;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public final class CustomDialog extends Dialog {

    /**
     * These are copied from the Builder by applyBuilder and reach the framework dialog only in
     * onCreate.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean autoClose;
    public long autoCloseDelay;
    /**
     * Animates a Long from 0 to autoCloseDelay over that many milliseconds and dismisses the
     * dialog when it ends. It is null while no timer has been set up or after cancelAutoClose.
     */
    public ValueAnimator autoCloseAnimator;

    public View contentView;
    /**
     * Id-to-view cache, created lazily and filled by findView.
     */
    public SparseArray<View> viewCache;

    /**
     * Window size in pixels, or a ViewGroup.LayoutParams constant such as MATCH_PARENT. An
     * animationResId of -1 means no window animation is set.
     */
    public int width, height;
    @StyleRes
    public int animationResId;
    public int gravity;

    /**
     * Does nothing when the id is not found under contentView.
     */
    public void setViewVisibility(@IdRes int id, int visibility) {
        View view = findView(id);
        if (view != null)
            view.setVisibility(visibility);
    }

    public CustomDialog setClickListener(@IdRes int id, final View.OnClickListener listener) {
        View view = findView(id);
        if (view != null)
            view.setOnClickListener(listener);
        return this;
    }

    /**
     * The view type is inferred at the call site, and an id whose view is not a TextView fails
     * with a ClassCastException.
     */
    public <T extends TextView> void setViewText(@IdRes int id, final CharSequence charSequence) {
        T view = findView(id);
        if (view != null)
            view.setText(charSequence);
    }



    /**
     * Stops the auto-close timer after the framework dismiss. An exception from either step is
     * caught and dropped, so this never throws to the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            cancelAutoClose();
        } catch (Exception e) {
        }
    }

    /**
     * Uses the Builder's context with the default dialog theme. create() picks this constructor
     * when no theme was set.
     */
    private CustomDialog(Builder builder) {
        super(Builder.getContext(builder));
        applyBuilder(builder);
    }

    private CustomDialog(Builder builder, @StyleRes int resId) {
        super(Builder.getContext(builder), resId);
        applyBuilder(builder);
    }

    public final void applyBuilder(Builder builder) {
        contentView = Builder.getContentView(builder);
        width = Builder.getWidth(builder);
        height = Builder.getHeight(builder);
        animationResId = Builder.getAnimationResId(builder);
        gravity = Builder.getGravity(builder);
        cancelable = Builder.isCancelable(builder);
        canceledOnTouchOutside = Builder.isCanceledOnTouchOutside(builder);
        autoClose = Builder.isAutoClosed(builder);
        autoCloseDelay = Builder.getAutoCloseDelay(builder);
    }

    /**
     * Runs on the first show(). The no-title feature is requested before setContentView, because
     * the window rejects feature requests once content has been added. Making both the window and
     * the decor view transparent, with zero decor padding, lets the content view define the whole
     * visible shape; width, height and gravity then place it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(cancelable);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            setContentView(contentView);
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                decorView.setPadding(0, 0, 0, 0);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = gravity;
            window.setAttributes(layoutParams);
            // -1 is the Builder default and keeps the theme's own window animation.
            if (animationResId != -1)
                window.setWindowAnimations(animationResId);
        }

    }

    /**
     * The first lookup of an id searches under contentView and stores the result, and later
     * lookups return the cached view. A missing id stores null, so it is searched again on the
     * next call. contentView must be non-null, which create() enforces for dialogs built through
     * the Builder.
     */
    public <T extends View> T findView(@IdRes final int id) {
        if (viewCache == null)
            viewCache = new SparseArray<>();
        View view = viewCache.get(id);
        if (view == null) {
            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    /**
     * A zero or negative delay starts no timer. An existing animator is reconfigured rather than
     * replaced. Linear interpolation with no repeat makes the end land exactly autoCloseDelay
     * milliseconds after start; with the 2000 ms default, dismissSafely runs two seconds after
     * showing.
     */
    public final void startAutoClose(final long autoCloseDelay) {
        if (autoCloseDelay <= 0) {
            return;
        }
        if (autoCloseAnimator == null)
            autoCloseAnimator = ValueAnimator.ofObject(new LongEvaluator(), 0L, autoCloseDelay);
        autoCloseAnimator.setInterpolator(new LinearInterpolator());
        autoCloseAnimator.setDuration(autoCloseDelay);
        autoCloseAnimator.setRepeatCount(0);
        autoCloseAnimator.removeAllUpdateListeners();
        autoCloseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissSafely();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        autoCloseAnimator.start();
    }

    /**
     * Setting the field to null makes the next startAutoClose build a fresh animator.
     */
    public final void cancelAutoClose() {
        if (autoCloseAnimator != null) {
            autoCloseAnimator.cancel();
            autoCloseAnimator = null;
        }
    }

    /**
     * Exceptions from the framework show are caught and dropped. When that happens, the auto-close
     * timer is not started.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (autoClose) startAutoClose(autoCloseDelay);
        } catch (Exception e) {

        }
    }

    /**
     * Interpolates linearly between two Long values; for example, fraction 0.5 from 0 to 2000
     * gives 1000. The private constructor limits creation to CustomDialog.
     */
    public static class LongEvaluator implements TypeEvaluator<Long> {

        private LongEvaluator() {
        }

        @Override
        public Long evaluate(float fraction, Long startValue, Long endValue) {
            return (long) (startValue + (fraction * (endValue - startValue)));
        }

    }

    /**
     * Dismisses only while the dialog is showing and drops any exception, so the timer and the
     * static helper can call it without checking state first.
     */
    public final void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissDialog(CustomDialog customDialog) {
        customDialog.dismissSafely();
    }
    
    /**
     * The default size is full width and content height. setWidth and setHeight convert their
     * arguments from dp, while the defaults are raw layout constants.
     */
    public static final class Builder {

        public static final long DEFAULT_AUTO_CLOSE_DELAY = 2000L;

        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public View contentView;
        public int width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        @StyleRes
        public int themeResId = -1;
        @StyleRes
        public int animationResId = -1;
        public int gravity = Gravity.CENTER;
        public boolean cancelable;
        public boolean canceledOnTouchOutside;

        /**
         * Used only when autoClosed is true. setAutoClosed keeps this 2000 ms default, and
         * setAutoClose replaces it.
         */
        public long autoCloseDelay = DEFAULT_AUTO_CLOSE_DELAY;
        public boolean autoClosed;

        public Builder setWidth(int width) {
            this.width = dpToPx(width);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = dpToPx(height);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }


        public Builder setAutoClosed(boolean autoClosed) {
            this.autoClosed = autoClosed;
            return this;
        }

        /**
         * Rounds to the nearest pixel using the system display density; for example, at density
         * 1.5, 33 dp gives 33 × 1.5 + 0.5 = 50.0, which is cast to 50.
         */
        public final int dpToPx(float dip) {
            float scale = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dip * scale + 0.5f);
        }

        public Builder setContentView(@NonNull View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTheme(@StyleRes int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setAnimation(@StyleRes int animationResId) {
            this.animationResId = animationResId;
            return this;
        }

        /**
         * The layout is inflated without a parent, so layout_* attributes on its root are not
         * applied. The window's width and height set the size instead.
         */
        public Builder setContentLayout(@LayoutRes int layoutResId) {
            this.contentView = LayoutInflater.from(this.context).inflate(layoutResId, null);
            return this;
        }

        /**
         * A missing content view fails here rather than later in onCreate. A themeResId of -1
         * selects the default dialog theme.
         */
        public CustomDialog create() {
            if (this.contentView == null)
                throw new RuntimeException("The root view is not initialized!");
            if (themeResId == -1)
                return new CustomDialog(this);
            return new CustomDialog(this, themeResId);
        }

        /**
         * These static accessors are how applyBuilder reads each setting into the dialog.
         */
        public static int getWidth(Builder params) {
            return params.width;
        }

        public static int getHeight(Builder params) {
            return params.height;
        }

        public static boolean isCancelable(Builder params) {
            return params.cancelable;
        }

        public static boolean isCanceledOnTouchOutside(Builder params) {
            return params.canceledOnTouchOutside;
        }

        public static int getGravity(Builder params) {
            return params.gravity;
        }

        public static int getAnimationResId(Builder params) {
            return params.animationResId;
        }

        public static Context getContext(Builder params) {
            return params.context;
        }

        public static View getContentView(Builder params) {
            return params.contentView;
        }

        public Builder setAutoClose(boolean autoClosed, long autoCloseDelay) {
            this.autoClosed = autoClosed;
            this.autoCloseDelay = autoCloseDelay;
            return this;
        }

        public static boolean isAutoClosed(Builder params) {
            return params.autoClosed;
        }

        public static long getAutoCloseDelay(Builder params) {
            return params.autoCloseDelay;
        }

    }
}
