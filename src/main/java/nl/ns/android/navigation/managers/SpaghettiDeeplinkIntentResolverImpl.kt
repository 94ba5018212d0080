/*
 * Turns each destination among the older screens into the intent that opens it, built from the
 * stored context.
 */
package nl.ns.android.navigation.managers

import android.content.Context
import android.content.Intent
import nl.ns.android.activity.news.NewsListActivity
import nl.ns.component.navigation.deeplink.SpaghettiDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.feature.settings.SettingsActivity
import nl.ns.feature.trainradar.TrainRadarActivity

/**
 * Every spaghetti destination is a screen without arguments, so each maps to one intent.
 */
internal class SpaghettiDeeplinkIntentResolverImpl(private val context: Context) : SpaghettiDeeplinkIntentResolver {
    override fun getDeeplinkIntent(destination: SpaghettiDestination): Intent =
        when (destination) {
            SpaghettiDestination.Settings -> SettingsActivity.getIntent(context)
            SpaghettiDestination.News -> Intent(context, NewsListActivity::class.java)
            SpaghettiDestination.TrainRadar -> TrainRadarActivity.getIntent(context)
        }
}
