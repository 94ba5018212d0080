/*
 * Passes the repository's flow of enabled modalities through unchanged and adds no filtering or
 * ordering of its own.
 */
package nl.ns.lib.mivatec.domain.plannablemodality

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.model.PlannableModality

class GetPresentableModalities(
    private val plannableModalitiesRepository: PlannableModalitiesRepository
) {

    operator fun invoke(): Flow<List<PlannableModality>> =
        plannableModalitiesRepository.getEnabledModalities()

}
