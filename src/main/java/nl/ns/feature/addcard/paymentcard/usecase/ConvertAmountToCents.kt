/*
 * Converts an amount string that uses a comma or period decimal separator into integer cents, so
 * "12,5" becomes 1250.
 */
package nl.ns.feature.addcard.paymentcard.usecase

import java.math.BigDecimal

class ConvertAmountToCents {

    operator fun invoke(amount: String): Int {
        val periodDecimalAmount = amount.replace(",", ".")

        return BigDecimal(periodDecimalAmount)
            .movePointRight(2)
            .intValueExact()
    }
}
