/*
 * Turns a travel request and the planner's extra options into a flat map of analytics properties
 * keyed by strings. fromTravelRequest builds the map in one pass. It uses locationType and cityOf
 * to describe the origin, via and destination, and formatDate and formatTime for the planned
 * moment, measured against the injected clock. When travel assistance is on, the options that
 * depend on it are reported as "false" or left out. Modality keys appear only when the request or
 * the caller supplies them.
 */
package nl.ns.android.travelplanner.ui.planner

import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.ns.lib.locations.Address
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest

object TravelPlannerAnalyticsMapper {

    /**
     * The values are of mixed types: mostly strings, an Int for the minute offset and the extra
     * transfer time, and for entire_modalities the id object itself. The clock parameter fixes
     * "now", so the minute offset can be reproduced in tests.
     */
    fun fromTravelRequest(
        request: TravelRequest,
        trigger: String,
        onlyAccessibleTrips: Boolean = false,
        disabledPublicTransportModalities: List<PublicTransportationModality> = emptyList(),
        clock: Clock = Clock.systemDefaultZone(),
    ): Map<String, Any> = buildMap {
        put("trigger", trigger)
        put("search_arrival_or_departure", if (request.isDeparture) "DEPARTURE" else "ARRIVAL")

        // --- Origin ---
        val origin = request.origin
        put("origin_type", locationType(origin))
        // Stations are described by their code and every other location kind by its city. A
        // station without a code still gets the key, with an empty string as its value.
        if (origin is Station) {
            put("origin_station_code", origin.code?.value.orEmpty())
        } else {
            // Stops, null locations and unknown kinds have no city in cityOf, so they get an empty
            // string here.
            put("origin_city", cityOf(origin).orEmpty())
        }

        // --- Via station ---
        request.viaStation?.let { via ->
            put("option_via_type", locationType(via))
            put("option_via_station_code", via.code?.value.orEmpty())
        }

        // --- Destination ---
        val destination = request.destination
        put("destination_type", locationType(destination))
        if (destination is Station) {
            put("destination_station_code", destination.code?.value.orEmpty())
        } else {
            put("destination_city", cityOf(destination).orEmpty())
        }

        // --- Date & time ---
        val now = ZonedDateTime.now(clock)
        // `now` is read once and reused as the fallback, so a request without a dateTime gives
        // exactly 0 minutes to the plan date.
        val planDate = request.dateTime ?: now
        put("plan_date", formatDate(planDate)) // dd-MM-yyyy
        put("plan_time", formatTime(planDate)) // HH:mm
        // Example: now 10:00 and plan 11:30 gives 90. A plan in the past gives a negative number,
        // because toMinutes truncates toward zero.
        put("minutes_to_plan_date", Duration.between(now, planDate).toMinutes().toInt())

        // --- Options ---
        put("option_has_travelassistance", request.travelAssistance.toString())
        // This and the next two flags are always "false" while travel assistance is on, whatever
        // the request stores.
        put("option_exclude_high_speed", (!request.travelAssistance && request.excludeHighSpeedTrains).toString())
        put("option_only_local_trains", (!request.travelAssistance && request.localTrainsOnly).toString())
        put("option_only_accessible_trips", (!request.travelAssistance && onlyAccessibleTrips).toString())
        if (!request.travelAssistance) {
            // With assistance on, the key is left out entirely. With assistance off, a missing
            // transfer time is reported as 0.
            put("option_extra_transfer_time", request.addChangeTransferTime ?: 0, )
        }

        // --- Modalities ---
        request.entireJourneyModalityId?.let {
            put("entire_trip_modality", it.value)
            put("entire_modalities", it)
        }

        request.firstMileModalityId?.let { put("origin_modalities", it.value) }

        request.lastMileModalityId?.let { put("destination_modalities", it.value) }

        // An empty list leaves out the key. Otherwise the enum names are joined with bare commas,
        // e.g. "BUS,TRAM".
        if (disabledPublicTransportModalities.isNotEmpty()) {
            put(
                "disabled_transport_modalities",
                disabledPublicTransportModalities.joinToString(",") { modality ->
                    modality.name
                }
            )
        }
    }

    /**
     * A null location falls through to "UNKNOWN".
     */
    private fun locationType(location: Location?): String = when (location) {
        is Station -> "STATION"
        is Address -> "ADDRESS"
        is Stop -> "STOP"
        is Poi -> "POI"
        else -> "UNKNOWN"
    }

    /**
     * A Poi's city comes from its optional address, so a Poi without an address gives null, just
     * like a Station or a Stop.
     */
    private fun cityOf(location: Location?): String? = when (location) {
        is Address -> location.city
        is Poi -> location.address?.city
        else -> null
    }

    /**
     * The date is formatted in the zone carried by the ZonedDateTime, with no conversion. The
     * pattern is purely numeric: day, month and four-digit year joined by hyphens.
     */
    private fun formatDate(date: ZonedDateTime): String =
        DateTimeFormatter
            .ofPattern("dd-MM-yyyy", Locale("nl", "NL"))
            .format(date)

    /**
     * Uses a 24-hour clock with leading zeros, so 9:05 in the evening is written "21:05".
     */
    private fun formatTime(date: ZonedDateTime): String =
        DateTimeFormatter.ofPattern("HH:mm", Locale.US).format(date)
}
