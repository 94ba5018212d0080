/*
 * Turns a destination into an intent for opening the screen from a deep link. Only Home yields an
 * intent for WelneTiaActivity, and every other destination resolves to null.
 */
package nl.ns.feature.welnetia.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.component.navigation.deeplink.WelneTiaDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.feature.welnetia.WelneTiaActivity

@StabilityInferred(parameters = 0)
internal class WelneTiaDeeplinkIntentResolverImpl(
    private val context: Context,
) : WelneTiaDeeplinkIntentResolver {

    override fun getDeeplinkIntent(destination: WelneTiaDestination): Intent? {
        return when (destination) {
            is WelneTiaDestination.Home -> {
                // Home's selected filters are not forwarded here, so the intent carries only the
                // context.
                WelneTiaActivity.getIntent(context = context)
            }

            else -> {
                null
            }
        }
    }
}
