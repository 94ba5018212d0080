/*
 * Holds the travel assistance option values: an enabled flag (off by default), a transfer time,
 * two nullable support-tool slots and a support-tool list.
 */
package nl.ns.feature.planner.home.components

import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

data class TravelAssistanceOptionsData(
    val enabled: Boolean = false,
    val transferTime: TransferTime,
    val supportTool1: TravelAssistanceSupportTool?,
    val supportTool2: TravelAssistanceSupportTool?,
    val supportTools: List<TravelAssistanceSupportTool>,
)
