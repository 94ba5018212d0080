/*
 * Serializable data for the travellers section of order configuration: numberOfTravellers is the
 * only required part, while the title, explainer and highlight box may be null.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.HighlightBox

@Serializable
data class TravellersSection(
    val title: String?,
    val explainer: Explainer?,
    val numberOfTravellers: ConfigureOrderNumberOfTicketsSelector,
    val highlightBox: HighlightBox?,
)
