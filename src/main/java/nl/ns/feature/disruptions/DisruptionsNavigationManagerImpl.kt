/*
 * Navigates to a disruptions destination by asking the resolver for its Intent and starting that
 * Intent from the injected context.
 */
package nl.ns.feature.disruptions

import android.content.Context
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.manager.DisruptionsNavigationManager

class DisruptionsNavigationManagerImpl(
    private val context: Context,
    private val disruptionsDeeplinkIntentResolver: DisruptionsDeeplinkIntentResolver
) : DisruptionsNavigationManager {
    override fun navigateTo(destination: DisruptionsDestination) {
        val intent = disruptionsDeeplinkIntentResolver.getDeeplinkIntent(destination)
        // Resolving and starting happen in one call, so callers never handle the Intent
        // themselves.
        context.startActivity(intent)
    }
}
