/*
 * Starts SavedTravelsActivity from the supplied activity when asked to open the saved travels home
 * destination.
 */
package nl.ns.feature.savedtravels

import android.content.Intent
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.SavedTravelsDestination
import nl.ns.component.navigation.manager.SavedTravelsNavigationManager

internal class SavedTravelsNavigationManagerImpl(private val activity: ComponentActivity) : SavedTravelsNavigationManager {
    override fun navigateTo(destination: SavedTravelsDestination) {
        when (destination) {
            SavedTravelsDestination.Home -> startSavedTravelsActivity()
        }
    }

    private fun startSavedTravelsActivity() {
        // The explicit intent has no extras or flags, so the activity starts with its default
        // launch behaviour.
        val intent = Intent(activity, SavedTravelsActivity::class.java)
        activity.startActivity(intent)
    }
}
