/*
 * Exposes nearby points of interest as a flow, invoked like a function.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.welnetia.domain.model.WelneTiaLocation

internal interface GetActiveNearbyPointsOfInterests {
    operator fun invoke(): Flow<List<WelneTiaLocation>>
}
