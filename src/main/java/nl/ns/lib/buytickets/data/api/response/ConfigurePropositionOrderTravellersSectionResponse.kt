/*
 * Holds the serializable travellers section of a proposition order configuration response, which
 * pairs a required traveller-count selector with optional display texts.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.configureorder.ConfigureOrderNumberOfTicketsSelectorResponse

/**
 * The title, explainer and highlightBox fields fall back to null when absent from the payload,
 * while numberOfTravellers has no default, so decoding fails without it.
 */
@Serializable
data class ConfigurePropositionOrderTravellersSectionResponse(
    val title: String? = null,
    val explainer: ExplainerResponse? = null,
    val numberOfTravellers: ConfigureOrderNumberOfTicketsSelectorResponse,
    val highlightBox: HighlightBoxResponse? = null,
)
