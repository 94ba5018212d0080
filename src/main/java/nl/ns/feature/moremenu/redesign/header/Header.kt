/*
 * Defines the section headers of the more menu. Each subtype gives one fixed localized title
 * resource. CardsHeader is the only subtype that can carry a link.
 */
package nl.ns.feature.moremenu.redesign.header

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

sealed class Header(val title: ResString, val link: HeaderLink? = null) {
    data object AccountHeader : Header(title = ResString.ResId(R.string.more_menu_header_account))

    /**
     * The constructor's headerLink is forwarded into the base link property. Equality and copy on
     * this data class only see headerLink.
     */
    data class CardsHeader(val headerLink: HeaderLink? = null) : Header(
        title = ResString.ResId(R.string.more_menu_header_cards),
        link = headerLink,
    )

    data object DoorToDoorHeader : Header(title = ResString.ResId(R.string.more_menu_header_door_to_door))

    data object HelpHeader : Header(title = ResString.ResId(R.string.more_menu_header_help))

    data object OtherHeader : Header(title = ResString.ResId(R.string.more_menu_header_other))

    data object TicketsHeader : Header(title = ResString.ResId(R.string.more_menu_header_tickets))
}
