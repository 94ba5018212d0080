/*
 * Suspending lookup of a MivaTec result. A call with no arguments passes no update position and no
 * preferred request, and sets isTriggeredByUser to false.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest

interface GetMivaTec {
    suspend operator fun invoke(
        updatePosition: MivaTecUpdatePosition? = null,
        preferredTravelRequest: TravelRequest? = null,
        isTriggeredByUser: Boolean = false
    ): MivaTecResult
}
