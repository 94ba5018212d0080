/*
 * Invokable contract that returns a flow emitting lists of locations.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

interface GetActiveNearbyPointsOfInterests {
    operator fun invoke(): Flow<List<WelneTiaLocation>>
}
