/*
 * Opens the WelneTia screen with a list of selected filter names and runs a nearby-location search
 * whose result goes back to the caller. The Home destination has its filters turned into names.
 * UnsafeHome passes its names through as given. Search goes through a launcher created by
 * registerForWelneTiaLocationResult. Any search outcome other than success still reaches the
 * callback, with a null location.
 */
package nl.ns.android.navigation.managers

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch

import nl.ns.android.activity.search.contracts.SearchNearbyLocationContract
import nl.ns.android.welnetia.WelneTiaActivity
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.results.NavigationResult

/**
 * Holds the search result launcher for one activity; search only works after
 * registerForWelneTiaLocationResult has been called.
 */
class WelneTiaNavigationManager(
    private val activity: ComponentActivity,
) {
    /**
     * The launcher takes Unit as input, because the search screen needs no input from here.
     */
    private var resultLauncher: ActivityResultLauncher<Unit>? = null

    fun navigateTo(destination: WelneTiaDestination) {
        when (destination) {
            is WelneTiaDestination.Home -> navigateToHome(destination)

            is WelneTiaDestination.UnsafeHome -> navigateToUnsafeHome(destination)

            is WelneTiaDestination.Search -> launchSearchActivity()
        }
    }

    private fun navigateToHome(destination: WelneTiaDestination.Home) {
        val intent = WelneTiaActivity.getIntent(
            activity = activity,
            extrasSelectedFilters = destination.selectedFilters.map {
                // Only each filter's name goes into the extras, so WelneTiaActivity receives plain
                // strings.
                it.name
            },
        )
        activity.startActivity(intent)
    }

    private fun navigateToUnsafeHome(destination: WelneTiaDestination.UnsafeHome) {
        val intent = WelneTiaActivity.getIntent(
            activity = activity,
            extrasSelectedFilters = destination.selectedFilterNames,
        )
        activity.startActivity(intent)
    }

    private fun launchSearchActivity() {
        // The launch() with no argument is the AndroidX extension for Unit launchers; if nothing
        // is registered, error throws an IllegalStateException with this message.
        resultLauncher?.launch()
            ?: error("ActivityResultCallback should be registered before launching the activity")
    }

    /**
     * Registers for a result from the nearby me search screen.
     *
     * @param callback The callback which should be called after receiving the result.
     * @see registerForActivityResult
     */
    fun registerForWelneTiaLocationResult(callback: (NavigationResult.WelneTiaLocation) -> Unit) {
        // SearchNearbyLocationContract turns the search screen's reply into a
        // SearchNearbyLocationContract.Result before dispatchLocationResult sees it.
        resultLauncher = activity.registerForActivityResult(SearchNearbyLocationContract()) { result ->
            dispatchLocationResult(callback, result)
        }
    }

    /**
     * Unregisters for a result from the nearby me search screen.
     * @see registerForWelneTiaLocationResult
     */
    fun unregisterForWelneTiaLocationResult() {
        resultLauncher?.unregister()
    }

    private fun dispatchLocationResult(
        callback: (NavigationResult.WelneTiaLocation) -> Unit,
        result: SearchNearbyLocationContract.Result,
    ) {
        // The safe cast yields null for every Result that is not Success, so a cancelled or failed
        // search reaches the callback as a null location.
        val resultLocation = (result as? SearchNearbyLocationContract.Result.Success)?.location
        callback(NavigationResult.WelneTiaLocation(location = resultLocation))
    }
}
