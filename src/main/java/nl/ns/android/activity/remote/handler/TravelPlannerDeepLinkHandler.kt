/*
 * Turns deep-link URLs containing the rpx path into a travel-planner destination.
 * createDestination parses the URL query into a map and decodes the pipe-separated ctx parameter
 * into more entries, which replace URL entries with the same key. It hands the merged map to
 * convert. convert resolves each end of the trip from a UIC station code, falling back to an exact
 * station-name match, or from a comma-separated coordinate pair. It reads the time, change time
 * and trip filters from the same map.
 */
package nl.ns.android.activity.remote.handler

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.ns.android.activity.autosuggest.provider.StationAutoSuggestProvider
import nl.ns.android.commonandroid.models.Location
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.android.service.StationCriteria
import nl.ns.android.mivatec.mapper.LocationMapper
import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.android.util.url.UrlParamHelper
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * Needs the Context only to load the station list when a station has to be found by name.
 */
internal class TravelPlannerDeepLinkHandler(
    val context: Context
) : DeepLinkHandler {

    private fun convert(
        params: Map<String, String>
    ): TravelRequest? {
        // Only an empty map yields null. Otherwise a request is built even when both locations
        // stay unresolved, and they are left null.
        if (params.isEmpty()) {
            return null
        }

        val time = dateTime(params)

        val fromLocation = fromLocation(params)?.let {
            LocationMapper().map(it)
        }

        val toLocation = toLocation(params)?.let {
            LocationMapper().map(it)
        }

        // A flag that is missing, or is anything but a case-insensitive "true", becomes false
        // through toBoolean. A missing change time stays null.
        return TravelRequest(
            fromLocation = fromLocation,
            toLocation = toLocation,
            requestDateTime = time?.let { TravelRequestMapper.convertDate(it) },
            changeTime = params[PARAM_CHANGE_TIME]?.toInt(),
            excludeHighSpeedTrains = params[PARAM_EXCLUDE_HIGH_SPEED_TRAINS].toBoolean(),
            searchForAccessibleTrip = params[PARAM_ACCESSIBLE_TRIPS].toBoolean()
        )
    }

    /**
     * Yields the current time when the date parameter is missing and also when it cannot be
     * parsed, so the result is never null. The T separator is removed first, so a value shaped
     * like yyyy-MM-ddTHH:mm fits the pattern. Locale.ROOT keeps the parse independent of the
     * device locale.
     */
    private fun dateTime(params: Map<String, String>): Date? {
        return params[PARAM_DATE]?.let {
            try {
                return@let SimpleDateFormat(
                    PARAM_DATE_PATTERN,
                    Locale.ROOT
                ).parse(it.replace("T", ""))
            } catch (e: ParseException) {
                return@let Date()
            }
        } ?: Date()
    }

    /**
     * A station code takes precedence, and when its key is present the coordinate key is never
     * read. An unknown code falls back to an exact name match on the origin label, or to null if
     * there is no label. Without a code, a coordinate pair becomes a GPS location named after the
     * label, which may be null.
     */
    private fun fromLocation(params: Map<String, String>): Location? {
        if (params.containsKey(PARAM_DEPARTURE_STATION)) {
            StationsUtil.getStationByUicCode(params[PARAM_DEPARTURE_STATION]).let {
                if (it.isPresent) {
                    return it.get()
                }

                if (params.containsKey(PARAM_DEPARTURE_LABEL)) {
                    return getStation(params[PARAM_DEPARTURE_LABEL].orEmpty())
                }
            }
        } else if (params.containsKey(PARAM_DEPARTURE_LOCATION)) {
            latLng(params[PARAM_DEPARTURE_LOCATION])?.let {
                return NamedGpsLocation(it.first, it.second).also { location ->
                    location.name = params[PARAM_DEPARTURE_LABEL]
                }
            }
        }
        return null
    }

    /**
     * Builds a fresh suggestion provider over the full station list on every call. It keeps only a
     * suggestion whose name equals the given name ignoring case, so a partial match yields null.
     */
    private fun getStation(stationName: String) = StationAutoSuggestProvider().let {
        it.setStations(
            StationsProvider.getStations(context),
            StationCriteria.CriteriaVertrektijden.AVT_NVT,
            false
        )
        it.suggest(stationName)
    }
        .firstMatchingStation(stationName)

    /**
     * Splits on commas and reads the first two parts as latitude and longitude. For example
     * "1.5,2.5" becomes (1.5, 2.5), and any further parts are ignored.
     */
    private fun latLng(latLng: String?): Pair<Double, Double>? = latLng?.split(",")?.let {
        Pair(it[0].toDouble(), it[1].toDouble())
    }

    /**
     * Mirrors fromLocation for the destination, using the arrival keys and the destination label.
     */
    private fun toLocation(params: Map<String, String>): Location? {
        if (params.containsKey(PARAM_ARRIVAL_STATION)) {
            StationsUtil.getStationByUicCode(params[PARAM_ARRIVAL_STATION]).let {
                if (it.isPresent) {
                    return it.get()
                }
                if (params.containsKey(PARAM_ARRIVAL_LABEL)) {
                    return getStation(params[PARAM_ARRIVAL_LABEL].orEmpty())
                }
            }
        } else if (params.containsKey(PARAM_ARRIVAL_LOCATION)) {
            latLng(params[PARAM_ARRIVAL_LOCATION])?.let {
                return NamedGpsLocation(it.first, it.second).also { location ->
                    location.name = params[PARAM_ARRIVAL_LABEL]
                }
            }
        }
        return null
    }

    /**
     * Matches the rpx path anywhere in the URL, not only as a path prefix.
     */
    override fun canHandle(url: String): Boolean = url.contains(RPX)

    override suspend fun createDestination(url: String): DeepLinkDestination {
        val params = UrlParamHelper.resolveParameterMap(url)
        // A missing ctx parameter becomes an empty string, which decodes to an empty map.
        val crc = params.getOrDefault(PARAM_CTX_RECON, "")
            .run {
                toCtxReconParams()
            }

        // In the map sum the ctx entries come second, so they replace URL parameters that have the
        // same key.
        return DeepLinkDestination.TravelPlanner(
            travelRequest = convert(
                params + crc
            )
        )
    }

    private companion object {

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_ACCESSIBLE_TRIPS = "searchForAccessibleTrip"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_ARRIVAL_LABEL = "destinationName"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_ARRIVAL_LOCATION = "toLocation"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_ARRIVAL_STATION = "toStation"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_CHANGE_TIME = "addChangeTime"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_DATE = "plannedFromTime"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_DATE_PATTERN = "yyyy-MM-ddHH:mm"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_DEPARTURE_LABEL = "originName"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_DEPARTURE_LOCATION = "fromLocation"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_DEPARTURE_STATION = "fromStation"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_EXCLUDE_HIGH_SPEED_TRAINS = "excludeHighSpeedTrains"

        @Deprecated("Until we know what the parameter uses will be")
        const val PARAM_CTX_RECON = "ctx"

        @Deprecated("Until we know what the parameter uses will be")
        const val RPX = "/rpx"
    }
}
