package nl.ns.lib.disruption.data.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.disruption.domain.usecase.GetDisruptions

/**
 * Implementation of the [GetDisruptionCount] use case that retrieves the total number of active
 * disruptions except for Calamity level.
 *
 * @property getConfiguredLanguage [GetConfiguredLanguage] instance for retrieving the configured language.
 * @property getDisruptions [GetDisruptions] instance for fetching disruptions.
 */
class GetDisruptionCountImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDisruptions: GetDisruptions
) :
    GetDisruptionCount {

    /**
     * Returns the total number of disruptions except for Calamity level, or null if an error occurs.
     *
     * @return The total number of disruptions or null
     */
    override suspend operator fun invoke(): Int? {
        // The language is read on every call, so a change of configured language takes effect on
        // the next count without rebuilding this use case.
        val language = getConfiguredLanguage()

        val result = getDisruptions.execute(
            languageCode = language.code,
            isActive = true
        )

        // Any error becomes null rather than zero, so callers can tell a failed fetch from an
        // empty list.
        return when (result) {
            is Result.Error -> null
            is Result.Success -> {
                // Calamity entries are dropped before counting; for example four active
                // disruptions with one Calamity give a count of three.
                result.data
                    .filter { it !is Disruption.Calamity }
                    .size
            }
        }
    }
}
