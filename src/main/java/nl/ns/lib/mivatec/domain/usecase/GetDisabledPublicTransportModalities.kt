/*
 * Derives the disabled public transport modalities as every enum entry that is missing from the
 * currently selected set.
 */
package nl.ns.lib.mivatec.domain.usecase

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality

class GetDisabledPublicTransportModalities(
    private val travelPlannerOptionsRepository: TravelPlannerOptionsRepository,
) {
    /**
     * Blocks the calling thread until the selected-modalities flow emits once; entries absent from
     * that emission are returned in enum declaration order.
     */
    operator fun invoke(): List<PublicTransportationModality> =
        runBlocking {
            travelPlannerOptionsRepository.selectedPublicTransportModalitiesFlow
                .first()
                .let { enabledModalities ->
                    PublicTransportationModality.entries.filter { it !in enabledModalities }
                }
        }
}
