/*
 * Turns a web flow destination into an Intent by delegating to WebFlowActivity with the
 * destination's URL, using the Context given when the resolver is built.
 */
package nl.ns.feature.webflow.navigation

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.WebFlowDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.feature.webflow.WebFlowActivity

internal class WebFlowDeeplinkIntentResolverImpl(
    private val context: Context,
) : WebFlowDeeplinkIntentResolver {
    override fun getDeeplinkIntent(destination: WebFlowDestination): Intent? {
        return WebFlowActivity.createDeeplinkIntent(context, destination.url)
    }
}
