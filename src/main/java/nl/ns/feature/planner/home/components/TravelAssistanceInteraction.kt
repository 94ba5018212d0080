/*
 * Bundles the callbacks for the travel assistance controls: transfer time, two support-tool slots
 * and the on/off toggle. Each defaults to a no-op, so callers can supply only some.
 */
package nl.ns.feature.planner.home.components

import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

data class TravelAssistanceInteraction(
    val onTravelAssistanceTravelTimeClick: (TransferTime) -> Unit = {},
    val onTravelAssistanceTool1Click: (TravelAssistanceSupportTool) -> Unit = {},
    val onTravelAssistanceTool2Click: (TravelAssistanceSupportTool) -> Unit = {},
    val onTravelAssistanceToggled: (Boolean) -> Unit = {},
)
