/*
 * One-to-one copy of a booking response's support tool into the account model, with no defaults or
 * checks.
 */
package nl.ns.lib.travelassistance.settings

import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceSupportToolResponse

/**
 * Maps a support tool of a booking response to the account model's support tool.
 */
internal class TravelAssistanceSupportToolMapper {
    /**
     * A field added to either type has to be copied here by hand.
     */
    fun map(data: TravelAssistanceSupportToolResponse): TravelAssistanceSupportTool =
        TravelAssistanceSupportTool(
            id = data.id,
            name = data.name,
            selected = data.selected,
            code = data.code,
        )
}
