/*
 * Maps each DirectContactDestination to the screen that handles it, launching from the activity
 * given at construction.
 */
package nl.ns.feature.directcontact.navigation

import android.content.Intent
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.DirectContactDestination
import nl.ns.component.navigation.manager.DirectContactNavigationManager
import nl.ns.feature.directcontact.reportdisturbance.ReportDisturbanceActivity
import nl.ns.feature.directcontact.travelassistance.TravelAssistanceContactActivity

internal class DirectContactNavigationManagerImpl(
    private val activity: ComponentActivity,
) : DirectContactNavigationManager {

    override fun navigateTo(destination: DirectContactDestination) {
        when (destination) {
            // Report disturbance is opened with a plain explicit intent and no extras.
            DirectContactDestination.ReportDisturbance ->
                activity.startActivity(
                    Intent(activity, ReportDisturbanceActivity::class.java),
                )

            // Travel assistance hands launching to the target activity's own navigateTo helper
            // rather than building the intent here.
            DirectContactDestination.TravelAssistanceContact -> {
                TravelAssistanceContactActivity.navigateTo(activity)
            }
        }
    }
}
