/*
 * Cleans raw amount input into digits with at most one comma and two decimals, so "12.3.45a6"
 * becomes "12,34".
 */
package nl.ns.feature.addcard.usecase

internal class ParseAmountInput {

    operator fun invoke(amount: String): String {
        val amountWithFormattedSeparator = amount.replace(".", ",")
        val numbersAndSeparator = amountWithFormattedSeparator.filter { it.isDigit() || it == ',' }
        // A lone separator is cleared rather than kept as an amount with no digits.
        var parsedInput = if (numbersAndSeparator.length == 1 && numbersAndSeparator[0] == ',') {
            ""
        } else {
            numbersAndSeparator
        }
        // Keeps only the first comma and drops the later ones. In the example, "12,3,456" becomes
        // "12," + "3456", giving "12,3456".
        if (parsedInput.filter { it == ',' }.length > 1) {
            val inputIndexOfFirstSeparator = parsedInput.indexOf(',') + 1
            parsedInput = parsedInput.substring(0, inputIndexOfFirstSeparator) +
                parsedInput.substring(inputIndexOfFirstSeparator).replace(",", "")
        }

        val separatorIndex = parsedInput.indexOf(',')
        if (separatorIndex != -1) {
            // Cuts the string two characters after the comma, so "12,3456" becomes "12,34", while
            // "12," stays as it is.
            return parsedInput.take(separatorIndex + 3)
        }

        return parsedInput
    }
}
