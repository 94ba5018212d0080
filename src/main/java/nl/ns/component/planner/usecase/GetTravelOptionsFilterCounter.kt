/*
 * Use case that exposes the number of active filters as a stream.
 */
package nl.ns.component.planner.usecase

import kotlinx.coroutines.flow.Flow

interface GetTravelOptionsFilterCounter {
    operator fun invoke(): Flow<Int>
}
