/*
 * Describes one leg of a trip, decoded from JSON with kotlinx.serialization. It holds the leg's
 * origin and destination, its stops, route coordinates, product, crowding forecast, messages,
 * duration and the transfer steps before and after it, each in its own nested response type. The
 * class has no behaviour of its own, so callers only read its properties after decoding.
 */
package nl.ns.lib.tripdetails.data.model.modality.navigation

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.travelplanner.data.network.model.response.CrowdednessForecastResponse
import nl.ns.lib.travelplanner.data.network.model.response.JourneyDetailLinkResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegDurationResponse
import nl.ns.lib.travelplanner.data.network.model.response.LegTransferStepResponse
import nl.ns.lib.travelplanner.data.network.model.response.MessageResponse
import nl.ns.lib.travelplanner.data.network.model.response.NesPropertiesResponse
import nl.ns.lib.travelplanner.data.network.model.response.NoteResponse
import nl.ns.lib.travelplanner.data.network.model.response.ProductResponse
import nl.ns.lib.travelplanner.data.network.model.response.SharedModalityResponse
import nl.ns.lib.travelplanner.data.network.model.response.StopResponse
import nl.ns.lib.travelplanner.data.network.model.response.TransferMessageResponse
import nl.ns.lib.travelplanner.data.network.model.response.TravelTypeResponse
import nl.ns.lib.travelplanner.data.network.model.response.TripNodeResponse

/**
 * Seven properties have no default: cancelled, changePossible, alternativeTransport, origin,
 * destination, stops and reachable. Input that lacks any of them, or gives one as null, fails to
 * decode. Every other property is nullable, defaults to null and may be left out. An empty stops
 * array still decodes, to an empty list. Each coordinates entry is a list of numbers whose length
 * the type does not fix.
 */
@Serializable
@JsonClass
data class LegResponse(
    val idx: String? = null,
    val name: String? = null,
    val travelType: TravelTypeResponse? = null,
    val direction: String? = null,
    val cancelled: Boolean,
    val changePossible: Boolean,
    val alternativeTransport: Boolean,
    val journeyDetailRef: String? = null,
    val origin: TripNodeResponse,
    val destination: TripNodeResponse,
    val product: ProductResponse? = null,
    val sharedModality: SharedModalityResponse? = null,
    val notes: List<NoteResponse>? = null,
    val messages: List<MessageResponse>? = null,
    val coordinates: List<List<Double>>? = null,
    val stops: List<StopResponse>,
    val crowdForecast: CrowdednessForecastResponse? = null,
    val punctuality: Double? = null,
    val crossPlatformTransfer: Boolean? = null,
    val journeyDetail: List<JourneyDetailLinkResponse>? = null,
    val reachable: Boolean,
    val nesProperties: NesPropertiesResponse? = null,
    val transferMessages: List<TransferMessageResponse>? = null,
    val duration: LegDurationResponse? = null,
    val preSteps: List<LegTransferStepResponse>? = null,
    val postSteps: List<LegTransferStepResponse>? = null,
)
