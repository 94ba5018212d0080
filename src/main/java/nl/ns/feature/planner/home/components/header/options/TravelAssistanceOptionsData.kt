/*
 * Holds what the options show: the on/off flag, the chosen transfer time, an optional tool for
 * each of two slots, and the offered tools.
 */
package nl.ns.feature.planner.home.components.header.options

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.lib.travelassistance.settings.TransferTime

data class TravelAssistanceOptionsData(
    val enabled: Boolean = false,
    val transferTime: TransferTime,
    val supportTool1: TravelAssistanceSupportTool?,
    val supportTool2: TravelAssistanceSupportTool?,
    val supportTools: List<TravelAssistanceSupportTool>,
)
