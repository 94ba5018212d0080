/*
 * Outcome of giving a co-travel discount: either a successful screen to continue with, or a
 * give-or-receive screen representing the error case.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

import nl.ns.plugin.cotraveldiscount.domain.GiveDiscountSuccessfulScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen

sealed interface GiveCoTravelDiscountResult {

    data class GiveCoTravelDiscountProceed(
        val screen: GiveDiscountSuccessfulScreen
    ) : GiveCoTravelDiscountResult

    data class GiveCoTravelDiscountError(
        val screen: GiveOrReceiveDiscountScreen
    ) : GiveCoTravelDiscountResult
}
