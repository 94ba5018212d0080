/*
 * Contract for fetching a MivaTecResult from a travel request, an optional scroll context and a
 * language code.
 */
package nl.ns.lib.mivatec.data.network

import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest

interface MivaTecDataSource {

    suspend fun getMivaTec(
        travelRequest: TravelRequest,
        scrollContext: String?,
        languageCode: String,
    ): MivaTecResult
}
