/*
 * Lays out RecyclerView items as a staggered, honeycomb-like grid that scrolls both horizontally
 * and vertically. onLayoutChildren uses the first item's measured size for every item, stores each
 * position's rectangle in content coordinates in rectPool, and works out the content size.
 * layoutVisibleItems then attaches only the items whose rectangles meet the viewport, shifted by
 * offsetX and offsetY. The scroll methods clamp the requested delta to the content size, update
 * the offset and call layoutVisibleItems again, so they depend on onLayoutChildren having run
 * first.
 */
package cn.veldara.and.libapp.common.layoutmanager.cardmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    public static final int DEFAULT_GROUP_SIZE = 5;
    /**
     * Keeps one rectangle per adapter position, reused on every layout.
     */
    public Pool<Rect> rectPool;
    /**
     * Scroll position in content pixels, kept between 0 and the content size minus the viewport.
     */
    public int offsetY;
    public int offsetX;
    public int contentHeight;
    public int contentWidth;
    public int groupSize;
    public boolean center;

    /**
     * 是否居中，如果需要居中则会进行第一个左边偏移设置。
     */
    public CardLayoutManager(boolean center) {
        this(DEFAULT_GROUP_SIZE, center);
    }

    /**
     * 居中偏移量。
     */
    public int centerOffset;

    /**
     * 可以修改默认的分组数量
     */
    public CardLayoutManager(int groupSize, boolean center) {
        this.groupSize = groupSize;
        this.center = center;
        rectPool = new Pool<>(new Pool.New<Rect>() {

            @Override
            public Rect get() {
                return new Rect();
            }
        });
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public final boolean isFirstGroup(int index) {
        return index < groupSize;
    }

    /**
     * True for the first groupSize/2+1 positions of each group, which form the group's top row;
     * the rest form a row shifted down and right by half an item. With groupSize 5, positions 0–2
     * and 5–7 are edge items, and 3–4 and 8–9 are not.
     */
    public final boolean isEdgeIndex(int index) {
        int groupEdgeRight = groupSize / 2 + 1;
        return index < groupEdgeRight || index >= groupSize && index % groupSize < groupEdgeRight;
    }

    /*
    布局
    */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        // Scraps all current views so that layoutVisibleItems can attach the visible set from
        // scratch.
        detachAndScrapAttachedViews(recycler);

        // Position 0 is measured as a template; every rectangle below uses its width and height.
        View fristView = recycler.getViewForPosition(0);
        measureChildWithMargins(fristView, 0, 0);
        int itemWidth = getDecoratedMeasuredWidth(fristView);
        int itemHeight = getDecoratedMeasuredHeight(fristView);
        int groupEdgeHorizontalItemLeft = groupSize / 2 + 1;
        int groupEdgeHorizontalItemRight = groupSize / 2 + groupEdgeHorizontalItemLeft;

        // Only the wider top row is centred. With a viewport of 500 and three items 100 wide,
        // centerOffset is (500 - 300) / 2 = 100.
        if ((center) && (groupEdgeHorizontalItemLeft * itemWidth < getViewportWidth())) {
            centerOffset = (getViewportWidth() - (groupEdgeHorizontalItemLeft * itemWidth)) / 2;
        } else {
            centerOffset = 0;
        }

        // Worked example with groupSize 5 and 100 by 100 items, no centring: items 0, 1 and 2 get
        // left 0, 100 and 200 with top 0; items 3 and 4 get left 50 and 150 with top 50; item 5
        // starts the next group at top 100.
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = rectPool.get(i);
            float ratio = isFirstGroup(i) ? 1.5f : 1.0f;
            int itemTop = (int) (i / groupSize * itemHeight * ratio);
            int itemBottom = itemTop + itemHeight;
            if (isEdgeIndex(i)) {
                int realIndex = i < groupEdgeHorizontalItemLeft ? i : i % groupSize;
                int itemLeft = centerOffset + realIndex * itemWidth;
                int itemRight = itemLeft + itemWidth;
                rect.set(itemLeft, itemTop, itemRight, itemBottom);
            } else {
                itemTop += itemHeight / 2;
                itemBottom = itemTop + itemHeight;

                int realIndex = i < groupEdgeHorizontalItemRight ? i : i % groupSize;
                int itemLeft = centerOffset + (realIndex - groupEdgeHorizontalItemLeft) * itemWidth;
                itemLeft += itemWidth / 2;
                int itemRight = itemLeft + itemWidth;
                rect.set(itemLeft, itemTop, itemRight, itemBottom);
            }
        }

        // Content is never narrower than the viewport, so horizontal scrolling has no range unless
        // the top row is wider than the view.
        contentWidth = Math.max(groupEdgeHorizontalItemLeft * itemWidth, getViewportWidth());

        // One item height per group, plus half an item when the last item sits in the shifted row,
        // since that row reaches half a height lower.
        int contentTotalHeight = getGroupCount() * itemHeight;
        int pageLastIndex = getItemCount() - 1;
        if (!isEdgeIndex(pageLastIndex)) {
            contentTotalHeight += itemHeight / 2;
        }

        // Taking the maximum with the viewport keeps contentHeight minus the viewport height from
        // going negative, so the scroll clamp stays valid.
        contentHeight = Math.max(contentTotalHeight, getViewportHeight());
        layoutVisibleItems(recycler, state);
    }

    public final void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }

        // The visible window in content coordinates; rectangles are tested against it without
        // converting them first.
        Rect displayRect = new Rect(offsetX, offsetY, offsetX + getViewportWidth(),
                offsetY + getViewportHeight());

        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = rectPool.get(i);
            if (!Rect.intersects(displayRect, rect)) {
                continue;
            }

            View scrap = recycler.getViewForPosition(i);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);

            // Subtracting the offsets turns content coordinates into view coordinates.
            layoutDecorated(scrap, rect.left - offsetX, rect.top - offsetY, rect.right
                    - offsetX, rect.bottom - offsetY);

        }

    }

    public final int getViewportWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public final int getViewportHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public final int getGroupCount() {
        return (int) Math.ceil(getItemCount() / (float) groupSize);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /*
      横向滑动
      */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int travel = dx;
        // Limits travel so that offsetX stays between 0 and contentWidth minus the viewport. For
        // example, offsetX 30 with dx -50 gives travel -30. The returned amount is what
        // RecyclerView treats as consumed.
        if (dx + offsetX < 0) {
            travel = -offsetX;
        } else if (dx + offsetX > contentWidth - getViewportWidth()) {
            travel = contentWidth - getViewportWidth() - offsetX;
        }

        offsetChildrenHorizontal(-travel);
        offsetX += travel;
        layoutVisibleItems(recycler, state);
        return travel;
    }

    @Override
    /**
     * 数据滚动
     */
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        int actualDy = dy;
        // Same clamp on the vertical axis. With contentHeight 1000, viewport 800 and offsetY 150,
        // a dy of 100 is cut to 50.
        if (dy + offsetY < 0) {
            actualDy = -offsetY;
        } else if (dy + offsetY > contentHeight - getViewportHeight()) {
            actualDy = contentHeight - getViewportHeight() - offsetY;
        }

        offsetChildrenVertical(-actualDy);
        offsetY += actualDy;
        layoutVisibleItems(recycler, state);
        return actualDy;
    }
}
