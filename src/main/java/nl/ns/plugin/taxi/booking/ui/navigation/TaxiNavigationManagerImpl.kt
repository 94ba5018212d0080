/*
 * Turns taxi navigation requests into screen launches, starting each new activity from the
 * ComponentActivity passed in.
 */
package nl.ns.plugin.taxi.booking.ui.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewActivity

/**
 * The held activity both builds the Intent and starts the new screen from it.
 */
class TaxiNavigationManagerImpl(
    private val activity: ComponentActivity
) : TaxiNavigationManager {
    /**
     * A ServicesOverview destination opens ServicesOverviewActivity.
     */
    override fun navigateTo(destination: TaxiDestination) {
        when (destination) {
            is TaxiDestination.ServicesOverview -> activity.startActivity(ServicesOverviewActivity.getIntent(activity))
        }
    }
}
