/*
 * Forwards a disruptions request for a language, optionally limited to active ones, to the
 * repository and returns the repository's result as is.
 */
package nl.ns.lib.disruption.data.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.usecase.GetDisruptions

class GetDisruptionsImpl(private val repo: DisruptionRepository): GetDisruptions {
    override suspend fun execute(
        languageCode: String,
        isActive: Boolean,
    ): nl.ns.framework.result.Result<List<Disruption>> {
        // Repository errors come back unchanged, so callers like GetDisruptionCountImpl handle
        // Error themselves.
        return repo.getDisruptions(languageCode = languageCode, isActive = isActive)
    }
}
