/*
 * Models the result of fetching locations: loading, failure, or success with the locations and a
 * response prompt.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aiassistant

import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

sealed interface MarkersFetchState {
    data object Loading : MarkersFetchState
    data object Failure : MarkersFetchState
    data class Success(val welneTiaLocations: List<WelneTiaLocation>, val responsePrompt: String) : MarkersFetchState
}
