/*
 * Finds the trips that depart just before and just after a given trip, by asking the MivaTec data
 * source for advice on the same route. The request's origin and destination are a station looked
 * up by UIC code, or else the node's coordinates. From the fetched trips, the nearest earlier and
 * nearest later non-cancelled departures are picked. If no later trip is found, a second query is
 * made from the trip's own departure time, and the selection is run again over both result sets.
 */
package nl.ns.lib.mivatec.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.locations.GpsLocation
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.mivatec.data.network.MivaTecDataSource
import nl.ns.lib.mivatec.domain.model.Adjacent
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetAdjacentTrips
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.core.travelplanner.domain.model.TripStatus

internal class GetAdjacentTripsImpl(
    private val mivaTecRemoteDataSource: MivaTecDataSource,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getStationByUicCode: GetStationByUicCode,
) : GetAdjacentTrips {
    /**
     * Emits the BEFORE/AFTER trips adjacent to [trip]:
     * (null, null) if the first query fails
     * (BEFORE, AFTER) found by the first query, where either may be null
     * (BEFORE, AFTER) again after a second query, if the first one found no AFTER trip
     */
    override fun invoke(trip: Trip): Flow<Map<Adjacent, Trip?>> = flow {
        // Collects the trips from both queries, so the second emission can still return a BEFORE
        // trip that only the first query found.
        val fetchedTrips = mutableListOf<Trip>()

        val configuredLanguage = getConfiguredLanguage()

        // First query starts 20 minutes before the trip, so it also produces earlier trips
        val travelRequest = buildTravelRequest(trip)
        val response =
            mivaTecRemoteDataSource.getMivaTec(travelRequest, null, configuredLanguage.code)
        // Any non-success result ends the flow after this one all-null map, and the second query
        // is never tried.
        if (response !is MivaTecResult.Success) {
            emit(
                mapOf(
                    Adjacent.BEFORE to null,
                    Adjacent.AFTER to null,
                ),
            )
            return@flow
        }
        fetchedTrips.addAll(response.data.trips)
        // This map is emitted even when AFTER is null, so a collector may receive two maps in
        // turn.
        findAdjacentTrips(trip, fetchedTrips).also {
            emit(it)
        }[Adjacent.AFTER]?.let {
            // Found the next connection, no further query necessary
            return@flow
        }

        // next query for later departure times
        travelRequest.copy(dateTime = trip.departureDateTime).let {
            // Same origin and destination, but starting at the trip's own departure time instead
            // of 20 minutes earlier; on failure nothing more is emitted.
            mivaTecRemoteDataSource.getMivaTec(it, null, configuredLanguage.code)
        }.let { response ->
            if (response is MivaTecResult.Success) {
                fetchedTrips.addAll(response.data.trips)
                emit(findAdjacentTrips(trip, fetchedTrips))
            }
        }
    }

    /**
     * For each end, a null or unparsable uicCode or a failed station lookup falls back to
     * coordinates named after the node; without coordinates that end is null.
     */
    private suspend fun buildTravelRequest(trip: Trip) = TravelRequest(
        origin = trip.firstLeg.origin.uicCode
            ?.let { UicCode.toUicCodeOrNull(it) }
            ?.let { getStationByUicCode(it) }
            ?: trip.firstLeg.origin.toGpsLocation()?.copy(name = trip.firstLeg.origin.name),
        destination = trip.lastLeg.destination.uicCode
            ?.let { UicCode.toUicCodeOrNull(it) }
            ?.let { getStationByUicCode(it) }
            ?: trip.lastLeg.destination.toGpsLocation()
                ?.copy(name = trip.lastLeg.destination.name),
        dateTime = trip.departureDateTime?.minusMinutes(20),
    )

    /**
     * The !! relies on the first filter. Trips departing at exactly the given trip's time,
     * including that trip itself, fall in neither slot.
     */
    private fun findAdjacentTrips(trip: Trip, fetchedTrips: List<Trip>) = fetchedTrips
        .filter { it.departureDateTime != null }
        .filter { it.status != TripStatus.CANCELLED }
        .sortedBy { it.departureDateTime }
        .let { sortedTrips ->
            mapOf(
                Adjacent.BEFORE to sortedTrips.lastOrNull { lastIt -> lastIt.departureDateTime!! < trip.departureDateTime },
                Adjacent.AFTER to sortedTrips.firstOrNull { lastIt -> lastIt.departureDateTime!! > trip.departureDateTime },
            )
        }

    /**
     * Yields a location only when both latitude and longitude are present.
     */
    private fun TripNode.toGpsLocation(): GpsLocation? =
        latitude?.let { nonNullLatitude ->
            longitude?.let { nonNullLongitude ->
                GpsLocation(nonNullLatitude, nonNullLongitude, customName = name)
            }
        }
}
