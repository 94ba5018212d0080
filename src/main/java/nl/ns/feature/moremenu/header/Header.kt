/*
 * Models menu section headers as a sealed hierarchy. Each subtype fixes a localized title
 * resource, and only CardsHeader can carry an optional HeaderLink, which it passes on as the base
 * link. Every other header has a null link.
 */
package nl.ns.feature.moremenu.header

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

internal sealed class Header(val title: ResString, val link: HeaderLink? = null) {
    data class CardsHeader(val headerLink: HeaderLink? = null) : Header(ResString.ResId(R.string.more_menu_header_cards), headerLink)
    data object AccountHeader : Header(ResString.ResId(R.string.more_menu_header_account))
    data object TicketsHeader : Header(ResString.ResId(R.string.more_menu_header_tickets))
    data object DoorToDoorHeader : Header(ResString.ResId(R.string.more_menu_header_door_to_door))
    data object OtherHeader : Header(ResString.ResId(R.string.more_menu_header_other))
    data object HelpHeader : Header(ResString.ResId(R.string.more_menu_header_help))
}
