/*
 * Builds a TravelRequest for the journey planner from stored TripsListData. fromTripListData
 * resolves origin, destination and the optional via point through the two private helpers and
 * copies the remaining fields across. The helpers turn coordinate data into a GpsLocation and
 * station data into a station found by its UIC code, using the injected lookup. That lookup
 * suspends, so the whole mapping must run inside a coroutine.
 */
package nl.ns.component.personaldisruptions

import java.time.ZonedDateTime
import nl.ns.component.common.util.Constants
import nl.ns.lib.homepage.domain.model.LocationData
import nl.ns.lib.homepage.domain.model.TripsListData
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality
import nl.ns.lib.mivatec.domain.model.TravelRequest
import timber.log.Timber

class TravelRequestMapperImpl(
    private val getStationByUicCode: GetStationByUicCode,
) : TravelRequestMapper {

    /**
     * Origin and destination can end up null, because toLocation returns a nullable Location. A
     * missing via stays null and is never looked up.
     */
    override suspend fun fromTripListData(data: TripsListData): TravelRequest {
        val originLocation = toLocation(data.origin)
        val destinationLocation = toLocation(data.destination)
        val viaStation = data.via?.let { via ->
            toStation(via)
        }
        // ZonedDateTime.parse throws on malformed text. withZoneSameInstant keeps the same moment
        // and rewrites the wall-clock time in the default zone. The `== true` checks below turn a
        // null flag into false.
        val travelRequest =
            TravelRequest(
                origin = originLocation,
                destination = destinationLocation,
                viaStation = viaStation,
                dateTime = ZonedDateTime.parse(data.dateTime)
                    .withZoneSameInstant(Constants.DEFAULT_ZONE_ID),
                isDeparture = data.isDeparture,
                addChangeTransferTime = data.addChangeTime,
                disabledModalities = data.disabledTransportModalities?.mapNotNull {
                    // When fromString yields null for an unknown modality name, mapNotNull drops
                    // it. A null list becomes an empty one.
                    PublicTransportationModality.fromString(
                        it,
                    )
                } ?: emptyList(),
                travelAssistance = data.travelAssistance == true,
                localTrainsOnly = data.localTrainsOnly == true,
                searchForAccessibleTrip = data.searchForAccessibleTrip == true,
                excludeHighSpeedTrains = data.excludeHighSpeedTrains == true,
            )
        return travelRequest
    }

    private suspend fun toLocation(locationData: LocationData): Location? {
        return when (locationData) {
            is LocationData.CoordinateLocationData ->
                GpsLocation(
                    latitude = locationData.latitude,
                    longitude = locationData.longitude,
                )

            is LocationData.StationLocationData -> {
                getStationByUicCode(UicCode.toUicCode(locationData.uicCode))
            }
        }
    }

    private suspend fun toStation(locationData: LocationData): Station? {
        return when (locationData) {
            is LocationData.CoordinateLocationData -> {
                // A coordinate via point is logged and turned into null, so the request is still
                // built, just without a via station.
                Timber.e("Set travelRequest with viaStation as a Coordinate is not available yet.")
                null
            }

            is LocationData.StationLocationData -> {
                getStationByUicCode(UicCode.toUicCode(locationData.uicCode))
            }
        }
    }
}
