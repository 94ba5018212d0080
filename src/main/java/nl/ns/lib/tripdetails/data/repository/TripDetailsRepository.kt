/*
 * Contract for loading a trip details screen by ctxRecon, either plainly or with a replacement
 * context, wrapped in Result.
 */
package nl.ns.lib.tripdetails.data.repository

import nl.ns.lib.tripdetails.domain.model.TripDetailsScreen

interface TripDetailsRepository {
    suspend fun getTripDetails(ctxRecon: String): Result<TripDetailsScreen>
    suspend fun getReplacementTrip(
        ctxRecon: String,
        replacementContext: String,
    ): Result<TripDetailsScreen>
}
