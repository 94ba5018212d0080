/*
 * Opens the saved travels screen from the held activity; Home is the only destination handled.
 */
package nl.ns.android.navigation.managers

import android.content.Intent

import androidx.activity.ComponentActivity

import nl.ns.feature.savedtravels.SavedTravelsActivity
import nl.ns.component.navigation.destinations.SavedTravelsDestination

internal class SavedTravelsNavigationManager(
    private val activity: ComponentActivity,
) {
    fun navigateTo(destination: SavedTravelsDestination) {
        // A new SavedTravelsDestination case must get its own branch here.
        when (destination) {
            SavedTravelsDestination.Home -> {
                val intent = Intent(activity, SavedTravelsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
