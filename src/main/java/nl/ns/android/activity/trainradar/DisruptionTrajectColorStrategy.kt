/*
 * Picks a line colour for a journey leg, returning the colour resource resolved to an int through
 * ContextCompat so that it follows the context's theme and configuration.
 */
package nl.ns.android.activity.trainradar

import android.content.Context

import androidx.core.content.ContextCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.spoorkaart.util.TrajectColorStrategy
import nl.ns.android.service.backendapis.reisinfo.domain.Leg

class DisruptionTrajectColorStrategy : TrajectColorStrategy {
    override fun getColor(context: Context, leg: Leg): Int {
        val color =
            if (leg.disruption.isPresent || leg.maintenance.isPresent) {
                colorDisruption
            } else {
                colorNormal
            }
        return ContextCompat.getColor(context, color)
    }

    override fun getColor(context: Context): Int {
        return ContextCompat.getColor(context, colorNormal)
    }

    private val colorNormal = R.color.ns_new_blue
    private val colorDisruption = R.color.ns_rood
}
