/*
 * Forwards the engraved ID to the repository and returns its Result unchanged, and the operator
 * invoke lets callers call it like a function.
 */
package nl.ns.lib.nsgo.domain.usecase

import nl.ns.lib.nsgo.domain.NSGoRepository
import nl.ns.lib.nsgo.domain.model.Action

class GetAvailableActions(val repository: NSGoRepository) {
    suspend operator fun invoke(engravedId: String): Result<List<Action>> {
        return repository.getAvailableActions(engravedId)
    }
}
