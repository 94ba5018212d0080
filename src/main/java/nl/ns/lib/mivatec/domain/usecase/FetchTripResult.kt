/*
 * Outcome of fetching a trip: either the trip on success or one of three data-free failure kinds,
 * which callers can match exhaustively.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.core.travelplanner.domain.model.Trip

sealed interface FetchTripResult {
    data class Success(val trip: Trip) : FetchTripResult
    sealed interface Failure : FetchTripResult {
        data object NetworkError : Failure
        data object NotFound : Failure
        data object GenericError : Failure
    }
}
