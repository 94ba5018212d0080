package nl.ns.android.travelplanner.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.android.mivatec.data.OverviewDisplayOptionsRepository
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

/**
 * Observe changes made to the customization options of the display of [Mivatec]s.
 */
class ObserveCustomizationOptions(
    private val overviewDisplayOptionsRepository: OverviewDisplayOptionsRepository
) {

    /**
     * Observe the changes
     *
     * @return A flow of lists of [OverviewOptionPossibility].
     */
    operator fun invoke(): Flow<List<OverviewOptionPossibility>> {
        // Null options become an empty list, so collectors never handle null; at most the number
        // passed to getOptions is requested.
        return overviewDisplayOptionsRepository.observeCustomizationOptions()
            .map { it?.getOptions(3).orEmpty() }
    }
}
