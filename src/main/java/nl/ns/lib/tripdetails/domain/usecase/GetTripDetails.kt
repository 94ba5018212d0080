/*
 * Declared as a suspend operator, so a coroutine calls an instance directly, as
 * getTripDetails(ctxRecon, null), and gets a TripDetailsResult back.
 */
package nl.ns.lib.tripdetails.domain.usecase

import nl.ns.lib.tripdetails.domain.model.TripDetailsResult

/**
 * Loads the trip details of ctxRecon, or of its replacement trip when a replacement context is given.
 */
interface GetTripDetails {
    suspend operator fun invoke(ctxRecon: String, replacementContext: String?): TripDetailsResult
}
