/*
 * A fun interface, so a lambda can stand in for it.
 */
package nl.ns.lib.mivatec.domain.usecase

/**
 * Fetches a trip through the saved-trips client.
 */
fun interface FetchSavedTrip {
    suspend operator fun invoke(ctxRecon: String): FetchTripResult
}
