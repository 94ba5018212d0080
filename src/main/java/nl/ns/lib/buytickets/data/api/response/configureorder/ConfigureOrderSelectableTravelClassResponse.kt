/*
 * Serializable ConfigureOrderTravelClassResponse holding a title, the selected class string, and
 * first and second class options.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable
import nl.ns.lib.buytickets.data.api.response.HighlightBoxResponse

@Serializable
internal data class ConfigureOrderSelectableTravelClassResponse(
	val title: String,
	val highlightBox: HighlightBoxResponse? = null,
	val selectedClass: String,
	val first: ConfigureOrderTravelClassOptionResponse,
	val second: ConfigureOrderTravelClassOptionResponse,
) : ConfigureOrderTravelClassResponse
