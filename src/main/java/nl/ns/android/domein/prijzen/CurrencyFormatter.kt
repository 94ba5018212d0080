/*
 * Turns an amount in cents into a price string: formatNoSymbol divides by 100 and formats it with
 * the default locale's currency format, whose symbol is blanked in init, and format and
 * formatWithSpace put a euro sign in front, without or with a space. Zero is shown either as
 * "0,00" or as a resource text, depending on isDisplayZeros.
 */
package nl.ns.android.domein.prijzen

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import nl.ns.android.activity.R
import nl.ns.android.util.ResourceProvider
import nl.ns.commonandroid.util.formatting.Formatter

const val NON_BREAKING_SPACE = 160

class CurrencyFormatter(private val resourceProvider: ResourceProvider) : Formatter<BigDecimal> {
    private val currencySymbol = "€"
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

    /**
     * When false, a zero amount shows the R.string.prijs_empty text instead of "0,00".
     */
    var isDisplayZeros = false
        set(value) {
            field = value
        }

    init {
        // The symbol is added by the callers, so the number format itself must not print one
        val decimalFormatSymbols = (currencyFormat as DecimalFormat).decimalFormatSymbols
        decimalFormatSymbols.currencySymbol = ""
        currencyFormat.decimalFormatSymbols = decimalFormatSymbols
    }

    fun formatNoSymbol(amountInCents: BigDecimal?): String {
        if (amountInCents == null) {
            return ""
        }

        // compareTo is used rather than equals so that zero at any scale, such as 0.00, counts as
        // zero.
        if (BigDecimal.ZERO.compareTo(amountInCents) == 0) {
            return if (isDisplayZeros) {
                "0,00"
            } else {
                resourceProvider.getString(R.string.prijs_empty)
            }
        } else {
            // Dividing by 100 always ends, so no rounding mode is needed; for example, 1250
            // becomes 12.5 before it is formatted.
            val amount = amountInCents.divide(BigDecimal(100))
            var trimmedAmount = currencyFormat.format(amount).trim()
            // Drop the separator that is left where the currency symbol used to be
            if (trimmedAmount[0].toInt() == NON_BREAKING_SPACE) {
                trimmedAmount = trimmedAmount.substring(1)
            }
            return trimmedAmount
        }
    }

    fun formatWithSpace(amount: BigDecimal?): String {
        return "$currencySymbol ${formatNoSymbol(amount)}"
    }

    /**
     * A null amount yields only the euro sign, because formatNoSymbol returns an empty string for
     * null.
     */
    override fun format(amountInCents: BigDecimal?): String {
        return "$currencySymbol${formatNoSymbol(amountInCents)}"
    }
}
