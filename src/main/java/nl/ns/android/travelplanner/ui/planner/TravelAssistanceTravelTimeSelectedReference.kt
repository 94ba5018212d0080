/*
 * A callback that passes the chosen TransferTime to
 * TravelPlannerViewModel.onTravelAssistanceTravelTimeSelected without changing it.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.lib.travelassistance.settings.TransferTime

class TravelAssistanceTravelTimeSelectedReference(private val receiver: TravelPlannerViewModel):
    (TransferTime) -> Unit {
        override fun invoke(p1: TransferTime) = receiver.onTravelAssistanceTravelTimeSelected(p1)
    }
