/*
 * Builds deeplink intents for planner-preference destinations using the injected Context.
 * TravelPreferences maps to the preferences activity intent, and every other destination yields
 * null.
 */
package nl.ns.plugin.planner.preferences.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.TravelPreferencesDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesActivity

internal class TravelPreferencesDeeplinkIntentResolverImpl(
    private val context: Context
) : TravelPreferencesDeeplinkIntentResolver {
    override fun getDeeplinkIntent(destination: PlannerPreferencesDestination): Intent? =
        when (destination) {
            PlannerPreferencesDestination.TravelPreferences -> {
                TravelPreferencesActivity.getIntent(context)
            }

            else -> null
        }
}
