/*
 * Lists the navigation targets as a sealed interface, so all cases are known at compile time and
 * an exhaustive when needs no else branch; object cases carry nothing, while data class cases
 * carry the cards, code, card number or error model.
 */
package nl.ns.plugin.cotraveldiscount.usecode.travelmethod

import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.plugin.cotraveldiscount.error.model.ErrorModel

internal sealed interface Navigation {
    data object CloseScreen : Navigation
    data object ExitFlow : Navigation
    data object MyNS : Navigation
    data object LoginScreen : Navigation
    data class CardSelectionScreen(val cards: List<EligibleCoTravelCodeCard>) : Navigation
    data class ConfigureCoTravelDiscountOrder(
        val coTravelDiscountCode: String,
    ) : Navigation

    data class DiscountActivatedScreen(val ovChipCardNumber: OVChipCardNumber) : Navigation
    data class ErrorScreen(val errorModel: ErrorModel) : Navigation
}
