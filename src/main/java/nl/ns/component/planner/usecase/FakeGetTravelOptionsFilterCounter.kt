/*
 * Always emits a single zero count, whatever the travel request holds.
 */
package nl.ns.component.planner.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FakeGetTravelOptionsFilterCounter : GetTravelOptionsFilterCounter {
    override fun invoke(): Flow<Int> = flowOf(0)
}
