/*
 * Opens the favourite location screen for an edit or save destination, and reports whether a
 * favourite was saved. Results come back only after registerForFavoriteLocationSavedResult has set
 * up a launcher. Before that, or after unregistering, navigation starts the activity without
 * expecting a result.
 */
package nl.ns.feature.favorite.location.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.navigation.manager.FavoriteLocationNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.feature.favorite.location.FavoriteLocationActivity
import nl.ns.feature.favorite.location.contract.FavoriteLocationActivityResultContract
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal class FavoriteLocationNavigationManagerImpl(
    private val activity: ComponentActivity,
) : FavoriteLocationNavigationManager {

    /**
     * Non-null only between register and unregister.
     */
    private var launcher: ActivityResultLauncher<AutoCompleteLocation>? = null

    override fun registerForFavoriteLocationSavedResult(
        fragment: Fragment?,
        callback: (NavigationResult.FavoriteLocationSaved) -> Unit,
    ) {
        // The contract's result is wrapped in a FavoriteLocationSaved before it reaches the
        // callback.
        launcher = activity.registerForActivityResultWrapper(
            fragment = fragment,
            contract = FavoriteLocationActivityResultContract(),
            callback = { isSaved -> callback(NavigationResult.FavoriteLocationSaved(isSaved)) },
        )
    }

    override fun unregisterForFavoriteLocationSavedResult() {
        launcher?.unregister()
        // Clearing the field makes later navigation fall back to a plain activity start.
        launcher = null
    }

    override fun navigateTo(destination: FavoriteLocationDestination) {
        // Both destination kinds only supply a location; the screen opened is the same.
        val location = when (destination) {
            is FavoriteLocationDestination.EditFavorite -> destination.location
            is FavoriteLocationDestination.SaveFavorite -> destination.location
        }
        // With a launcher, the contract starts the screen and the callback gets the result;
        // otherwise the activity starts and no result is delivered.
        launcher?.launch(location) ?: activity.startActivity(FavoriteLocationActivity.createIntent(activity, location))
    }
}
