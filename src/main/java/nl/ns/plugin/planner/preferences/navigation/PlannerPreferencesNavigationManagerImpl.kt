/*
 * Handles planner-preference navigation from a FragmentActivity. The plain preferences screen is
 * started directly, while the change-travel-options flow goes through a result launcher so that an
 * edited travel request comes back. The launcher lives in a mutable field shared by register,
 * navigate and unregister, so registerForTravelPreferencesResult must run before navigating to
 * ChangeTravelOptions. Only successful results reach the callback, and failures are dropped
 * without notice.
 */
package nl.ns.plugin.planner.preferences.navigation

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.component.navigation.util.registerForActivityResultWrapper
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesActivity

internal class PlannerPreferencesNavigationManagerImpl(private val activity: FragmentActivity) :
    PlannerPreferencesNavigationManager {

    private var launcher: ActivityResultLauncher<Unit>? = null

    private fun dispatchTravelPrefsResult(
        callback: (NavigationResult.TravelPrefsChanged) -> Unit,
        result: ChangeTravelPreferences.Result
    ) {
        when (result) {
            is ChangeTravelPreferences.Result.Success -> {
                callback(NavigationResult.TravelPrefsChanged(result.travelRequest))
            }

            else -> return
        }
    }

    override fun navigateTo(destination: PlannerPreferencesDestination) {
        when (destination) {
            PlannerPreferencesDestination.TravelPreferences -> {
                val preferencesIntent = TravelPreferencesActivity.getIntent(activity)
                activity.startActivity(preferencesIntent)
            }

            PlannerPreferencesDestination.ChangeTravelOptions -> {
                // If nothing has been registered, the launcher is null and this throws
                // IllegalStateException.
                launcher?.launch()
                    ?: error("ActivityResultCallback should be registered before launching the activity")
            }
        }
    }

    override fun registerForTravelPreferencesResult(
        fragment: Fragment?,
        callback: (NavigationResult.TravelPrefsChanged) -> Unit
    ) {
        // Registering again replaces the stored launcher, and the previous one is not unregistered
        // here.
        launcher = registerForActivityResultWrapper(activity, fragment, ChangeTravelPreferences()) { result ->
            dispatchTravelPrefsResult(callback, result)
        }
    }

    override fun unregisterForTravelPreferencesResult() {
        launcher?.unregister()
    }
}
