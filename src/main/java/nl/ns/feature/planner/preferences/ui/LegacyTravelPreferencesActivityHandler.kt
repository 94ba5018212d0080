/*
 * Contract for handling a location search result returned by navigation.
 */
package nl.ns.feature.planner.preferences.ui

import nl.ns.component.navigation.results.NavigationResult
import nl.ns.lib.locations.Station

interface LegacyTravelPreferencesActivityHandler {
    /**
     * onStationSelected defaults to a no-op, so callers may omit it.
     */
    fun onLocationSelected(result: NavigationResult.Search, onStationSelected: (Station?) -> Unit = {})
}
