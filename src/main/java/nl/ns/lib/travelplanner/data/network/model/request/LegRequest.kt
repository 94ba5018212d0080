/*
 * Describes one leg of a trip as a kotlinx serialization data class, nesting other request types
 * for its stops, nodes, product, messages and crowd forecast.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The eight properties without defaults, such as cancelled, origin, stops and reachable, must be
 * present when decoding; the others fall back to null. The crowdedness property is read from and
 * written to the "crowdForecast" key.
 */
@Serializable
internal data class LegRequest(
    val idx: String? = null,
    val name: String? = null,
    val travelType: TravelTypeRequest? = null,
    val direction: String? = null,
    val cancelled: Boolean,
    val changePossible: Boolean,
    val alternativeTransport: Boolean,
    val journeyDetailRef: String? = null,
    val origin: TripNodeRequest,
    val destination: TripNodeRequest,
    val product: ProductRequest? = null,
    val sharedModality: SharedModalityRequest? = null,
    val notes: List<NoteRequest>? = null,
    val messages: List<MessageRequest>? = null,
    val coordinates: List<List<Double>>? = null,
    val stops: List<StopRequest>,
    @SerialName("crowdForecast") val crowdedness: CrowdednessForecastRequest? = null,
    val punctuality: Double? = null,
    val crossPlatformTransfer: Boolean,
    val journeyDetail: List<JourneyDetailLinkRequest>? = null,
    val reachable: Boolean
)
