/*
 * Deserialized payload for picking ticket counts: a title, selectors for adults and children, plus
 * an optional youth selector, highlight box and error message.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderNumberOfTicketsSelectorResponse

/**
 * Fields defaulting to null may be absent from the input; decoding fails when title, adults or
 * children is missing.
 */
@Serializable
internal data class ConfigureTripOrderNumberOfTicketsSelectionResponse(
    val title: String,
    val adults: ConfigureOrderNumberOfTicketsSelectorResponse,
    val youth: ConfigureOrderNumberOfTicketsSelectorResponse? = null,
    val children: ConfigureOrderNumberOfTicketsSelectorResponse,
    val highlightBox: HighlightBoxResponse? = null,
    val errorMessage: String? = null,
)
