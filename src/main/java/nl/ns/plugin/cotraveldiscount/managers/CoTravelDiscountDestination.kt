/*
 * Sealed navigation targets; the order-processing target carries card number and type.
 */
package nl.ns.plugin.cotraveldiscount.managers

sealed interface CoTravelDiscountDestination : Destination {
    data class ProcessOrderDestination(
        val ovChipCardNumber: String,
        val cardType: String,
    ): CoTravelDiscountDestination
}
