/*
 * Bundles the top bar's tap callbacks; each defaults to a no-op.
 */
package nl.ns.feature.planner.trips.list

data class TravelPossibilitiesTopBarInteraction(
    val onPreferencesClick: () -> Unit = {},
    val onBackClick: () -> Unit = {},
)
