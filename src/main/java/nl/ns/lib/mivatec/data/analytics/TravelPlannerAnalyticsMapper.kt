/*
 * Turns a travel request into the Avo plan-journey event. Each location is classified by its
 * concrete subtype into an origin, destination or via type, and cities and station codes are taken
 * from it. The planned time is formatted and measured against a clock. Missing station codes,
 * cities and the best option become empty strings, while the access mode and extra transfer time
 * may stay null. When travel assistance is on, the extra transfer time and the high-speed,
 * accessible and local-train options are reported as off.
 */
package nl.ns.lib.mivatec.data.analytics

import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.locations.Address
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Poi
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.Stop
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal object TravelPlannerAnalyticsMapper {
    private val dutchLocale = Locale("nl", "NL")

    /**
     * Only addresses and points of interest carry a city, and a POI only through its optional
     * address. Stations, stops and null give null, which the caller turns into an empty string.
     */
    private fun getCityName(location: Location?): String? {
        return when (location) {
            is Address -> location.city
            is Poi -> location.address?.city
            else -> null
        }
    }

    private fun getDestinationType(location: Location?): Avo.DestinationType {
        return when (location) {
            is Station -> Avo.DestinationType.STATION
            is Address -> Avo.DestinationType.ADDRESS
            is Stop -> Avo.DestinationType.STOP
            is Poi -> Avo.DestinationType.POI
            else -> Avo.DestinationType.UNKNOWN
        }
    }

    /**
     * Gives a zero-padded day-month-year joined by dashes, in the value's own zone, without
     * converting it.
     */
    private fun formatDate(date: ZonedDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", dutchLocale))
    }

    /**
     * Uses the 24-hour clock, so half past two in the afternoon gives 14:30.
     */
    private fun formatTime(date: ZonedDateTime): String {
        return date.format(DateTimeFormatter.ofPattern("HH:mm", dutchLocale))
    }

    private fun getOriginType(location: Location?): Avo.OriginType {
        return when (location) {
            is Station -> Avo.OriginType.STATION
            is Address -> Avo.OriginType.ADDRESS
            is Stop -> Avo.OriginType.STOP
            is Poi -> Avo.OriginType.POI
            else -> Avo.OriginType.UNKNOWN
        }
    }

    private fun getViaType(location: Location?): Avo.OptionViaType {
        return when (location) {
            is Station -> Avo.OptionViaType.STATION
            is Address -> Avo.OptionViaType.ADDRESS
            is Stop -> Avo.OptionViaType.STOP
            is Poi -> Avo.OptionViaType.POI
            else -> Avo.OptionViaType.UNKNOWN
        }
    }

    /**
     * The clock is a parameter so the reference "now" can be fixed. By default it uses the system
     * zone.
     */
    fun TravelRequest.toAvoEvent(
        onlyAccessibleTrips: Boolean,
        clock: Clock = Clock.systemDefaultZone(),
    ): Avo.AvoEvent.TravelPlannerPlanJourneyTravelPlannerPlanJourneyAppEvent {
        val now = ZonedDateTime.now(clock)
        // A missing travel time counts as now. That gives minutesToPlanDate 0 and today's plan
        // date and time.
        val dateTime = dateTime ?: now

        val tripOptionBestOption = lastMileModalityId?.value ?: ""
        val tripOptionAccessMode = firstMileModalityId?.value
        // A null transfer time becomes 0. If travelAssistance is true the field is null instead. A
        // null travelAssistance counts as off.
        val tripOptionExtraTransferTime = (addChangeTransferTime ?: 0).takeIf { travelAssistance != true }
        val originStation = (origin as? Station)?.code?.value ?: ""
        val viaStation = viaStation?.code?.value ?: ""
        val destinationStation = (destination as? Station)?.code?.value ?: ""
        val originCity = getCityName(origin) ?: ""
        val destinationCity = getCityName(destination) ?: ""
        val destinationType = getDestinationType(destination)
        // Counts whole minutes, truncated toward zero and negative for past times. With now at
        // 10:00:00 and the travel time at 09:58:30, the gap is -90 seconds, which gives -1.
        val timeUntilTravel = Duration.between(now, dateTime).toMinutes().toInt()
        val tripOptionNoHst = travelAssistance != true && excludeHighSpeedTrains
        val tripOptionOnlyAccessible = travelAssistance != true && onlyAccessibleTrips
        val tripOptionOnlyLocal = travelAssistance != true && localTrainsOnly
        val optionViaType = getViaType(this.viaStation)
        val originType = getOriginType(origin)
        val queryDate = formatDate(dateTime)
        val queryTime = formatTime(dateTime)
        // Any request that is not a departure search is reported as ARRIVAL.
        val queryTimeType = if (this.isDeparture) "DEPARTURE" else "ARRIVAL"

        return Avo.AvoEvent.TravelPlannerPlanJourneyTravelPlannerPlanJourneyAppEvent(
            originType = originType,
            originModalities = tripOptionAccessMode,
            destinationType = destinationType,
            optionExtraTransferTime = tripOptionExtraTransferTime,
            optionViaType = optionViaType,
            destinationCity = destinationCity,
            originCity = originCity,
            destinationModalities = tripOptionBestOption,
            planDate = queryDate,
            planTime = queryTime,
            optionExcludeHighSpeed = tripOptionNoHst,
            optionOnlyAccessibleTrips = tripOptionOnlyAccessible,
            originStationCode = originStation,
            minutesToPlanDate = timeUntilTravel,
            destinationStationCode = destinationStation,
            optionViaStationCode = viaStation,
            optionOnlyLocalTrains = tripOptionOnlyLocal,
            optionHasTravelassistance = travelAssistance,
            searchArrivalOrDeparture = queryTimeType,
        )
    }
}
