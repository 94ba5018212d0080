/*
 * Fetches a trip identified by a ctxRecon string. It does so by delegating to the package-level
 * fetchTrip function, passing the configured language code and the trip headers.
 */
package nl.ns.lib.mivatec.data.trip

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mivatec.domain.usecase.FetchTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders

internal class FetchTripImpl(
    private val service: GetTripApiService,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getTripHeaders: GetTripHeaders
) : FetchTrip {
    /**
     * The language and headers are evaluated on every call, in the caller's context, before
     * fetchTrip is entered.
     */
    override suspend fun invoke(ctxRecon: String): FetchTripResult = nl.ns.lib.mivatec.data.trip.fetchTrip(
        service = service,
        ctxRecon = ctxRecon,
        lang = getConfiguredLanguage().code,
        headers = getTripHeaders(),
    )
}
