/*
 * Formats amounts given in cents as Dutch-style euro strings. The Int overloads convert to
 * BigInteger and delegate. Every variant goes through formatNoSymbol, which divides by 100 and
 * formats with an nl-NL currency formatter whose symbol has been blanked. The prefixed variants
 * then put the euro sign, with the chosen spacing, in front. The mutable displayZeros flag changes
 * the output for zero and negative amounts.
 */
package nl.ns.component.common.util.formatting

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CurrencyFormatter {
    private val numberFormat: NumberFormat = createFormatter()
    /**
     * When false, zero and negative amounts render "-,--"; when true, they render "0,00".
     */
    var displayZeros = false

    private fun createFormatter(): NumberFormat {
        // The cast exposes the symbols so the currency symbol can be blanked, leaving only the
        // number and the locale's separators.
        val formatter = NumberFormat.getCurrencyInstance(Locale("nl", "NL")) as DecimalFormat
        val symbols = formatter.decimalFormatSymbols
        symbols.currencySymbol = ""
        formatter.decimalFormatSymbols = symbols
        return formatter
    }

    fun format(amountInCents: Int?) = format(amountInCents?.toBigInteger())
    fun formatNoSymbol(amountInCents: Int?) = formatNoSymbol(amountInCents?.toBigInteger())
    fun formatWithExtraSpace(amountInCents: Int?, numberOfSpaces: Int) =
        formatWithExtraSpace(amountInCents?.toBigInteger(), numberOfSpaces)
    fun formatWithSeparator(amountInCents: Int?, separator: Char = '\u00A0') =
        formatWithSeparator(amountInCents?.toBigInteger(), separator)

    /**
     * A null amount gives just "€", because formatNoSymbol returns "".
     */
    fun format(amountInCents: BigInteger?) = "\u20AC${formatNoSymbol(amountInCents)}"

    fun formatNoSymbol(amountInCents: BigInteger?): String {
        if (amountInCents == null) return ""
        // Negative amounts are never shown as negative; for example, -50 gives "-,--" or "0,00".
        if (amountInCents <= BigInteger.ZERO) return if (displayZeros) "0,00" else "-,--"
        val decimalAmount = BigDecimal(amountInCents).setScale(2)
        val decimalAmountInCents = BigDecimal.valueOf(100).setScale(2)
        // Example: 123456 cents becomes 123456.00 / 100.00 = 1234.56, which is formatted as
        // "1.234,56".
        var amount = decimalAmount.divide(decimalAmountInCents, RoundingMode.HALF_EVEN)

        var formattedAmount = numberFormat.format(amount)
            .trim() // remove surrounding whitespace
        if (formattedAmount[0] == '\u00A0') // a leading non-breaking space may remain
            formattedAmount = formattedAmount.substring(1)
        return formattedAmount
    }

    fun formatWithExtraSpace(amountInCents: BigInteger?, numberOfSpaces: Int): String {
        // A zero or negative numberOfSpaces adds no spaces. For example, 2 spaces with 1234 cents
        // gives "€", two U+00A0, then "12,34".
        val spaces = buildString {
            append("\u20AC")
            repeat(numberOfSpaces) { append('\u00A0') }
        }
        return spaces + formatNoSymbol(amountInCents)
    }

    fun formatWithSeparator(amountInCents: BigInteger?, separator: Char = '\u00A0') =
        "\u20AC$separator${formatNoSymbol(amountInCents)}"
}
