/*
 * Read-write contract for the stored assistance choices; implementations decide how assignments
 * persist.
 */
package nl.ns.lib.travelassistance.settings

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

/**
 * The traveller's stored travel assistance choices: up to two support tools and the extra transfer
 * time. A null tool is an empty slot.
 */
interface TravelAssistanceSettings {
    /**
     * Assigning null empties that slot.
     */
    var supportTool1: TravelAssistanceSupportTool?
    var supportTool2: TravelAssistanceSupportTool?
    var transferTime: TransferTime
}
