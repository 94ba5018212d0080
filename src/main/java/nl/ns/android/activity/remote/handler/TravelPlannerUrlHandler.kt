/*
 * Turns travel-planner web links into a TravelPlanner destination carrying a prefilled
 * TravelRequest. canHandle accepts normalized URLs that pass isNSDomain and whose path starts with
 * reisplanner or en/journeyplanner. createDestination normalizes again, flattens the query into a
 * map and passes it to convert. Origin and destination are each built from a type, value and label
 * triple, as a station found by name, a Stop or a GpsLocation. Every other parameter is optional
 * and falls back to null, false or an empty list. When either location cannot be built, the
 * destination carries a null request.
 */
package nl.ns.android.activity.remote.handler

import nl.ns.android.activity.remote.parsers.toLatLngOrNull
import nl.ns.android.activity.remote.parsers.toLocalDateTimeOrNull
import nl.ns.android.activity.remote.utils.AngularUrlUtils
import nl.ns.android.activity.remote.utils.isNSDomain
import nl.ns.component.common.util.Constants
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
import timber.log.Timber

private const val RP_ROUTE = "reisplanner"
private const val EN_ROUTE = "en"
private const val JP_ROUTE = "journeyplanner"

private const val PARAM_TYPE = "type"
private const val PARAM_DATE_TIME = "tijd"
private const val PARAM_MAX_TRANSFER_TIME = "overstaptijd"

private const val PARAM_DEPARTURE_TYPE = "vertrektype"
private const val PARAM_DEPARTURE = "vertrek"
private const val PARAM_DEPARTURE_LABEL = "vertreklabel"
private const val PARAM_DESTINATION_TYPE = "aankomsttype"
private const val PARAM_DESTINATION = "aankomst"
private const val PARAM_DESTINATION_LABEL = "aankomstlabel"
private const val PARAM_VIA_STATION = "via"

private const val PARAM_ONLY_TRAINS = "alleenSprinters"
private const val PARAM_HIDE_HSL = "verbergHSL"

private const val PARAM_WHEELCHAIR_ACCESSIBLE = "toegankelijk"

private const val PARAM_FIRST_MILE_MODALITY = "firstMileModality"
private const val PARAM_LAST_MILE_MODALITY = "lastMileModality"
private const val PARAM_ENTIRE_TRIP_MODALITY = "entireTripModality"
private const val PARAM_DISABLED_TRANSPORT_MODALITIES = "disabledTransportModalities"

/**
 * Remote deeplink handler for the Travel Planner screen. It converts the query parameters of the URL into a
 * [TravelRequest] instance so the Travel Planner can show a preloaded search.
 */
