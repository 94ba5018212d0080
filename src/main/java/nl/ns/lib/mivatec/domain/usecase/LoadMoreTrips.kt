/*
 * Suspending call that takes an update position and returns a MivaTec result.
 */
package nl.ns.lib.mivatec.domain.usecase

import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition

interface LoadMoreTrips {
    suspend operator fun invoke(updatePosition: MivaTecUpdatePosition): MivaTecResult
}
