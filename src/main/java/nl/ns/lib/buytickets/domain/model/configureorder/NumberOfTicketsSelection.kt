package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.HighlightBox

/**
 * Serializable so it can be decoded from and encoded to the payload that carries the
 * configure-order screen. Youth is the only nullable selector, so code must handle a missing youth
 * block, while adults and children are always present.
 */
@Serializable
data class NumberOfTicketsSelection(
    /**
     * The title to display for the number of tickets block.
     */
    val title: String,

    /**
     * The selector for the number of adult tickets.
     */
    val adults: ConfigureOrderNumberOfTicketsSelector,

    /**
     * The selector for the number of youth tickets, if available.
     */
    val youth: ConfigureOrderNumberOfTicketsSelector?,

    /**
     * The selector for the number of child tickets.
     */
    val children: ConfigureOrderNumberOfTicketsSelector,

    /**
     * Optional highlight box shown with the number of tickets block.
     */
    val highlightBox: HighlightBox?,

    /**
     * The error message shown if the number of tickets selection is not valid.
     */
    val errorMessage: String?,
)
