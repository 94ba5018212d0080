/*
 * Turns a saved travels deeplink destination into an explicit Intent for SavedTravelsActivity,
 * built with the injected context.
 */
package nl.ns.feature.savedtravels

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.SavedTravelsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.SavedTravelsDestination

internal class SavedTravelsDeeplinkIntentResolverImpl(private val context: Context) :
    SavedTravelsDeeplinkIntentResolver {
    /**
     * Only Home produces an Intent. Any other destination returns null, so callers must handle a
     * missing intent.
     */
    override fun getDeeplinkIntent(destination: SavedTravelsDestination): Intent? =
        when (destination) {
            SavedTravelsDestination.Home -> Intent(context, SavedTravelsActivity::class.java)
            else -> null
        }
}
