/*
 * Implements the nearby points-of-interest use case by returning the repository's flow unchanged,
 * with no filtering or mapping of its own.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.welnetia.domain.model.WelneTiaLocation
import nl.ns.welnetia.domain.repository.WelneTiaRepository

internal class GetActiveNearbyPointsOfInterestsImpl(
    private val welneTiaRepository: WelneTiaRepository
) : GetActiveNearbyPointsOfInterests {

    override operator fun invoke(): Flow<List<WelneTiaLocation>> {
        return welneTiaRepository.getActiveNearbyPointsOfInterest()
    }
}
