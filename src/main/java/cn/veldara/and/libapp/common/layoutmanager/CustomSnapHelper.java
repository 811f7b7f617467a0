/*
 * Snap behaviour for lists with an optional refresh header. Without the flag it defers entirely to
 * LinearSnapHelper's centre snapping; with it, position 0 gets special handling. findSnapView
 * picks the first child when a GalleryLayoutManager reports its first item visible, and
 * calculateDistanceToFinalSnap then aligns position 0 to the start padding instead of the centre.
 * The OrientationHelper passed to the constructor is the one used for that start-edge distance.
 */
package cn.veldara.and.libapp.common.layoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.veldara.and.libapp.extensions.FLogsKt;

public class CustomSnapHelper extends LinearSnapHelper {

    public OrientationHelper orientationHelper;
    public boolean hasRefreshHeader;

    public CustomSnapHelper(OrientationHelper orientationHelper, boolean hasRefreshHeader) {
        this.orientationHelper = orientationHelper;
        this.hasRefreshHeader = hasRefreshHeader;
    }

    /**
     * Returns null when there are no children. Child index 0 is returned only when the first
     * visible position is 0 and the layout manager also reports its first item visible. Every
     * other case falls back to centre snapping.
     */
    public final View findSnapViewForFirstItem(RecyclerView.LayoutManager layoutManager,
                                               OrientationHelper helper) {
        if (layoutManager.getChildCount() == 0) {
            return null;
        }
        if (layoutManager instanceof GalleryLayoutManager) {
            GalleryLayoutManager galleryLayoutManager = (GalleryLayoutManager) layoutManager;
            int firstVisiblePos = galleryLayoutManager.findFirstVisibleItemPosition();
            boolean isFirstItmVisible = galleryLayoutManager.isFirstItemVisible();
            if (firstVisiblePos == 0 && isFirstItmVisible) {
                return layoutManager.getChildAt(0);
            } else {
                return super.findSnapView(layoutManager);
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }


    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // For position 0 only the horizontal component is set, from the stored helper. Vertical
        // scrolling yields {0, 0}, so the first item is never moved by snapping.
        if (hasRefreshHeader) {
            int[] out = new int[2];
            int position = layoutManager.getPosition(targetView);
            FLogsKt.logDebug("----position:" + position, "position");
            if (position == 0) {
                int distanceToStart;
                if (layoutManager.canScrollHorizontally()) {
                    FLogsKt.logDebug("----position:" + position, "canScrollHorizontally :1");
                    distanceToStart = distanceToStart(targetView, orientationHelper);
                    FLogsKt.logDebug("---- out[0]:" + distanceToStart, "canScrollHorizontally :1");
                    out[0] = distanceToStart;
                } else {
                    FLogsKt.logDebug("----position:" + position, "canScrollHorizontally:2");
                    out[0] = 0;
                }
                return out;
            } else {
                return super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (hasRefreshHeader) {
            return findSnapViewForFirstItem(layoutManager, orientationHelper);
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * Signed gap between the view's decorated start and the start padding. For example, a start of
     * 40 with padding 16 gives 24, a scroll of 24 pixels toward the end.
     */
    public final int distanceToStart(@NonNull View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
