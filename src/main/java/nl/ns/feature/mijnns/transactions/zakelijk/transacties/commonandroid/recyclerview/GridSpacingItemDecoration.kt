/*
 * Sets each grid cell's offsets from its column, which is the adapter position modulo the span
 * count, and splits the spacing so that every gap adds up to exactly one spacing.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every cell of a grid with [spanCount] columns the same [spacing] between cells; with
 * [includeEdge] the outer edges get that spacing too.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 9, columns 0, 1 and 2 get left 9, 6, 3 and right 3, 6,
            // 9, so each inner gap is 3 plus 6 and both outer edges get 9.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
