/*
 * Copies the selected support tools from the stored travel assistance feature into the two
 * settings slots. The first selected tool goes to slot one, the second to slot two, and any
 * further selected tools are dropped.
 */
package nl.ns.lib.travelassistance.settings

import nl.ns.framework.account.legacy.MijnNsPreferences

class SyncPasSupportTools(
    private val mijnNsPreferences: MijnNsPreferences,
    private val travelAssistanceSettings: TravelAssistanceSettings,
) {
    operator fun invoke() {
        // With no stored feature, nothing changes and both slots keep their old values.
        mijnNsPreferences.getTravelAssistanceFeature()?.let { feature ->
            val activeHulpmiddel = feature.supportTools

            // Both slots are cleared first so a tool that has since been deselected does not
            // linger; with one selected tool, slot two ends null.
            travelAssistanceSettings.supportTool1 = null
            travelAssistanceSettings.supportTool2 = null

            val activeHulpmiddelen = activeHulpmiddel.filter { supportTool ->
                supportTool.selected
            }

            if (activeHulpmiddelen.isNotEmpty()) {
                travelAssistanceSettings.supportTool1 = activeHulpmiddelen[0]
                if (activeHulpmiddelen.size > 1) {
                    travelAssistanceSettings.supportTool2 = activeHulpmiddelen[1]
                }
            }
        }
    }
}
