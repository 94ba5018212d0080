/*
 * Declares navigation to favourite location destinations and a callback for the saved result.
 * Registration takes a nullable Fragment along with the callback, while unregistering takes no
 * arguments.
 */
package nl.ns.component.navigation.manager

import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.results.NavigationResult

/**
 * Opens the favourite location editor for a FavoriteLocationDestination and reports whether it was
 * saved.
 */
interface FavoriteLocationNavigationManager {

    fun navigateTo(destination: FavoriteLocationDestination)

    fun registerForFavoriteLocationSavedResult(
        fragment: Fragment?,
        callback: (NavigationResult.FavoriteLocationSaved) -> Unit,
    )

    fun unregisterForFavoriteLocationSavedResult()
}
