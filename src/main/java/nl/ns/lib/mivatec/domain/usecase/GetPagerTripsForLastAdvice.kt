/*
 * Given the selected trip, returns the trips from the last advice for the pager.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.core.travelplanner.domain.model.Trip

/**
 * The trips of the last advice that the trip pager shows around the selected trip.
 */
interface GetPagerTripsForLastAdvice {
    suspend operator fun invoke(selectedTrip: Trip): List<Trip>
}
