/*
 * Shows tickets as a vertical list of cards spaced by a 12dp margin decoration. The constructor
 * sets the layout manager and decoration once. Each setTickets call builds a fresh adapter, so new
 * data is shown by calling setTickets again.
 */
package nl.ns.component.tickets.card

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.android.mobiletickets.domain.ETicket

@StabilityInferred(parameters = 0)
class TicketRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(
            MarginItemDecoration(
                12.dp
            )
        )
    }

    fun setTickets(
        tickets: List<ETicket>,
        onTicketSelectedListener: TicketRecyclerAdapter.OnTicketSelectedListener,
        onFailedTicketRetryListener: TicketRecyclerAdapter.OnFailedTicketRetryListener? = null,
    ) {
        // This replaces any earlier adapter, together with its listeners.
        adapter = TicketRecyclerAdapter(tickets, onTicketSelectedListener, onFailedTicketRetryListener)
    }

    /**
     * Adds spaceHeight on the left and right of every item, above the first item only, and below
     * every item except the last.
     */
    private class MarginItemDecoration(private val spaceHeight: Int) : ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State,
        ) {
            with(outRect) {
                // Only the first item gets top spacing, so the gap between items comes from the
                // bottom of the item above. With three items and 12dp, the offsets are: item 0 top
                // 12 and bottom 12, item 1 top 0 and bottom 12, item 2 top 0 and bottom 0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    top = spaceHeight
                }
                right = spaceHeight
                left = spaceHeight
                // No bottom spacing after the last item
                bottom = parent.adapter?.let {
                    if (parent.getChildAdapterPosition(view) != it.itemCount - 1) spaceHeight else 0
                } ?: 0
            }
        }
    }
}
