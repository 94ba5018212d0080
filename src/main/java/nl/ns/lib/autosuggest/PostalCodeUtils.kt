/*
 * Checks Dutch postal codes: a non-zero digit, three digits, optional whitespace and two letters
 * of either case. For example, "1234 ab" matches but "0123AB" does not.
 */
@file:JvmName("PostalCodeUtils")

package nl.ns.lib.autosuggest

import java.util.regex.Pattern

private val dutchPostalCodePattern = Pattern.compile("^([1-9][0-9]{3}[\\s]?([A-Za-z]{2}))")

@JvmName("isValidDutchPostalCode")
fun String.isValidDutchPostalCode(): Boolean {
    return if(isEmpty()) {
        false
    } else {
        dutchPostalCodePattern.matcher(this).matches()
    }
}
