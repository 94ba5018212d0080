/*
 * Item decoration that reserves a band under the list items in getItemOffsets and paints the page
 * dots into it in onDrawOver. onDrawOver runs after the items are drawn, so the dots sit on top.
 */
package nl.ns.feature.mijnns.mijnns.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws one dot per item below a horizontal, paged list; the dot of the first visible item is
 * filled dark, the others light. Room for the dots is added below every item.
 */
class CirclePagerIndicatorDecoration : RecyclerView.ItemDecoration() {

    /**
     * System display metrics, not the list's context, convert the dp sizes to pixels: a 16dp band,
     * a 3dp radius and an 8dp gap.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val indicatorHeight = (16 * density).toInt()
    private val radius = 3 * density
    private val padding = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // A single card needs no indicator.
        if (itemCount < 2) return
        // Example at density 2 with three items in a 400px list: radius 6 and gap 16 give a width
        // of 3 x 12 + 2 x 16 = 68. The first centre is at (400 - 68) / 2 + 6 = 172, and the
        // centres are 28px apart at 172, 200 and 228.
        val totalWidth = itemCount * radius * 2 + (itemCount - 1) * padding
        val startX = (parent.width - totalWidth) / 2f + radius
        val y = parent.height - indicatorHeight / 2f
        // Without a LinearLayoutManager the active index is NO_POSITION, so every dot is light.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        for (index in 0 until itemCount) {
            paint.color = if (index == active) ACTIVE_COLOR else INACTIVE_COLOR
            canvas.drawCircle(startX + index * (radius * 2 + padding), y, radius, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = indicatorHeight
    }

    private companion object {
        val ACTIVE_COLOR = Color.rgb(0x33, 0x33, 0x33)
        val INACTIVE_COLOR = Color.rgb(0xBB, 0xBB, 0xBB)
    }
}
