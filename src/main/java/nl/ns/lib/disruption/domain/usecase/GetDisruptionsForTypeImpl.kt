/*
 * Lists disruptions of one type in a given language, filtered by the active flag; all three
 * arguments go unchanged to the repository, whose result is returned as is.
 */
package nl.ns.lib.disruption.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType

internal class GetDisruptionsForTypeImpl(private val repo: DisruptionRepository) : GetDisruptionsForType {
    override suspend fun execute(
        languageCode: String,
        type: DisruptionType,
        isActive: Boolean
    ): Result<List<Disruption>> =
        repo.getDisruptionsForType(languageCode, type, isActive)
}
