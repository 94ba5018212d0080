/*
 * Streams positions for the given vehicle ids, each emission wrapped in a Result.
 */
package nl.ns.lib.virtualtrain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle

interface GetTrainPositions {
    operator fun invoke(vehicleIds: List<String>): Flow<Result<List<Vehicle>>>
}
