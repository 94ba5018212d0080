/*
 * Turns a decimal amount string into whole cents.
 */
package nl.ns.feature.addcard.usecase

import java.math.BigDecimal

internal class ConvertAmountToCents {

    operator fun invoke(amount: String): Int {
        val amountFormatted = amount.replace(",", ".")
        // "12,50" gives 1250; more than two decimals or an out-of-range value throws
        // ArithmeticException.
        return BigDecimal(amountFormatted).movePointRight(2).intValueExact()
    }
}
