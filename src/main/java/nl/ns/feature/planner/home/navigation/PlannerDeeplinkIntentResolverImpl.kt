/*
 * Turns a travel-planner deeplink destination into an Intent that opens TravelPlannerActivity.
 * Only the Home destination is handled; every other destination yields null.
 */
package nl.ns.feature.planner.home.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.PlannerDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.feature.planner.home.TravelPlannerActivity

class PlannerDeeplinkIntentResolverImpl(private val context: Context) : PlannerDeeplinkIntentResolver {
    /**
     * Returns null for anything other than Home, so callers must be ready to treat the deeplink as
     * unresolved.
     */
    override fun getDeeplinkIntent(destination: TravelPlannerDestination): Intent? =
        when (destination) {
            is TravelPlannerDestination.Home ->
                TravelPlannerActivity.getIntent(
                    context = context,
                    travelRequest = destination.travelRequest,
                    destination =
                        if (destination.travelRequest != null) {
                            // A travel request is present, so the activity opens straight on the
                            // trip; for example, a Home with a request maps to Trip.
                            TravelPlannerNavigationDestination.Trip
                        } else {
                            // Without a request the activity opens on its default screen.
                            TravelPlannerNavigationDestination.None
                        },
                )

            else -> null
        }
}
