/*
 * Builds deep-link intents from the context given at construction, one destination at a time.
 */
package nl.ns.feature.mijnns.mijnns.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.MyNSDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.feature.mijnns.mijnns.MijnNsActivity

/**
 * Only the MijnNS overview is reachable by a deep link; other destinations yield null.
 */
class MyNSDeeplinkIntentResolverImpl(private val context: Context) : MyNSDeeplinkIntentResolver {
    /**
     * The else branch makes any destination added later resolve to null until it gets its own
     * case.
     */
    override fun getDeeplinkIntent(destination: MijnNSDestination): Intent? =
        when (destination) {
            MijnNSDestination.MijnNS -> MijnNsActivity.getIntent(context)
            else -> null
        }
}
