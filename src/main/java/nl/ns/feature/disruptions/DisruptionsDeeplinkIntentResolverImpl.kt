/*
 * Maps a disruptions destination to the Intent that opens it. The overview goes to the main
 * disruptions activity. A detail destination is routed by its disruption type to the matching
 * detail activity, which receives the destination's id.
 */
package nl.ns.feature.disruptions

import android.content.Context
import android.content.Intent
import nl.ns.component.navigation.deeplink.DisruptionsDeeplinkIntentResolver
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.feature.disruptions.calamity.CalamityDetailActivity
import nl.ns.feature.disruptions.disruption.DisruptionDetailActivity
import nl.ns.feature.disruptions.main.MainDisruptionsActivity
import nl.ns.feature.disruptions.maintenance.MaintenanceDetailActivity
import nl.ns.lib.disruption.domain.model.DisruptionType

class DisruptionsDeeplinkIntentResolverImpl(private val context: Context) : DisruptionsDeeplinkIntentResolver {

    override fun getDeeplinkIntent(destination: DisruptionsDestination): Intent? = when (destination) {
        is DisruptionsDestination.Overview -> Intent(context, MainDisruptionsActivity::class.java)
        is DisruptionsDestination.Detail -> {
            // This when is the value of an expression and has no else branch, so a new
            // DisruptionType stops compiling until a screen is chosen for it here.
            when (destination.type) {
                DisruptionType.MAINTENANCE -> MaintenanceDetailActivity.getIntent(context, destination.id)
                DisruptionType.DISRUPTION -> DisruptionDetailActivity.getIntent(context, destination.id)
                DisruptionType.CALAMITY -> CalamityDetailActivity.getIntent(context, destination.id)
            }
        }
    }
}
