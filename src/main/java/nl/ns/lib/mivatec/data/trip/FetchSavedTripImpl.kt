/*
 * Fetches a saved trip by delegating to the shared fetchTrip function, with the injected service,
 * language and headers.
 */
package nl.ns.lib.mivatec.data.trip

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.mivatec.domain.usecase.FetchSavedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders

internal class FetchSavedTripImpl(
    private val service: GetTripApiService,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getTripHeaders: GetTripHeaders
) : FetchSavedTrip {
    /**
     * The language code and headers are read again on every call, so a change of language or
     * headers applies to the next fetch.
     */
    override suspend fun invoke(ctxRecon: String): FetchTripResult = fetchTrip(
        service = service,
        ctxRecon = ctxRecon,
        lang = getConfiguredLanguage().code,
        headers = getTripHeaders(),
    )
}
