package cn.veldara.and.libapp.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// RecyclerView 间隔线
class GridSpacingItemDecoration(
    // 每行显示的列数
    private val spanCount: Int,
    // item 之间的间隔距离
    private val spacing: Int,
    // 是否在左右两侧边缘也添加间隔
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // item position
        val position = parent.getChildAdapterPosition(view)
        // item column
        val column = position % spanCount
        // With spanCount 3 and spacing 12, the left/right offsets per column are 12/4, 8/8 and
        // 4/12. Every gap, edges included, is 12.
        if (includeEdge) {
            // 左边间隔为 spacing - column * spacing / spanCount
            outRect.left = spacing - column * spacing / spanCount
            // 右边间隔为 (column + 1) * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top offset. Every item gets a bottom offset, so rows are
            // never spaced twice.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // 两侧边缘不留间隔，左右间隔按列分配
            outRect.left = column * spacing / spanCount
            // 相邻两列的右间隔与左间隔之和为 spacing
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing // item top
            }
            outRect.bottom = spacing
        }
    }
}
