/*
 * Shows a vertical list of e-tickets. Construction sets a vertical LinearLayoutManager and a
 * spacing decoration once; setTickets then supplies the data and listeners through a
 * TicketRecyclerAdapter. The decoration puts side margins on every item, a top gap on the first
 * only, and a bottom gap on all but the last.
 */
package nl.ns.android.mobiletickets.viewtickets.list

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.mobiletickets.domain.ETicket
import nl.ns.component.common.legacy.ui.util.extensions.getDp

@StabilityInferred(parameters = 1)
class TicketRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager = linearLayoutManager
        // One dp-converted value of 12 serves every side of every item.
        addItemDecoration(MarginItemDecoration(12.getDp()))
    }

    fun setTickets(
        tickets: List<ETicket>,
        onTicketSelectedListener: TicketRecyclerAdapter.OnTicketSelectedListener,
        onFailedTicketRetryListener: TicketRecyclerAdapter.OnFailedTicketRetryListener? = null
    ) {
        // Each call builds a new adapter, so the old list and listeners are replaced rather than
        // updated.
        setAdapter(
            TicketRecyclerAdapter(
                tickets,
                onTicketSelectedListener,
                onFailedTicketRetryListener
            )
        )
    }

    private class MarginItemDecoration(private val spaceHeight: Int) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // Only position 0 gets a top gap; items below it are separated by bottom gaps alone,
            // so no spacing is doubled.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spaceHeight
            }

            outRect.right = this.spaceHeight
            outRect.left = this.spaceHeight
            // With 3 items, positions 0 and 1 get a bottom gap of spaceHeight and position 2 gets
            // 0; without an adapter the bottom is 0.
            outRect.bottom = parent.adapter?.let {
                if (parent.getChildAdapterPosition(view) == it.itemCount - 1) 0 else spaceHeight
            } ?: 0
        }
    }
}
