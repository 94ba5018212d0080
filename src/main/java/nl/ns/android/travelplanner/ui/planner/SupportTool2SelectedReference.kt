/*
 * A callback that passes the selected TravelAssistanceSupportTool to
 * TravelPlannerViewModel.onSupportTool2Selected; it matches SupportTool1SelectedReference except
 * for the method it calls.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

class SupportTool2SelectedReference(private val receiver: TravelPlannerViewModel):
    (TravelAssistanceSupportTool) -> Unit {
        override fun invoke(p1: TravelAssistanceSupportTool) = receiver.onSupportTool2Selected(p1)
    }
