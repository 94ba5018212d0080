/*
 * Describes one train stop decoded from JSON, the element type of both the arrivals and departures
 * lists.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class DepartureTimeResponse(
    val actualDateTime: String? = null,
    val actualTrack: String? = null,
    val cancelled: Boolean = false,
    val direction: String = "",
    val messages: List<MessageResponse>? = null,
    val name: String? = null,
    val origin: String? = null,
    val plannedDateTime: String? = null,
    val plannedTimeZoneOffset: Long? = null,
    val plannedTrack: String? = null,
    val product: ProductResponse? = null,
    val recognizableDestination: RecognizableDestinationResponse? = null,
    val routeStations: List<RouteStationResponse> = emptyList(),
    val trainCategory: String? = null
)
