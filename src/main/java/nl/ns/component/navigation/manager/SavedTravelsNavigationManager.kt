package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.SavedTravelsDestination

/**
 * A manager that takes a SavedTravelsDestination and navigates to it.
 */
interface SavedTravelsNavigationManager {

    /**
     * Navigates to a SavedTravelsDestination chosen by the caller.
     */
    fun navigateTo(destination: SavedTravelsDestination)
}
