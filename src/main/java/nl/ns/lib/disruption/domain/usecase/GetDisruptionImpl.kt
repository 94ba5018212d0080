/*
 * Fetches one disruption by id and type in a given language by passing all three arguments
 * straight to the repository and returning its result unchanged.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

internal class GetDisruptionImpl(private val repo: DisruptionRepository) : GetDisruption {
    override suspend fun execute(
        languageCode: String,
        disruptionId: String,
        type: DisruptionType
    ): Result<Disruption> =
        repo.getDisruption(languageCode, disruptionId, type)
}
