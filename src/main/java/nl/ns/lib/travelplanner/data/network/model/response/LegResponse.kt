/*
 * Holds one leg of a trip as decoded from a network response by kotlinx.serialization, nesting
 * other response types for its endpoints, stops, product and messages.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Properties with a null default may be missing from the JSON and then read as null, while the
 * booleans, origin, destination and stops have no default, so decoding fails when any of them is
 * absent.
 */
@JsonClass
@Serializable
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
