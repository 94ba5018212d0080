/*
 * Suspending use case that returns a MivaTecResult for one of four Action kinds, picked from a
 * sealed hierarchy.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.TravelRequest

fun interface RetrieveMivaTec {
    /**
     * Sealed, so a when over it must handle all four actions.
     */
    sealed interface Action {
        data class SpecificRequest(val request: TravelRequest) : Action
        data class LoadMoreTrips(val position: MivaTecUpdatePosition) : Action
        data object OptionalRefresh : Action
        data object ForceRefresh : Action
    }
    suspend operator fun invoke(action: Action): MivaTecResult
}
