package nl.ns.lib.disruption.data.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForType

/**
 * Implementation of [GetDisruptionsForType] to fetch disruptions by type and active status.
 *
 * @property repo The repository to fetch disruption data.
 */
class GetDisruptionsForTypeImpl(private val repo: DisruptionRepository) :
    GetDisruptionsForType {
    /**
     * All filtering by type and active status is left to the repository; this adds no checks of
     * its own, and an empty list is a success.
     */
    override suspend fun execute(
        languageCode: String,
        type: DisruptionType,
        isActive: Boolean,
    ): Result<List<Disruption>> {
        // Named arguments keep type and isActive from being swapped.
        return repo.getDisruptionsForType(
            languageCode = languageCode,
            type = type,
            isActive = isActive
        )
    }
}
