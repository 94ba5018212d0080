/*
 * Carries one parsed trip: stops, optional features, trip and route ids, optional names and two
 * flags.
 */
package nl.ns.lib.btm.data.trip.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.departures.data.model.btm.BtmStopResponse

/**
 * JSON key viewRitStops fills stops; toBtmTrip turns a null featureCollection into an empty one.
 */
@JsonClass
data class BtmTripResponse(
    @SerializedName("viewRitStops")
    val stops: List<BtmStopResponse> = emptyList(),
    val featureCollection: FeatureCollectionResponse? = null,
    val realtimeTripId: String,
    val tripHeadsign: String? = null,
    val tripShortName: String? = null,
    val routeId: String,
    val isWheelchairAccessible: Boolean = false,
    val isBikesAllowed: Boolean = false,
) : Serializable
