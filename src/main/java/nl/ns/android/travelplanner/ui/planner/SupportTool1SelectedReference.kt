package nl.ns.android.travelplanner.ui.planner

import nl.ns.lib.travelassistance.settings.TravelAssistanceSupportTool

/**
 * Routes a chosen support tool to the first slot through onSupportTool1Selected.
 */
class SupportTool1SelectedReference(private val receiver: TravelPlannerViewModel):
    (TravelAssistanceSupportTool) -> Unit {
        override fun invoke(p1: TravelAssistanceSupportTool) = receiver.onSupportTool1Selected(p1)
    }
