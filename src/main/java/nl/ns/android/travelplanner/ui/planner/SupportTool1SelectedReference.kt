/*
 * A callback that passes the selected TravelAssistanceSupportTool to
 * TravelPlannerViewModel.onSupportTool1Selected, the first of two support-tool handlers.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

class SupportTool1SelectedReference(private val receiver: TravelPlannerViewModel):
    (TravelAssistanceSupportTool) -> Unit {
        override fun invoke(p1: TravelAssistanceSupportTool) = receiver.onSupportTool1Selected(p1)
    }
