/*
 * Base class for layouts that place items along one offset axis measured from a centred origin;
 * subclasses supply the item spacing and a per-item transform. Each position gets a fixed offset
 * equal to its index times itemInterval, made negative when clockWise is false. Subtracting
 * scrollOffset gives an item's current offset, which layoutItem turns into coordinates through
 * getOffsetX and getOffsetY before calling transformItem. fillItems removes views whose offset
 * falls outside the bounds and attaches the nearby ones that are missing, recording both in
 * attachedItems. Scrolling moves scrollOffset, lays out each child again from its current left
 * edge, and refills.
 */
package cn.veldara.and.libapp.common.layoutmanager.custom;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomLayoutManager extends RecyclerView.LayoutManager {

    public static int DIRECTION_START = 1;
    public static int DIRECTION_END = 2;
    /**
     * Number of positions around the current one that fillItems looks at: half on each side.
     */
    public static int PRELOAD_RANGE = 100;

    public int itemWidth, itemHeight;
    public int originX, originY;
    /**
     * Scroll position in offset units, clamped between getMinScrollOffset and getMaxScrollOffset;
     * pixels are converted to these units by dividing by getScaleFactor.
     */
    public float scrollOffset;

    /**
     * item之间的间隔
     */
    public float itemInterval;

    /**
     * item偏移量是否按正方向递增
     */
    public boolean clockWise;

    public Context context;

    /**
     * Marks which positions already have a view attached, so that fillItems never adds the same
     * position twice.
     */
    public SparseBooleanArray attachedItems = new SparseBooleanArray();
    public SparseArray<Float> itemOffsets = new SparseArray<>();

    public CustomLayoutManager(Context context) {
        this(context, true);
    }

    public abstract float computeItemInterval();

    public abstract void initLayoutConfig();

    /**
     * 转换item
     */
    public abstract void transformItem(View item, float fraction);

    /**
     * @param clockWise item偏移量是否按正方向递增
     */
    public CustomLayoutManager(Context context, boolean clockWise) {
        this.context = context;
        this.clockWise = clockWise;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts from the first item with no leftover views.
        removeAllViews();
        scrollOffset = 0;
    }

    /**
     * 布局子项
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有数据
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        //测量第一个item，初始化尺寸与居中原点
        if (getChildCount() == 0) {

            // Runs only when nothing is attached, so the size, origin and interval are measured
            // from position 0 once and then reused. computeItemInterval and initLayoutConfig run
            // after these are set, so subclasses can read them.
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);

            itemWidth = getDecoratedMeasuredWidth(scrap);
            itemHeight = getDecoratedMeasuredHeight(scrap);
            // Centres the item in the viewport: a 1080 viewport with a 300-wide item gives originX
            // 390.
            originX = (getViewportWidth() - itemWidth) / 2;
            originY = (getViewportHeight() - itemHeight) / 2;

            //计算间隔，由具体类去计算
            itemInterval = computeItemInterval();

            //初始化布局配置
            initLayoutConfig();
            // The measuring view is scrapped so that fillItems can attach it again in the normal
            // way.
            detachAndScrapView(scrap, recycler);
        }
        // With an interval of 200, the offsets run 0, 200, 400 and so on when clockWise is true,
        // and 0, -200, -400 otherwise.
        float offset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Every flag is reset because the scrap call below detaches all views, and fillItems
            // relies on the flags to decide what to add.
            attachedItems.put(i, false);
            itemOffsets.put(i, offset);
            if (clockWise) {
                offset += itemInterval;
            } else {
                offset -= itemInterval;
            }
        }

        detachAndScrapAttachedViews(recycler);
        // Clamping before filling keeps scrollOffset valid after the item count shrinks.
        clampScrollOffset();

        //填充可见item
        fillByDirection(recycler, state);
    }

    /**
     * 执行填充
     */
    public final void fillByDirection(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fillItems(recycler, state, clockWise ? DIRECTION_END : DIRECTION_START);
    }

    public final void clampScrollOffset() {
        //越界检测
        if (scrollOffset < getMinScrollOffset()) {
            scrollOffset = getMinScrollOffset();
        }

        if (scrollOffset > getMaxScrollOffset()) {
            scrollOffset = getMaxScrollOffset();
        }
    }

    /**
     * With 5 items and an interval of 200, the range is 0 to 800 when clockWise is true, and -800
     * to 0 otherwise.
     */
    public final float getMinScrollOffset() {
        if (clockWise) {
            return 0;
        } else {
            return -(getItemCount() - 1) * itemInterval;
        }
    }

    public final float getMaxScrollOffset() {
        if (clockWise) {
            return (getItemCount() - 1) * itemInterval;
        } else {
            return 0;
        }
    }


    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int realOffset = dx;
        // Pixels are converted to offset units before the clamp. For example, scrollOffset 750,
        // maximum 800, dx 100 and scale 1 cut realOffset to 50, which is returned as the consumed
        // amount.
        float willScroll = scrollOffset + realOffset / getScaleFactor();
        if (willScroll < getMinScrollOffset()) {
            realOffset = (int) ((getMinScrollOffset() - scrollOffset) * getScaleFactor());
        } else if (willScroll > getMaxScrollOffset()) {
            realOffset = (int) ((getMaxScrollOffset() - scrollOffset) * getScaleFactor());
        }

        float delta = realOffset / getScaleFactor();
        scrollOffset += delta;
        for (int j = 0; j < getChildCount(); j++) {
            View view = getChildAt(j);
            //itemOffset相当于item距离开始的间隔
            float newOffset = getItemOffset(view) - delta;
            layoutItem(view, newOffset);
        }

        // The scroll direction decides whether new views are inserted at the front or the end of
        // the child list.
        if (dx < 0) {
            fillItems(recycler, state, DIRECTION_START);
        } else {
            fillItems(recycler, state, DIRECTION_END);
        }

        return realOffset;
    }

    public final boolean isOutOfBounds(float newOffset) {
        return newOffset > getRightBound() || newOffset < getLeftBound();
    }

    public final void fillItems(RecyclerView.Recycler recycler, RecyclerView.State state, int direction) {
        if (state.isPreLayout()) {
            return;
        }

        //将越界的移除掉
        View scrap;
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            scrap = getChildAt(i);
            int position = getPosition(scrap);
            float newOffset = itemOffsets.get(position) - scrollOffset;
            if (isOutOfBounds(newOffset)) {
                attachedItems.put(position, false);
                removeAndRecycleView(scrap, recycler);
            }
        }

        // For the current position 3, the window is -47 to 53, which the checks below clamp to 0
        // and the item count.
        int start = getCurrentPosition() - PRELOAD_RANGE / 2;
        int end = getCurrentPosition() + PRELOAD_RANGE / 2;

        if (start < 0) {
            start = 0;
        }
        if (end > getItemCount()) {
            end = getItemCount();
        }


        //加载当前位置附近、未越界且尚未附加的item
        for (int i = start; i < end; i++) {
            float newOffset = itemOffsets.get(i) - scrollOffset;
            if (isOutOfBounds(newOffset) || attachedItems.get(i)) {
                continue;
            }
            scrap = recycler.getViewForPosition(i);
            measureChildWithMargins(scrap, 0, 0);
            if (direction == DIRECTION_START) {
                //插入到最底层
                addView(scrap, 0);
            } else {
                addView(scrap);
            }
            // A recycled view may still carry rotation or alpha from an earlier transformItem, so
            // it is reset before layout.
            resetItemTransform(scrap);
            //itemOffset相当于item距离开始的间隔
            layoutItem(scrap, itemOffsets.get(i) - scrollOffset);
            attachedItems.put(i, true);
        }
    }

    public final void resetItemTransform(View scrap) {
        scrap.setRotation(0);
        scrap.setRotationY(0);
        scrap.setRotationY(0);
        scrap.setAlpha(1);

    }

    /**
     * 获取当前的position
     */
    public int getCurrentPosition() {
        // abs lets negative offsets count too: with scrollOffset -450 and interval 200,
        // round(2.25) gives position 2.
        return Math.round(Math.abs(scrollOffset) / itemInterval);
    }

    /**
     * 获取需要滚动的距离
     */
    public int getScrollAmount() {
        // Pixels left to reach the nearest position exactly. At position 2 with interval 200,
        // scrollOffset 450 and scale 1, this gives (400 - 450) = -50.
        return (int) ((getCurrentPosition() * (clockWise ? itemInterval : -itemInterval) - scrollOffset) * getScaleFactor());
    }

    public final void layoutItem(View scrap, float offset) {
        int originalLeft = getOffsetX(offset);
        int originalTop = getOffsetY(offset);

        //进行item的位置摆放
        layoutDecorated(scrap, originX + originalLeft, originY + originalTop,
                originX + originalLeft + itemWidth, originY + originalTop + itemHeight);

        transformItem(scrap, offset);
    }

    /**
     * Pixels per offset unit; 1 by default, and subclasses can override it to make scrolling
     * change the offset faster or slower than the finger moves.
     */
    public float getScaleFactor() {
        return 1f;
    }

    public int getOffsetY(float offset) {
        return 0;
    }

    public int getOffsetX(float offset) {
        return (int) offset;
    }

    public float getItemOffset(View view) {
        return view.getLeft() - originX;
    }

    /**
     * An item is out of bounds once it lies fully left of the viewport or starts beyond its right
     * edge. With a viewport of 1080, an item 300 wide, no padding and originX 390, the bounds are
     * -690 and 690.
     */
    public float getLeftBound() {
        return -itemWidth - getPaddingLeft() - originX;
    }

    public float getRightBound() {
        return getViewportWidth() - originX;
    }

    public int getViewportWidth() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    public int getViewportHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * 跳转到某一个position
     */
    @Override
    public void scrollToPosition(int position) {
        //越界了
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        // Target offset for the position: its index times the interval, negated when the direction
        // is not clockwise.
        float willScroll = clockWise ? position * itemInterval : -position * itemInterval;

        //原来offset相同，无需滚动
        if (willScroll == scrollOffset) {
            return;
        }

        scrollOffset = willScroll;

        clampScrollOffset();
        // requestLayout makes onLayoutChildren run again, which lays items out at the new
        // scrollOffset.
        requestLayout();
    }
}
