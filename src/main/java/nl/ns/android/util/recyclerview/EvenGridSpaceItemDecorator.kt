package nl.ns.android.util.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * a [RecyclerView.ItemDecoration] that calculates decoration space based on the total [RecyclerView] width. It makes
 * sure that the spacing between items is the same, independent of the screen width, by automatically distributing the
 * space surrounding the items, accordingly.
 *
 * To be used within a [GridLayoutManager] with a fixed [spanCount].
 *
 * @param spanCount the number of columns on screen. This should correspond to the amount of columns on the attached
 * GridLayoutManager
 * @param itemSize the size of the items, which is not automatically provided as input.
 */
class EvenGridSpaceItemDecorator(
    val spanCount: Int,
    val itemSize: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % spanCount
        // Free width shared by spanCount + 1 gaps. For example, width 1000, itemSize 300 and 3
        // columns give (1000 - 900) / 4 = 25.
        val totalSpacing = ((parent.width - itemSize * spanCount).toInt() / (spanCount + 1))
        // calculate padding start/end per column, to make sure space is equal per cell
        outRect.left = totalSpacing - column * totalSpacing / spanCount
        outRect.right = (column + 1) * totalSpacing / spanCount
        // only draw top spacing for the top row, bottom spacing for every row
        if (position < spanCount) {
            outRect.top = totalSpacing
        }
        outRect.bottom = totalSpacing
    }
}
