/*
 * Turns journeyplanner and reisplanner URLs into a travel-planner destination. createDestination
 * parses the query into a map, and convert requires both ends of the trip to resolve, returning
 * null otherwise. Each end is chosen by its type parameter. The station type looks up the name
 * through the station suggestion provider and getBestMatch, and any other type parses the same
 * parameter as coordinates. The remaining parameters fill the via station, time, search direction,
 * modality choices and train filters.
 */
package nl.ns.android.activity.remote.handler

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import nl.ns.android.activity.autosuggest.provider.StationAutoSuggestProvider
import nl.ns.android.commonandroid.models.Location
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter
import nl.ns.android.service.StationCriteria
import nl.ns.android.mivatec.mapper.LocationMapper
import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.component.legacy.commonandroid.stations.NamedGpsLocation
import nl.ns.android.util.extensions.containsOneOf
import nl.ns.android.util.url.UrlParamHelper
import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import timber.log.Timber

/**
 * Holds the Context only to load the station list used in name lookups.
 */
@Deprecated("NSAPP-6428 - In favor of having consistency, the web should also provide the shareUrl from the Trip object")
internal class WebDeepLinkHandler(
    val context: Context
) : DeepLinkHandler {

    private fun convert(
        context: Context,
        params: Map<String, String>
    ): TravelRequest? {
        if (params.isEmpty()) {
            return null
        }

        val departureStation = fromLocation(context, params)
        val arrivalStation = toLocation(context, params)
        // Without both a departure and an arrival the whole request is null. The rpx handler
        // differs here, since it keeps unresolved ends as null.
        if (departureStation == null || arrivalStation == null) return null

        // A missing modality parameter gives an empty list rather than null.
        val disabledTransportModalities = disabledTransportModalities(params[PARAM_DISABLED_MODALITIES])
        val time = dateTime(params)
        val from = LocationMapper().map(departureStation)
        val to = LocationMapper().map(arrivalStation)
        val via = setViaStation(params)
        // Modality ids are passed through as PlannableModality.Id without checking, and only the
        // disabled list is validated. Each flag is true only for a case-insensitive "true".
        return TravelRequest(
            fromLocation = from,
            toLocation = to,
            viaLocation = via,
            requestDateTime = time?.let {
                TravelRequestMapper.convertDate(it)
            },
            searchForDeparture = isDeparture(params),
            changeTime = params[PARAM_CHANGE_TIME]?.toInt(),
            firstMileModality = params[PARAM_FIRST_MILE_MODALITY]?.let { PlannableModality.Id(it) },
            lastMileModality = params[PARAM_LAST_MILE_MODALITY]?.let { PlannableModality.Id(it) },
            entireTripModality = params[PARAM_ENTIRE_TRIP_MODALITY]?.let { PlannableModality.Id(it) },
            disabledTransportModalities = disabledTransportModalities,
            regionalTrainsOnly = params[PARAM_REGIONAL_TRAINS_ONLY].toBoolean(),
            excludeHighSpeedTrains = params[PARAM_EXCLUDE_HIGH_SPEED_TRAINS].toBoolean(),
            searchForAccessibleTrip = params[PARAM_ACCESSIBLE_TRIPS].toBoolean()
        )
    }

    /**
     * As in the rpx handler, the T separator is stripped and a missing or unparseable time becomes
     * the current time. Here the formatter uses the default locale.
     */
    private fun dateTime(params: Map<String, String>): Date? {
        return params[PARAM_DATE]?.let {
            try {
                return@let SimpleDateFormat(
                    PARAM_DATE_PATTERN
                ).parse(it.replace("T", ""))
            } catch (e: ParseException) {
                return@let Date()
            }
        } ?: Date()
    }

    /**
     * Returns null when the type key is absent. A type equal to TREINSTATION, in any case, treats
     * the departure value as a station name query. Any other type reads the same value as
     * coordinates and names the point after the departure label. A station query with no
     * suggestions, or a coordinate value that fails to parse, falls through to null.
     */
    private fun fromLocation(context: Context, params: Map<String, String>): Location? {
        if (!params.containsKey(PARAM_DEPARTURE_TYPE)) return null
        if (params[PARAM_DEPARTURE_TYPE].equals(LOCATION_TYPE_STATION, true)) {
            params[PARAM_DEPARTURE]?.let { query ->
                val stationAutoCompletes = StationAutoSuggestProvider().let {
                    it.setStations(
                        StationsProvider.getStations(context),
                        StationCriteria.CriteriaVertrektijden.AVT_NVT,
                        false
                    )
                    it.suggest(query)
                }
                // Unlike the rpx handler, a name with no exact match still resolves to the first
                // suggestion.
                return getBestMatch(stationAutoCompletes, query)?.let {
                    return@let (it as StationAutoCompleteAdapter).adaptee
                }
            }
        } else {
            latLng(params[PARAM_DEPARTURE])?.let {
                return NamedGpsLocation(it.first, it.second).also { location ->
                    location.name = params[PARAM_DEPARTURE_LABEL]
                }
            }
        }
        return null
    }

    /**
     * Returns the first suggestion whose station name equals the input ignoring case, and
     * otherwise the first suggestion. A null or empty list gives null. Every suggestion is cast to
     * a station adapter.
     */
    private fun getBestMatch(suggestions: List<AutoCompleteLocation>?, input: String): AutoCompleteLocation? {
        if (suggestions.isNullOrEmpty()) {
            return null
        }
        for (suggestion in suggestions) {
            if ((suggestion as StationAutoCompleteAdapter).adaptee?.name.equals(input, true)) {
                return suggestion
            }
        }
        return suggestions[0]
    }

    /**
     * Searches by departure time unless a type parameter is present and differs from "vertrek"
     * ignoring case. For instance, type=aankomst gives false.
     */
    private fun isDeparture(params: Map<String, String>): Boolean {
        return if (params.containsKey(PARAM_TYPE)) {
            "vertrek".equals(params[PARAM_TYPE], ignoreCase = true)
        } else {
            true
        }
    }

    /**
     * Any failure yields null instead of throwing, such as a value without a comma or a part that
     * is not a number. The caller then falls through to null.
     */
    private fun latLng(latLng: String?): Pair<Double, Double>? = try {
        latLng?.split(",")?.let {
            Pair(it[0].toDouble(), it[1].toDouble())
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Builds a Station that carries only the long name from the via parameter, without any lookup
     * against the station list.
     */
    private fun setViaStation(params: Map<String, String>): Station? {
        return params[PARAM_VIA_STATION]?.let {
            Station(
                names = Station.Names(
                    long = it
                )
            )
        }
    }

    /**
     * Mirrors fromLocation, using the arrival keys and the arrival label.
     */
    private fun toLocation(context: Context, params: Map<String, String>): Location? {
        if (!params.containsKey(PARAM_ARRIVAL_TYPE)) return null
        if (params[PARAM_ARRIVAL_TYPE].equals(LOCATION_TYPE_STATION, true)) {
            params[PARAM_ARRIVAL]?.let { query ->
                val stationAutoCompletes = StationAutoSuggestProvider().let {
                    it.setStations(
                        StationsProvider.getStations(context),
                        StationCriteria.CriteriaVertrektijden.AVT_NVT,
                        false
                    )
                    it.suggest(query)
                }
                return getBestMatch(stationAutoCompletes, query)?.let {
                    return@let (it as StationAutoCompleteAdapter).adaptee
                }
            }
        } else {
            latLng(params[PARAM_ARRIVAL])?.let {
                return NamedGpsLocation(it.first, it.second).also { location ->
                    location.name = params[PARAM_ARRIVAL_LABEL]
                }
            }
        }
        return null
    }

    /**
     * Accepts a URL if either planner path occurs anywhere in it.
     */
    override fun canHandle(url: String): Boolean = url.containsOneOf(
        TRAVEL_PLANNER,
        REIS_PLANNER
    )

    override suspend fun createDestination(url: String): DeepLinkDestination {
        return DeepLinkDestination.TravelPlanner(
            travelRequest = convert(
                context,
                UrlParamHelper.resolveParameterMap(url)
            ).also {
                // Logs the resulting request, or null, at debug level.
                Timber.d(
                    it.toString()
                )
            }
        )
    }

    companion object {

        const val LOCATION_TYPE_STATION = "TREINSTATION"

        const val PARAM_ACCESSIBLE_TRIPS = "toegankelijk"

        const val PARAM_ARRIVAL = "aankomst"

        const val PARAM_ARRIVAL_LABEL = "aankomstlabel"

        const val PARAM_ARRIVAL_TYPE = "aankomsttype"

        const val PARAM_CHANGE_TIME = "overstaptijd"

        const val PARAM_DATE = "tijd"

        const val PARAM_DATE_PATTERN = "yyyy-MM-ddHH:mm"

        const val PARAM_DEPARTURE = "vertrek"

        const val PARAM_DEPARTURE_LABEL = "vertreklabel"

        const val PARAM_DEPARTURE_TYPE = "vertrektype"

        const val PARAM_DISABLED_MODALITIES = "disabledTransportModalities"

        const val PARAM_EXCLUDE_HIGH_SPEED_TRAINS = "verbergHSL"

        const val PARAM_FIRST_MILE_MODALITY = "firstMileModality"

        const val PARAM_LAST_MILE_MODALITY = "lastMileModality"

        const val PARAM_ENTIRE_TRIP_MODALITY = "entireTripModality"

        const val PARAM_REGIONAL_TRAINS_ONLY = "alleenSprinters"

        const val PARAM_TYPE = "type"

        const val PARAM_VIA_STATION = "via"

        const val REIS_PLANNER = "/reisplanner"

        const val TRAVEL_PLANNER = "/journeyplanner"

        /**
         * Splits a comma-separated list, trims each entry and keeps the ones
         * PublicTransportationModality recognises. Each unknown entry is logged as a warning, and
         * duplicates are removed. For example "X, Y,X" with both known gives [X, Y], and null
         * input gives an empty list.
         */
        fun disabledTransportModalities(modalities: String?) = modalities?.split(",")?.mapNotNull {
            PublicTransportationModality.fromString(it.trim()).apply {
                if (this == null) {
                    Timber.w(IllegalArgumentException("could not PublicTransportationModality map $it"))
                }
            }
        }?.distinct().orEmpty()
    }
}
