/*
 * Cleans free-typed amount text into digits with at most one comma and two decimals. For example,
 * "1.234,567" becomes "1,234,567", then "1,234567", then "1,23".
 */
package nl.ns.feature.addcard.paymentcard.usecase

class ParseAmountInput {

    operator fun invoke(amount: String): String {
        // Periods turn into commas and every other non-digit is dropped. If the result is a lone
        // comma, it collapses to an empty string.
        val digitsOnly = amount
            .replace(".", ",")
            .filter { it == ',' || it.isDigit() }
            .let { if (it.length == 1 && it[0] == ',') "" else it }

        val onlyFirstComma = digitsOnly
            .filter { it == ',' }
        // Only the first comma is kept. Later commas are removed, so their digits join the
        // fractional part.
        val toMax2DecimalPlaces = if (onlyFirstComma.length > 1) {
            val indexOfFirstComma = digitsOnly.indexOf(',')
            digitsOnly.substring(0, indexOfFirstComma + 1) +
                digitsOnly.substring(indexOfFirstComma + 1).replace(",", "")
        } else {
            digitsOnly
        }

        val indexOfComma = toMax2DecimalPlaces.indexOf(',')

        return if (indexOfComma != -1) {
            // Value can contain only digits and 1 comma
            val maxDecimalPlacesAllowed = 2
            // Keeps the integer part, the comma and up to two fraction digits.
            toMax2DecimalPlaces.take(indexOfComma + 1 + maxDecimalPlacesAllowed)
        } else {
            toMax2DecimalPlaces
        }
    }
}
