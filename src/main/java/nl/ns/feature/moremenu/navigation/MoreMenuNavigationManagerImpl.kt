/*
 * Maps more-menu destinations to activity launches from the activity passed in at construction.
 */
package nl.ns.feature.moremenu.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.component.navigation.manager.MoreMenuNavigationManager
import nl.ns.feature.moremenu.activity.MoreMenuActivity

/**
 * Starts the more-menu screen from the given activity.
 */
class MoreMenuNavigationManagerImpl(
    private val activity: ComponentActivity,
) : MoreMenuNavigationManager {

    override fun navigateTo(destination: MoreMenuDestination) {
        when (destination) {
            // Home starts MoreMenuActivity with a plain explicit intent; no flags or extras are
            // added.
            MoreMenuDestination.Home -> activity.startActivity(Intent(activity, MoreMenuActivity::class.java))
        }
    }
}
