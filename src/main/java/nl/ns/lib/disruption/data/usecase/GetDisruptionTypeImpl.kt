package nl.ns.lib.disruption.data.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.DisruptionRepository
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruptionType

/**
 * Implementation of [GetDisruptionType] that retrieves the type of a disruption
 * by its unique ID, using the [DisruptionRepository] and [GetConfiguredLanguage].
 *
 * @property disruptionRepository The [DisruptionRepository] instance to fetch disruptions.
 * @property getConfiguredLanguage The [GetConfiguredLanguage] instance to get the current language configuration.
 */
class GetDisruptionTypeImpl(
    private val disruptionRepository: DisruptionRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage
) :
    GetDisruptionType {
    /**
     * Invokes the use case to get the type of a disruption based on its [id].
     *
     * @param id The unique identifier of the disruption.
     * @return The type of the disruption or null if not found or an error occurred.
     */
    override suspend fun invoke(id: String): DisruptionType? {
        // The configured language is used because the type is found by searching a localized list,
        // not by a direct lookup.
        val language = getConfiguredLanguage()
        // Passing false for isActive fetches the broader list so that the id can be found even
        // when it is not among only the active disruptions.
        val disruptionResource = disruptionRepository.getDisruptions(language.code, false)
        // Any non-success result and an unknown id both yield null, so callers cannot distinguish
        // a failed fetch from a missing id.
        return when (disruptionResource) {
            is Result.Success -> disruptionResource.data.find { it.id == id }?.type
            else -> null
        }
    }
}
