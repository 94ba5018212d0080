/*
 * Splits a card number into space-separated four-character groups; null yields "".
 */
package nl.ns.component.common.util.formatting

object OvChipCardNumberFormatter {

    fun format(cardNumber: String?): String {
        return cardNumber?.chunked(4)?.joinToString(" ") ?: ""
    }
}
