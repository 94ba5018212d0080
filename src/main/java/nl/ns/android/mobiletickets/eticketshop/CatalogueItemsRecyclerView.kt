/*
 * Lists catalogue items in a two-column grid when built for landscape, and otherwise in one
 * vertical column, using 16 converted to pixels for spacing and padding. Data arrives only through
 * update, which swaps in a new adapter each time.
 */
package nl.ns.android.mobiletickets.eticketshop

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.ns.commonandroid.util.ScreenDensityUtil.convertToPixels
import nl.ns.component.common.legacy.ui.recyclerview.VerticalSpaceItemDecorator
import nl.ns.feature.tickets.common.HorizontalGridSpaceItemDecorator
import nl.ns.lib.ticket.domain.model.CatalogueItem
import nl.ns.lib.ticket.domain.model.TicketShopStatus

/**
 * Lint's ViewConstructor check is suppressed because, without JvmOverloads, the only JVM
 * constructor takes three arguments, so layout inflation cannot create this view.
 */
@SuppressLint("ViewConstructor")
class CatalogueItemsRecyclerView(
    context: Context,
    attributeSet: AttributeSet? = null,
    isLandScape: Boolean = false,
) : RecyclerView(context, attributeSet) {

    fun update(
        items: List<CatalogueItem>,
        propositionClickListener: PropositionView.OnPropositionClickListener,
        linkClickListener: LinkView.OnLinkClickListener,
        ticketShopStatus: TicketShopStatus,
    ) {
        adapter = CatalogueItemsRecyclerAdapter(items, propositionClickListener, linkClickListener, ticketShopStatus)
    }

    init {
        if (isLandScape) {
            layoutManager = GridLayoutManager(
                context,
                2
            )
            addItemDecoration(
                HorizontalGridSpaceItemDecorator(
                    convertToPixels(16f, context),
                    2
                )
            )
        } else {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // The vertical spacing decorator is added in both modes, so in landscape it stacks with
        // the horizontal grid spacing.
        addItemDecoration(
            VerticalSpaceItemDecorator(
                convertToPixels(16f, context)
            )
        )
        val margin = convertToPixels(16f, context)
        // With clipToPadding off, items scroll through the padded edges instead of being cut off
        // at them.
        clipToPadding = false
        setPadding(margin, margin, margin, margin)
    }
}
