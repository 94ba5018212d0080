/*
 * The two outcomes of loading the give-or-receive screen: an overview screen or an update screen.
 * Because the interface is sealed, callers can match on them exhaustively.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountUpdateScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen

sealed interface GetGiveOrReceiveResult {

    data class GiveOrReceiveOverview(val screen: GiveOrReceiveDiscountScreen) :
        GetGiveOrReceiveResult

    data class GiveOrReceiveUpdate(val screen: GiveOrReceiveCoTravelDiscountUpdateScreen) :
        GetGiveOrReceiveResult
}
