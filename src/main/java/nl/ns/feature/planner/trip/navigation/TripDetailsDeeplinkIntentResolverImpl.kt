/*
 * Turns a trip-details deeplink destination into an Intent that opens TripDetailsActivity, or into
 * null when that destination has no screen.
 */
package nl.ns.feature.planner.trip.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.TripDetailsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.feature.planner.trip.TripDetailsActivity

class TripDetailsDeeplinkIntentResolverImpl(
    private val context: Context
) : TripDetailsDeeplinkIntentResolver {
    /**
     * Only Home produces an intent, built from its navArgs; any other destination, such as
     * MapsRoute, returns null so the caller can handle it another way.
     */
    override fun getDeeplinkIntent(destination: TripDetailsDestination): Intent? {
        return when (destination) {
            is TripDetailsDestination.Home -> TripDetailsActivity.getIntent(context, destination.navArgs)
            else -> null
        }
    }
}
