package nl.ns.android.mivatec.data

import kotlinx.coroutines.flow.MutableStateFlow
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions

/**
 * Holds the customization options in memory, null until options are available.
 */
class OverviewDisplayOptionsLocalDataSource {
    /**
     * Shared state: the repository seeds it from persistence and both reads and observers go
     * through it.
     */
    val customizationOptions = MutableStateFlow<TripsListCustomizationOptions?>(null)
}
