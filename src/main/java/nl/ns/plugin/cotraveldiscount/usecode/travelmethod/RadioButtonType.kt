/*
 * Lists the two travel-method choices. Each one pairs a resource-backed title and subtext, which
 * RadioButton resolves into the card's label and help text.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.R

internal enum class RadioButtonType(
    internal val title: ResString,
    internal val subtext: ResString,
) {
    E_TICKET(
        title = ResString.ResId(R.string.co_travel_discount_travel_selection_eticket_radio_button_title),
        subtext = ResString.ResId(R.string.co_travel_discount_travel_selection_eticket_radio_button_subtext),
    ),
    FLEX_SEASON_TICKET(
        title = ResString.ResId(R.string.co_travel_discount_travel_selection_flex_radio_button_title),
        subtext = ResString.ResId(R.string.co_travel_discount_travel_selection_flex_radio_button_subtext),
    ),
    ;
}
