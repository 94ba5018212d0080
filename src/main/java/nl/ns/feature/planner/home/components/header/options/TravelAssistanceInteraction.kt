/*
 * Declares the callbacks the travel assistance options raise: toggling, picking a transfer time,
 * opening bookings, and choosing a tool for either of two slots.
 */
package nl.ns.feature.planner.home.components.header.options

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.lib.travelassistance.settings.TransferTime

interface TravelAssistanceInteraction {
    fun onTravelAssistanceToggled(toggled: Boolean)

    fun onTravelAssistanceTravelTimeClick(time: TransferTime)

    fun onTravelAssistanceBookingsClick()

    fun onTravelAssistanceTool1Click(tool: TravelAssistanceSupportTool)

    fun onTravelAssistanceTool2Click(tool: TravelAssistanceSupportTool)
}
