/*
 * Defines how travel advice is fetched for a request and then kept as the active advice,
 * observable through a state flow, along with the time of the last fetch.
 */
package nl.ns.lib.mivatec.domain

import java.time.LocalDateTime
import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest

/**
 * @suppress
 */
interface MivaTecRepository {
    /**
     * Holds the same value as mivaTec; null means no advice is stored.
     */
    val currentMivaTec: MivaTec?
    val mivaTec: StateFlow<MivaTec?>
    /**
     * Null until a fetch time has been stored through storeLastFetchedDateTime.
     */
    val lastFetchedDateTime: LocalDateTime?

    suspend fun retrieveMivaTec(
        travelRequest: TravelRequest,
        updatePosition: MivaTecUpdatePosition?,
        scrollContext: String?,
        languageCode: String): MivaTecResult

    /**
     * Passing null clears the active advice.
     */
    fun storeActiveMivaTec(mivaTec: MivaTec?)
    fun storeLastFetchedDateTime(dateTime: LocalDateTime?)
}
