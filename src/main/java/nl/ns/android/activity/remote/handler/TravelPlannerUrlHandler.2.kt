package nl.ns.android.activity.remote.handler

import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

/**
 * Location type values as they appear in planner URLs; the planner also uses the Dutch "aankomst"
 * both as a type value and as a parameter name.
 */
private const val LOCATION_TYPE_STATION = "TREINSTATION"
private const val LOCATION_TYPE_STOP = "STOP"

private const val TYPE_ARRIVAL = "aankomst"
private const val URL_PATH_LANGUAGE_EN = "en"
private const val URL_PATH_PLANNER = "reisplanner"
/**
 * The English site uses a different planner path segment than the Dutch one.
 */
private const val URL_PATH_PLANNER_EN = "journeyplanner"

private const val PARAM_TYPE = "type"
private const val PARAM_ACCESSIBLE_TRIPS = "toegankelijk"
private const val PARAM_DATE = "tijd"
private const val PARAM_REGIONAL_TRAINS_ONLY = "alleenSprinters"
private const val PARAM_EXCLUDE_HIGH_SPEED_TRAINS = "verbergHSL"
private const val PARAM_DISABLED_MODALITIES = "disabledTransportModalities"
private const val PARAM_FIRST_MILE_MODALITY = "firstMileModality"
private const val PARAM_LAST_MILE_MODALITY = "lastMileModality"
private const val PARAM_ENTIRE_TRIP_MODALITY = "entireTripModality"

private const val PARAM_DEPARTURE = "vertrek"
private const val PARAM_DEPARTURE_LABEL = "vertreklabel"
private const val PARAM_DEPARTURE_TYPE = "vertrektype"

private const val PARAM_ARRIVAL = "aankomst"
private const val PARAM_ARRIVAL_LABEL = "aankomstlabel"
private const val PARAM_ARRIVAL_TYPE = "aankomsttype"

private const val PARAM_VIA_STATION = "via"
private const val PARAM_CHANGE_TIME = "overstaptijd"

/**
 * Null input yields null, not an empty list. Unknown values are logged and dropped, and duplicates
 * collapse, so "BUS, TRAM,BUS" gives two modalities in first-seen order.
 */
@VisibleForTesting
internal fun String?.toPublicTransportModalities() = this?.split(",")
    ?.mapNotNull {
        // Trimming lets lists written with spaces after the commas still match.
        PublicTransportationModality.fromString(it.trim()).also { modality ->
            modality ?: Timber.w(IllegalArgumentException("Failed to parse PublicTransportationModality value: $it"))
        }
    }
    ?.distinct()
