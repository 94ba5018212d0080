/*
 * Accepts URLs that pass isNSDomain under the reisplanner or en/journeyplanner path, and rebuilds
 * a journey-planner request from their query parameters. createDestination collects the parameters
 * into a map. buildTravelRequest then resolves origin, destination and via through parseLocation
 * and getStationByName, and fills the remaining options straight from the map. When origin or
 * destination cannot be resolved, the destination still opens the travel planner, but without a
 * request.
 */
package nl.ns.feature.startup.deeplink.handler

import nl.ns.component.common.util.normalizeAngularUrl
import nl.ns.component.common.util.Constants
import nl.ns.android.activity.remote.parsers.toLatLngOrNull
import nl.ns.android.activity.remote.parsers.toLocalDateTimeOrNull
import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.locations.stations.GetStationByName
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.jetbrains.annotations.VisibleForTesting

class TravelPlannerUrlHandler(
    private val getStationByName: GetStationByName,
) : DeepLinkHandler {

    override fun canHandle(url: String): Boolean {
        // A URL that cannot be parsed is rejected here instead of throwing.
        val httpUrl = url.normalizeAngularUrl().toHttpUrlOrNull() ?: return false

        val isNsDomain = httpUrl.isNSDomain()
        val isInReisplannerPath =
            httpUrl.pathSegments.getOrNull(0) == "reisplanner"
        val isInEnJourneyPlannerPath =
            httpUrl.pathSegments.getOrNull(0) == "en" && httpUrl.pathSegments.getOrNull(
                1
            ) == "journeyplanner"

        // Both the domain and one path form must match; for example, a path of en/journeyplanner
        // passes, but journeyplanner alone does not.
        return isNsDomain && (isInReisplannerPath || isInEnJourneyPlannerPath)
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        // toHttpUrl throws on an unparsable URL, so this should only get URLs that canHandle
        // accepted.
        val httpUrl = url.normalizeAngularUrl().toHttpUrl()

        // For a repeated parameter, queryParameter returns its first value, and a name without a
        // value maps to null.
        val map = httpUrl.queryParameterNames.associateWith {
            httpUrl.queryParameter(it)
        }
        val tripParams = buildTravelRequest(map)
        return DeepLinkDestination.TravelPlanner(tripParams)
    }

    private suspend fun buildTravelRequest(params: Map<String, String?>): TravelRequest? {
        // With no query at all, there is no request, so the planner opens empty.
        if (params.isEmpty()) {
            return null
        }

        val origin = parseOrigin(params)
        val destination = parseDestination(params)
        // Origin and destination are both required; if either is missing, the whole request is
        // dropped.
        if (origin == null || destination == null) {
            return null
        }
        return TravelRequest(
            origin = origin,
            destination = destination,
            viaStation = parseViaStation(params),
            dateTime = params["tijd"].toLocalDateTimeOrNull()?.atZone(Constants.DEFAULT_ZONE_ID),
            isDeparture = isDeparture(params),
            addChangeTransferTime = params["overstaptijd"]?.toIntOrNull(),
            firstMileModalityId = params["firstMileModality"]?.let(PlannableModality::Id),
            lastMileModalityId = params["lastMileModality"]?.let(PlannableModality::Id),
            entireJourneyModalityId = params["entireTripModality"]?.let(PlannableModality::Id),
            disabledModalities = params["disabledTransportModalities"].toPublicTransportModalities()
                ?: emptyList(),
            localTrainsOnly = params["alleenSprinters"].toBoolean(),
            searchForAccessibleTrip = params["toegankelijk"].toBoolean(),
            excludeHighSpeedTrains = params["verbergHSL"].toBoolean(),
        )
    }

    private fun isDeparture(params: Map<String, String?>): Boolean {
        // Lowercasing makes "Aankomst" count as an arrival, and a missing type means departure.
        val lowercaseDirection = params["type"]?.lowercase()
        return lowercaseDirection != "aankomst" // Departure unless arrival is requested
    }

    private suspend fun parseDestination(params: Map<String, String?>): Location? {
        // Only the key's presence is checked here; a present key with an unusable value is left to
        // parseLocation, which may return null.
        val hasDestinationType = params.containsKey("aankomsttype")
        if (!hasDestinationType) {
            return null
        }
        val destinationType = params["aankomsttype"]
        val destinationValue = params["aankomst"]
        val destinationName = params["aankomstlabel"]
        return parseLocation(destinationType, destinationValue, destinationName)
    }

    private suspend fun parseOrigin(params: Map<String, String?>): Location? {
        val hasOriginType = params.containsKey("vertrektype")
        if (!hasOriginType) {
            return null
        }
        val originType = params["vertrektype"]
        val originValue = params["vertrek"]
        val originName = params["vertreklabel"]
        return parseLocation(originType, originValue, originName)
    }

    private suspend fun parseLocation(
        locationType: String?,
        locationValue: String?,
        locationName: String?
    ): Location? {
        // A null type is uppercased as an empty string, so it falls through to the GPS branch.
        return when ((locationType ?: "").uppercase()) {
            "TREINSTATION" -> locationValue?.let {
                // A station is resolved by name from the value; the label is ignored here.
                getStationByName(it)
            }

            "STOP" -> {
                // The value must parse as a coordinate pair; otherwise the location is null, and
                // the request is dropped.
                locationValue.toLatLngOrNull()?.let { (latitude, longitude) ->
                    Stop(
                        name = locationName,
                        latitude = latitude,
                        longitude = longitude
                    )
                }
            }

            else -> {
                // Any unrecognised or missing type becomes a GPS location built from the same
                // coordinate parsing.
                locationValue.toLatLngOrNull()?.let { (latitude, longitude) ->
                    GpsLocation(latitude, longitude, locationName)
                }
            }
        }
    }

    /**
     * The via station is optional; a failed lookup just leaves it null without affecting the rest
     * of the request.
     */
    private suspend fun parseViaStation(params: Map<String, String?>): Station? {
        val via = params["via"]
        var viaStation: Station? = null
        if (via != null) {
            viaStation = getStationByName(via)
        }
        return viaStation
    }
}

/**
 * Splits on commas, trims each entry, drops names that fromString does not map, and keeps a
 * repeated modality only once. A null input gives null, which the caller turns into an empty list.
 */
@VisibleForTesting
fun String?.toPublicTransportModalities(): List<PublicTransportationModality>? {
    return this?.split(",")?.mapNotNull {
        (PublicTransportationModality.fromString(it.trim()))
    }?.distinct()
}
