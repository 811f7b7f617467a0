/*
 * Lays out adapter items in an endless loop along one axis. Positions wrap modulo the item count,
 * so the first item appears again after the last one in either direction. onLayoutChildren scraps
 * everything and lays items out from position 0 at the start padding until the visible length is
 * covered. Each scroll call first adds wrapped items at the edge it moves toward, then shifts all
 * children, then recycles children that left the opposite side. Scroll calls report the full delta
 * as consumed, so the list never reaches an end.
 */
package cn.veldara.and.libapp.common.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 循环布局管理器
 *
 */
public class RepeatLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Expected to be RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. Any value other than
     * HORIZONTAL takes the vertical branch of the layout code, though only VERTICAL enables
     * vertical scrolling.
     */
    public int orientation;

    public RepeatLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Auto-measure lets RecyclerView size itself around its children when its dimensions wrap
     * content.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0)
            return;
        // Nothing is laid out during the pre-layout pass; only the real pass rebuilds children.
        if (state.isPreLayout())
            return;
        // Existing children are scrapped and rebuilt from position 0, so any scroll offset is
        // dropped on every full layout.
        detachAndScrapAttachedViews(recycler);
        layoutInitialItems(recycler);
    }

    /**
     * 从起始边开始依次摆放item, 直到填满可见区域
     */
    public final void layoutInitialItems(RecyclerView.Recycler recycler) {
        if (orientation == RecyclerView.HORIZONTAL) {
            //处理左边item
            int lw = getPaddingLeft();
            // The loop continues while the next start is within the padded width, so the last item
            // may run past the edge. For example, with width 1000, no padding and items 300 wide,
            // items start at 0, 300, 600 and 900, and the next start of 1200 stops the loop. With
            // fewer items than fit, i modulo the count repeats them.
            for (int i = 0; lw <= getWidth() - getPaddingRight(); i++) {
                View item = recycler.getViewForPosition(i % getItemCount());
                addView(item);
                measureChildWithMargins(item, 0, 0);
                int left = lw;
                int top = getPaddingTop();
                int right = left + getDecoratedMeasuredWidth(item);
                int bottom = top + getDecoratedMeasuredHeight(item);
                layoutDecorated(item, left, top, right, bottom);
                lw += getDecoratedMeasuredWidth(item);
            }
        } else {
            //处理顶部item
            int th = getPaddingTop();
            for (int i = 0; th <= getHeight() - getPaddingBottom(); i++) {
                View item = recycler.getViewForPosition(i % getItemCount());
                addView(item);
                measureChildWithMargins(item, 0, 0);
                int left = getPaddingLeft();
                int top = th;
                int right = left + getDecoratedMeasuredWidth(item);
                int bottom = top + getDecoratedMeasuredHeight(item);
                layoutDecorated(item, left, top, right, bottom);
                th += getDecoratedMeasuredHeight(item);
            }
        }
    }


    /***
     * 处理滑动事件,修改子view的偏移位置,如果总的实际滑动大于0,则填充右边,否则填充左边
     * @param dx 滑动距离 dx>0左滑 dx<0右滑
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Filling runs before the offset and uses the children's current positions. The returned
        // dx tells RecyclerView that the whole distance was consumed.
        fillHorizontal(recycler, dx > 0);
        offsetChildrenHorizontal(-dx);
        recycleInvisibleViews(dx > 0, recycler);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        fillVertical(recycler, dy > 0);
        offsetChildrenVertical(-dy);
        recycleInvisibleViews(dy > 0, recycler);
        return dy;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    /***
     * 填充数据
     * @param fillEnd true 右边填充 false 左边填充
     */
    public final void fillHorizontal(RecyclerView.Recycler recycler, boolean fillEnd) {
        // Filling needs at least one laid-out child as an anchor, so nothing happens before the
        // first layout.
        if (getChildCount() == 0) return;
        if (fillEnd) {
            //处理右边
            View lastItem = getChildAt(getChildCount() - 1);
            int position = getPosition(lastItem);
            while (lastItem.getRight() < getWidth() - getPaddingRight()) {
                //当右边填充位置超出了屏幕宽度时,不进行填充
                int item2Add = (position + 1) % getItemCount();
                if (item2Add < 0) {
                    item2Add += getItemCount();
                }
                View item = recycler.getViewForPosition(item2Add);
                addView(item);
                measureChildWithMargins(item, 0, 0);
                int left = lastItem.getRight();
                int top = getPaddingTop();
                int right = left + getDecoratedMeasuredWidth(item);
                int bottom = top + getDecoratedMeasuredHeight(item);
                layoutDecorated(item, left, top, right, bottom);
                position++;
                lastItem = item;
            }
        } else {
            View firstItem = getChildAt(0);
            int position = getPosition(firstItem);
            while (firstItem.getLeft() > getPaddingLeft()) {
                //当左边填充位置超出了屏幕宽度时,不进行填充
                int item2Add = (position - 1) % getItemCount();

                // Java's % keeps the sign. Stepping back from position 0 with 5 items gives -1,
                // corrected to 4; then -2 becomes 3, and -3 becomes 2.
                if (item2Add < 0) {
                    item2Add += getItemCount();
                }
                View item = recycler.getViewForPosition(item2Add);
                // Items added toward the start go in at child index 0, so children stay ordered
                // from start to end. The fill anchors and the recycling scan rely on that order.
                addView(item, 0);
                measureChildWithMargins(item, 0, 0);
                int left = firstItem.getLeft() - getDecoratedMeasuredWidth(item);
                int top = getPaddingTop();
                int right = firstItem.getLeft();
                int bottom = top + getDecoratedMeasuredHeight(item);
                layoutDecorated(item, left, top, right, bottom);
                position--;
                firstItem = item;
            }
        }
    }

    /**
     * Vertical counterpart of fillHorizontal, with the same wrapping and anchors. It measures top
     * and bottom edges and places every item's left at the left padding.
     */
    public final void fillVertical(RecyclerView.Recycler recycler, boolean fillEnd) {
        if (getChildCount() == 0) return;
        if (fillEnd) {
            //处理下边的
            View lastItem = getChildAt(getChildCount() - 1);
            int position = getPosition(lastItem);
            while (lastItem.getBottom() < getHeight() - getPaddingBottom()) {
                //当下边填充位置超出了屏幕高度时,不进行填充
                int item2Add = (position + 1) % getItemCount();
                if (item2Add < 0) {
                    item2Add += getItemCount();
                }
                View item = recycler.getViewForPosition(item2Add);
                addView(item);
                measureChildWithMargins(item, 0, 0);
                int left = getPaddingLeft();
                int top = lastItem.getBottom();
                int right = left + getDecoratedMeasuredWidth(item);
                int bottom = top + getDecoratedMeasuredHeight(item);
                layoutDecorated(item, left, top, right, bottom);
                position++;
                lastItem = item;
            }
        } else {
            //处理上边
            View firstItem = getChildAt(0);
            int position = getPosition(firstItem);

            while (firstItem.getTop() > getPaddingTop()) {
                //当上边填充位置超出了屏幕高度时,不进行填充
                int item2Add = (position - 1) % getItemCount();
                if (item2Add < 0) {
                    item2Add += getItemCount();
                }
                View item = recycler.getViewForPosition(item2Add);
                addView(item, 0);
                measureChildWithMargins(item, 0, 0);
                int left = getPaddingLeft();
                int top = firstItem.getTop() - getDecoratedMeasuredHeight(item);
                int right = left + getDecoratedMeasuredWidth(item);
                int bottom = firstItem.getTop();
                layoutDecorated(item, left, top, right, bottom);
                position--;
                firstItem = item;
            }
        }
    }

    /**
     * 清理所有越界的View
     *
     * @param fillEnd 控制清理的方向
     */
    public final void recycleInvisibleViews(boolean fillEnd, RecyclerView.Recycler recycler) {
        // Called after the offset. Scrolling toward the end removes leading children whose end
        // edge lies before the start padding, and stops at the first child that still reaches into
        // view.
        if (fillEnd) {//清理前面划出屏幕的
            int index = 0;
            while (true) {
                View item = getChildAt(index);
                // A null child means the scan ran out of children.
                if (item == null) return;
                boolean behindEdge = (orientation == RecyclerView.HORIZONTAL) ? item.getRight() < getPaddingLeft() : item.getBottom() < getPaddingTop();
                if (behindEdge) {
                    removeAndRecycleView(item, recycler);
                    // The following children shift down by one, so stay on the same index.
                    index--;
                } else {
                    return;
                }
                index++;
            }
        } else {//清理后面划出屏幕的
            // Scrolling toward the start walks back from the last child and removes trailing
            // children whose start edge lies past the end padding.
            int index = getChildCount() - 1;
            while (true) {
                View item = getChildAt(index);
                if (item == null) return;
                boolean beforeEdge = (orientation == RecyclerView.HORIZONTAL) ? item.getLeft() > getWidth() - getPaddingRight() : item.getTop() > getHeight() - getPaddingBottom();
                if (beforeEdge) {
                    removeAndRecycleView(item, recycler);
                } else {
                    return;
                }
                index--;
            }
        }
    }


}
