/*
 * Passes the call straight through to the repository, so the flow's emissions, errors and
 * cancellation are whatever the repository's flow provides.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository

class GetActiveNearbyPointsOfInterestsImpl(
    private val welneTiaRepository: WelneTiaRepository
) :
    GetActiveNearbyPointsOfInterests {

    override fun invoke(): Flow<List<WelneTiaLocation>> {
        return welneTiaRepository.getActiveNearbyPointsOfInterest()
    }
}
