/*
 * Lists disruptions in a given language, filtered by the active flag, by forwarding both arguments
 * unchanged to the repository.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption

internal class GetDisruptionsImpl(private val repo: DisruptionRepository) : GetDisruptions {
    override suspend fun execute(languageCode: String, isActive: Boolean): Result<List<Disruption>> =
        repo.getDisruptions(languageCode, isActive)
}