class TravelPlannerUrlHandler(
    private val getStationByName: GetStationByName
) : DeepLinkHandler {

    /**
     * Returns null for an empty map or when either location is missing; otherwise every optional
     * field is filled or defaulted.
     */
    private suspend fun convert(params: Map<String, String>): TravelRequest? {
        if (params.isEmpty()) return null

        // Both locations are resolved before either is checked
        val origin = parseOrigin(params)
        val destination = parseDestination(params)
        if (origin == null || destination == null) return null

        val viaStation = parseViaStation(params)
        // An unparseable or absent tijd gives null; a parsed value is given DEFAULT_ZONE_ID as its
        // zone.
        val dateTime = params[PARAM_DATE_TIME].toLocalDateTimeOrNull()?.atZone(Constants.DEFAULT_ZONE_ID)
        val departure = isDeparture(params)

        // Non-numeric input becomes null rather than failing: "5" gives 5, "abc" gives null.
        val maxTransferTimeMinutes = params[PARAM_MAX_TRANSFER_TIME]?.toIntOrNull()

        // String?.toBoolean is true only for "true" in any case, so an absent parameter, "1" or
        // "yes" all give false.
        val hideHSL = params[PARAM_HIDE_HSL].toBoolean()
        val onlyTrains = params[PARAM_ONLY_TRAINS].toBoolean()
        val wheelchairAccessible = params[PARAM_WHEELCHAIR_ACCESSIBLE].toBoolean()

        // The raw string is wrapped in an Id without checking it against known modalities.
        val firstMile = params[PARAM_FIRST_MILE_MODALITY]?.let(PlannableModality::Id)
        val lastMile = params[PARAM_LAST_MILE_MODALITY]?.let(PlannableModality::Id)
        val entireTrip = params[PARAM_ENTIRE_TRIP_MODALITY]?.let(PlannableModality::Id)

        val disabledTransportModalities = params[PARAM_DISABLED_TRANSPORT_MODALITIES]
            .toPublicTransportModalities() ?: emptyList()

        return TravelRequest(
            origin,
            destination,
            viaStation,
            dateTime,
            departure,
            maxTransferTimeMinutes,
            firstMile,
            lastMile,
            entireTrip,
            disabledTransportModalities,
            localTrainsOnly = onlyTrains,
            searchForAccessibleTrip = wheelchairAccessible,
            excludeHighSpeedTrains = hideHSL
        )
    }

    private fun isDeparture(params: Map<String, String>): Boolean {
        // Only the type value aankomst, in any case, means arrival; a missing or unrecognised type
        // counts as a departure.
        return params[PARAM_TYPE]?.lowercase() != "aankomst"
    }

    private suspend fun parseDestination(params: Map<String, String>): Location? {
        // Only the presence of the type key is required; a null type value still reaches
        // parseLocation and takes the GPS branch.
        if (!params.containsKey(PARAM_DESTINATION_TYPE)) return null
        return parseLocation(
            params[PARAM_DESTINATION_TYPE],
            params[PARAM_DESTINATION],
            params[PARAM_DESTINATION_LABEL]
        )
    }

    /**
     * The type is matched after uppercasing, with null treated as empty. TREINSTATION does a name
     * lookup, which is null if the value is absent or unknown. STOP and every other type parse the
     * value as coordinates and return null when that fails, using the label as the name.
     */
    private suspend fun parseLocation(locationType: String?, locationValue: String?, locationName: String?): Location? {
        @Suppress("DEPRECATION_ERROR")
        when ((locationType ?: "").uppercase()) {
            "TREINSTATION" -> {
                return locationValue?.let { getStationByName(it) }
            }
            "STOP" -> {
                val (latitude, longitude) = locationValue.toLatLngOrNull() ?: return null
                return Stop(locationName, latitude = latitude, longitude = longitude)
            }
            else -> {
                val (latitude, longitude) = locationValue.toLatLngOrNull() ?: return null
                return GpsLocation(latitude, longitude, locationName)
            }
        }
    }

    private suspend fun parseOrigin(params: Map<String, String>): Location? {
        // Mirrors parseDestination for the vertrek parameters: without vertrektype there is no
        // origin, so convert returns null.
        if (!params.containsKey(PARAM_DEPARTURE_TYPE)) return null
        return parseLocation(params[PARAM_DEPARTURE_TYPE], params[PARAM_DEPARTURE], params[PARAM_DEPARTURE_LABEL])
    }

    private suspend fun parseViaStation(params: Map<String, String>): Station? {
        // The via station is optional; an unknown name simply leaves it null and does not reject
        // the request.
        return params[PARAM_VIA_STATION]?.let { getStationByName(it) }
    }

    override fun canHandle(url: String): Boolean {
        val normalizedUrl = AngularUrlUtils.normalize(url)
        // A URL that cannot be parsed is rejected instead of throwing.
        val parsedUrl = normalizedUrl.toHttpUrlOrNull() ?: return false
        // && binds tighter than ||, so a first segment of reisplanner suffices on its own, while
        // en must be followed by journeyplanner; for example /en/reisplanner is rejected.
        return parsedUrl.isNSDomain() &&
                (parsedUrl.pathSegments.getOrNull(0) == RP_ROUTE ||
                        parsedUrl.pathSegments.getOrNull(0) == EN_ROUTE
                        && parsedUrl.pathSegments.getOrNull(1) == JP_ROUTE)
    }

    override suspend fun createDestination(url: String): DeepLinkDestination {
        // toHttpUrl throws on an unparseable URL, unlike the OrNull call in canHandle.
        val parsedUrl = AngularUrlUtils.normalize(url).toHttpUrl()
        // Parameters without a value are kept with a null value
        @Suppress("UNCHECKED_CAST")
        val params = parsedUrl.queryParameterNames.associateWith { parsedUrl.queryParameter(it) } as Map<String, String>
        return DeepLinkDestination.TravelPlanner(convert(params))
    }
}

private const val LOCATION_TYPE_STATION = "TREINSTATION"
private const val LOCATION_TYPE_STOP = "STOP"

private const val TYPE_ARRIVAL = "aankomst"
private const val URL_PATH_LANGUAGE_EN = "en"
private const val URL_PATH_PLANNER = "reisplanner"
private const val URL_PATH_PLANNER_EN = "journeyplanner"

private const val PARAM_ACCESSIBLE_TRIPS = "toegankelijk"
private const val PARAM_DATE = "tijd"
private const val PARAM_REGIONAL_TRAINS_ONLY = "alleenSprinters"
private const val PARAM_EXCLUDE_HIGH_SPEED_TRAINS = "verbergHSL"
private const val PARAM_DISABLED_MODALITIES = "disabledTransportModalities"


private const val PARAM_ARRIVAL = "aankomst"
private const val PARAM_ARRIVAL_LABEL = "aankomstlabel"
private const val PARAM_ARRIVAL_TYPE = "aankomsttype"

private const val PARAM_CHANGE_TIME = "overstaptijd"

/**
 * Splits on commas, trims each piece, maps it through fromString, drops unrecognised pieces and
 * removes duplicates; null input gives null. For example "a, b,a" yields at most two entries.
 */
@VisibleForTesting
internal fun String?.toPublicTransportModalities() = this?.split(",")
    ?.mapNotNull {
        // Each piece that fromString rejects is logged as a warning before mapNotNull drops it, so
        // one bad value does not discard the rest.
        PublicTransportationModality.fromString(it.trim()).also { modality ->
            modality ?: Timber.w(IllegalArgumentException("Failed to parse PublicTransportationModality value: $it"))
        }
    }
    ?.distinct()
