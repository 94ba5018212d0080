/*
 * Maps the repository's selected public-transport modalities into selectable items, either as a
 * live flow or as a single blocking read.
 */
package nl.ns.lib.mivatec.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import nl.ns.lib.mivatec.domain.TravelPlannerOptionsRepository
import nl.ns.lib.mivatec.domain.model.TravelPlannerOptions.PublicTransport.SelectablePublicTransportModality
import nl.ns.lib.mivatec.domain.model.toSelectable

class GetSelectablePublicTransportModalities internal constructor(
    private val travelPlannerOptionsRepository: TravelPlannerOptionsRepository
) {

    operator fun invoke(): Flow<List<SelectablePublicTransportModality>> =
        travelPlannerOptionsRepository.selectedPublicTransportModalitiesFlow.map { it.toSelectable() }

    /**
     * runBlocking holds the calling thread until the flow's first emission arrives, so calling
     * this on the main thread blocks it until the repository emits.
     */
    fun invokeBlocking(): List<SelectablePublicTransportModality> = runBlocking { invoke().first() }
}
