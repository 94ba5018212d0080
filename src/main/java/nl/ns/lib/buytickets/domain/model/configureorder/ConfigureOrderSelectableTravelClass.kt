/*
 * Serializable travel-class choice for order configuration, holding both options, the TravelClass
 * currently selected, a title and an optional highlight box.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.domain.model.HighlightBox

@Serializable
data class ConfigureOrderSelectableTravelClass(
    val title: String,
    val highlightBox: HighlightBox?,
    val selectedType: TravelClass,
    val first: ConfigureOrderTravelClassOption,
    val second: ConfigureOrderTravelClassOption,
) : ConfigureOrderTravelClass
