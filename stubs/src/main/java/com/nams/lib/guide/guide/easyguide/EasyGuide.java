/** Stand-in for the EasyGuide overlay (com.nams.lib.guide, not served): a dimmed layer over the
 *  activity's content holding the hint views at their positions; a tap on a highlighted view
 *  clicks it (when set) and a tap anywhere dismisses (when set). */
package com.nams.lib.guide.guide.easyguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nams.lib.guide.guide.DimenUtil;
import com.nams.lib.guide.guide.easyguide.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {
    private final Activity activity;
    private final List<View> highlights;
    private final List<View> views;
    private final List<int[]> positions;
    private final boolean dismissAnywhere;
    private final boolean performViewClick;
    private OnStateChangedListener listener;
    private FrameLayout layer;

    private EasyGuide(Builder b) {
        activity = b.activity;
        highlights = b.highlights;
        views = b.views;
        positions = b.positions;
        dismissAnywhere = b.dismissAnywhere;
        performViewClick = b.performViewClick;
    }

    public static int dp2px(Context context, float dp) {
        return DimenUtil.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DimenUtil.dp2px(context, dp);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return layer != null;
    }

    public void show() {
        if (layer != null) return;
        ViewGroup root = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        for (int i = 0; i < views.size(); i++) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = positions.get(i)[0];
            lp.topMargin = positions.get(i)[1];
            layer.addView(views.get(i), lp);
        }
        layer.setOnTouchListener((v, event) -> {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (View h : highlights) {
                Rect r = new Rect();
                if (h.getGlobalVisibleRect(r) && r.contains((int) event.getRawX(), (int) event.getRawY())) {
                    if (listener != null) listener.onHighlightClick(h);
                    if (performViewClick) h.performClick();
                    dismiss();
                    return true;
                }
            }
            if (dismissAnywhere) dismiss();
            return true;
        });
        root.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onShown();
    }

    public void dismiss() {
        if (layer == null) return;
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (listener != null) listener.onDismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> highlights = new ArrayList<>();
        private final List<View> views = new ArrayList<>();
        private final List<int[]> positions = new ArrayList<>();
        private boolean dismissAnywhere;
        private boolean performViewClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** shape: the highlight's outline kind; the stand-in draws no outline. */
        public Builder addHighlight(View view, int shape) {
            highlights.add(view);
            return this;
        }

        public Builder addView(View view, int x, int y) {
            views.add(view);
            positions.add(new int[]{x, y});
            return this;
        }

        public Builder setDismissAnywhere(boolean dismissAnywhere) {
            this.dismissAnywhere = dismissAnywhere;
            return this;
        }

        public Builder setPerformViewClick(boolean performViewClick) {
            this.performViewClick = performViewClick;
            return this;
        }

        public EasyGuide build() {
            return new EasyGuide(this);
        }
    }
}
