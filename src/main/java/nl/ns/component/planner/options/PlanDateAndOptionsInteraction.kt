/*
 * Callbacks that PlanDateAndOptions calls for date taps, options taps and dismissed feature tips.
 */
package nl.ns.component.planner.options

import nl.ns.lib.mivatec.domain.tooltip.FeatureTip

interface PlanDateAndOptionsInteraction {
    fun onDateClick()

    fun onOptionsClick()

    fun onFeatureTipDismissed(tip: FeatureTip)
}
