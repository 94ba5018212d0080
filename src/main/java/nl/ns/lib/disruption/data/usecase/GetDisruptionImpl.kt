package nl.ns.lib.disruption.data.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruption

/**
 * Implementation of [GetDisruption] that retrieves a disruption based on its unique ID and type.
 *
 * @property repo The [DisruptionRepository] instance used to fetch disruption-related data.
 */
class GetDisruptionImpl(
    private val repo: DisruptionRepository
) : GetDisruption {

    /**
     * Fetches a disruption for the given language, ID, and type.
     *
     * @param languageCode The language code for the response.
     * @param disruptionId The unique identifier of the disruption.
     * @param type The type of disruption to be retrieved.
     * @return A [Result] containing the [Disruption] if found, or an error otherwise.
     */
    override suspend fun execute(
        languageCode: String,
        disruptionId: String,
        type: DisruptionType
    ): Result<Disruption> {
        // This passes straight through to the repository with no filtering or mapping. Any error
        // or missing disruption reaches the caller unchanged as the repository's Result, so lookup
        // rules live only in the repository.
        return repo.getDisruption(
            languageCode = languageCode,
            disruptionId = disruptionId,
            type = type
        )
    }
}
