/*
 * Models the destinations of the co-travel discount flow as a closed set: targets needing no data
 * are singleton objects, and the rest are data classes holding the inputs for their screen, so a
 * when over Navigation can cover every case without an else branch.
 */
package nl.ns.feature.cotraveldiscount.usecode.travelmethod

import nl.ns.feature.cotraveldiscount.error.model.ErrorModel
import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.EligibleCoTravelCodeCard
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber

sealed interface Navigation {

    data object CloseScreen : Navigation
    data object LoginScreen : Navigation
    data object MyNS : Navigation
    data object ExitFlow : Navigation

    /**
     * Data class equality compares every constructor field, so two instances with equal values are
     * interchangeable.
     */
    data class BuyCoTravelDiscountEticketFlow(
        val activeDiscountCode: String,
        val discountCodeDescription: ResString,
        val codeActivationsLeft: Int,
    ) : Navigation

    data class CardSelectionScreen(
        val cards: List<EligibleCoTravelCodeCard>,
    ) : Navigation

    data class DiscountActivatedScreen(
        val ovChipCardNumber: OVChipCardNumber,
    ) : Navigation

    data class ErrorScreen(
        val errorModel: ErrorModel,
    ) : Navigation

    data class ConfigureCoTravelDiscountOrder(
        val coTravelDiscountCode: String,
    ) : Navigation
}
