/*
 * Fetches a trip by its ctxRecon string. A fun interface, so a lambda can implement it.
 */
package nl.ns.lib.mivatec.domain.usecase

fun interface FetchTrip {
    suspend operator fun invoke(ctxRecon: String): FetchTripResult
}
