/*
 * Declares the suspending source of a trip-details screen, with failures carried in Result.
 */
package nl.ns.lib.tripdetails.domain

import nl.ns.lib.tripdetails.domain.model.TripDetailsScreen

interface TripDetailsRepository {
    suspend fun getTripDetails(ctxRecon: String): Result<TripDetailsScreen>
}
