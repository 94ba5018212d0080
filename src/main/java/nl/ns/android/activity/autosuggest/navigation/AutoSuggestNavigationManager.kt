/*
 * Connects an activity to the auto-suggest screen through the AndroidX Activity Result API. A
 * caller first registers a callback, which stores a launcher built on GetAutoSuggestLocation.
 * navigateTo then turns an AutoSuggest destination into an AutoSuggestRequest and launches it with
 * that launcher. Only Success results reach the callback, wrapped as AutoSuggestLocationSelected.
 */
package nl.ns.android.activity.autosuggest.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import nl.ns.android.activity.autosuggest.contracts.AutoSuggestRequest
import nl.ns.android.activity.autosuggest.contracts.GetAutoSuggestLocation
import nl.ns.component.navigation.destinations.AutoSuggestDestination
import nl.ns.component.navigation.destinations.AutoSuggestDestination.AutoSuggest
import nl.ns.component.navigation.results.NavigationResult

class AutoSuggestNavigationManager(private val activity: ComponentActivity) {

    private var autoSuggestLauncher: ActivityResultLauncher<AutoSuggestRequest>? = null

    /**
     * error() throws IllegalStateException while no launcher is stored, so registration must
     * happen before any navigation.
     */
    fun navigateTo(destination: AutoSuggestDestination) = when (destination) {
        is AutoSuggest -> autoSuggestLauncher?.launch(destination.toRequest())
            ?: error("ActivityResultCallback should be registered before launching the activity")
    }

    fun registerForAutoSuggestLocationResult(
        callback: (NavigationResult.AutoSuggestLocationSelected) -> Unit
    ) {
        // AndroidX only accepts registration before the activity is STARTED, so call this during
        // early setup; calling it again replaces the stored launcher.
        autoSuggestLauncher = activity.registerForActivityResult(
            GetAutoSuggestLocation()
        ) {
            if (it is GetAutoSuggestLocation.Result.Success) {
                callback(
                    NavigationResult.AutoSuggestLocationSelected(
                        selectedLocation = it.selectedLocation,
                        searchType = it.searchType
                    )
                )
            }
        }
    }

    fun unregisterForAutoSuggestLocationResult() {
        autoSuggestLauncher?.unregister()
    }

    private fun AutoSuggest.toRequest() = AutoSuggestRequest(
        searchType = searchType,
        filter = filter
    )
}
