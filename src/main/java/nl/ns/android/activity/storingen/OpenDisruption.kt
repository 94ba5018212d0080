/*
 * Opens disruption screens. A Verstoring's Type is mapped to a DisruptionType, which picks the
 * detail activity whose intent is built and then started. A separate helper builds the intent for
 * the overview screen. Every function is a @JvmStatic companion member, so Java callers can use
 * them without an instance.
 */
package nl.ns.android.activity.storingen

import android.content.Context
import android.content.Intent
import nl.ns.feature.disruptions.calamity.CalamityDetailActivity
import nl.ns.feature.disruptions.disruption.DisruptionDetailActivity
import nl.ns.feature.disruptions.main.MainDisruptionsActivity
import nl.ns.feature.disruptions.maintenance.MaintenanceDetailActivity
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring
import nl.ns.lib.disruption.domain.model.DisruptionType

class OpenDisruption {
    companion object {

        @JvmStatic
        fun detailActivity(context: Context, verstoring: Verstoring?) {
            // A null verstoring is ignored silently and no activity is started.
            if (verstoring == null) {
                return
            }
            // Storing maps to the disruption screen and werkzaamheid to maintenance. All message
            // priorities and evenement share the calamity screen, and UNKNOWN or a missing type
            // yields null, so nothing is opened.
            val type = when (verstoring.type) {
                Type.STORING -> DisruptionType.DISRUPTION
                Type.MELDING_PRIO_1, Type.MELDING_PRIO_2, Type.MELDING_PRIO_3, Type.EVENEMENT -> DisruptionType.CALAMITY
                Type.WERKZAAMHEID -> DisruptionType.MAINTENANCE
                Type.UNKNOWN, null -> null
            }
            type?.let { detailActivity(context, it, verstoring.id) }
        }

        @JvmStatic
        fun detailActivity(context: Context, disruptionType: DisruptionType, id: String) {
            context.startActivity(detailActivityIntent(context, disruptionType, id))
        }

        @JvmStatic
        fun detailActivityIntent(context: Context, disruptionType: DisruptionType, id: String): Intent {
            // This when covers every DisruptionType with no else branch, so a new type is a
            // compile error here until it is given a screen.
            return when (disruptionType) {
                DisruptionType.MAINTENANCE -> MaintenanceDetailActivity.getIntent(context = context, id = id)
                DisruptionType.DISRUPTION -> DisruptionDetailActivity.getIntent(context = context, id = id)
                DisruptionType.CALAMITY -> CalamityDetailActivity.getIntent(context = context, id = id)
            }
        }

        @JvmStatic
        fun overviewActivityIntent(context: Context): Intent {
            return Intent(context, MainDisruptionsActivity::class.java)
        }
    }
}
