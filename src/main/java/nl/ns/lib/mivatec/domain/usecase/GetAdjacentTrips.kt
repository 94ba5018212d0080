/*
 * Looks up the trips adjacent to a given trip and emits them as a map whose values may be null.
 */
package nl.ns.lib.mivatec.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.model.Adjacent
import nl.ns.core.travelplanner.domain.model.Trip

interface GetAdjacentTrips {
    operator fun invoke(trip: Trip): Flow<Map<Adjacent, Trip?>>
}
