/*
 * Stores the user's chosen public transport modalities and streams the current selection as a
 * flow.
 */
package nl.ns.lib.mivatec.domain

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality

interface TravelPlannerOptionsRepository {
    val selectedPublicTransportModalitiesFlow: Flow<List<PublicTransportationModality>>

    fun storeSelectedPublicTransportModalities(publicTransportModalities: List<PublicTransportationModality>)
}
