/*
 * Streams bus positions for one route, each emission wrapped in a Result.
 */
package nl.ns.lib.virtualtrain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle

interface GetBusPositions {
    operator fun invoke(routeId: String): Flow<Result<List<Vehicle>>>
}
