/*
 * Snaps horizontal lists so an item lines up with the start edge, or with the end edge when the
 * LinearLayoutManager is reversed, instead of LinearSnapHelper's centre. attachToRecyclerView
 * records the reverse flag, findSnapView chooses which item to align, and
 * calculateDistanceToFinalSnap measures how far that item is from the edge.
 */
package cn.veldara.and.libapp.common.layoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 两端对齐滚动类
 */
public class SideAlignSnapHelper extends LinearSnapHelper {

    /*** LayoutManager是否反转 */
    public boolean reverseLayout = false;
    public OrientationHelper horizontalHelper;
    public RecyclerView recyclerView;

    //未初始化horizontalHelper
    public final OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /***
     * 计算目标view的目前位置距离需要对齐的边的距离
     * @param targetView 对齐后的目标View
     * @param helper 测量条件
     */
    public final int distanceToAlignedSide(@NonNull View targetView, @NonNull OrientationHelper helper) {
        // Reversed lists align by end edges and others by start edges. For example, a decorated
        // start of 30 with start padding 10 gives 20.
        if (reverseLayout) {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        } else {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
    }

    /***
     * 找到对齐边的view
     */
    @Nullable
    public final View findAlignedView(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        // The layout manager must be a LinearLayoutManager for this cast to succeed.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int startPos = linearLayoutManager.findFirstVisibleItemPosition();
        int endPos = linearLayoutManager.findLastVisibleItemPosition();
        if (startPos == RecyclerView.NO_POSITION) {
            return null;
        }
        View startView = layoutManager.findViewByPosition(startPos);
        View endView = layoutManager.findViewByPosition(endPos);
        int startViewSize;
        int endViewSize;
        // Each size measures how much of that edge view is on screen. In an unreversed list with
        // total space 1000, a first view ending at 120 and a last view starting at 900 give 120
        // against 100, so the first view is chosen. Otherwise the view after it is chosen.
        if (reverseLayout) {
            startViewSize = Math.abs(helper.getTotalSpace() - helper.getDecoratedStart(startView));
            endViewSize = helper.getDecoratedEnd(endView);
        } else {
            startViewSize = helper.getDecoratedEnd(startView);
            endViewSize = Math.abs(helper.getDecoratedStart(endView) - helper.getTotalSpace());
        }
        if (startViewSize >= endViewSize) {
            return startView;
        } else {
            return layoutManager.findViewByPosition(startPos + 1);
        }
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The reverse flag is read once, at attach. It stays unchanged when the manager is not a
        // LinearLayoutManager or the view is detached.
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            reverseLayout = ((LinearLayoutManager) manager).getReverseLayout();
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Only the horizontal component is ever set. Vertical managers get {0, 0}, so they never
        // snap.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToAlignedSide(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findAlignedView(layoutManager, getHorizontalHelper(layoutManager));
    }
}
