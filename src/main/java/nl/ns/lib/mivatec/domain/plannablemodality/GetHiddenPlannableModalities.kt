/*
 * Exposes the repository's flow of disabled plannable modalities, so callers can observe which
 * modalities are hidden.
 */
package nl.ns.lib.mivatec.domain.plannablemodality

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.model.PlannableModality

class GetHiddenPlannableModalities(
    private val plannableModalitiesRepository: PlannableModalitiesRepository,
) {
    fun getDisabledFlow(): Flow<List<PlannableModality>> {
        return plannableModalitiesRepository.disabledModalities
    }
}
