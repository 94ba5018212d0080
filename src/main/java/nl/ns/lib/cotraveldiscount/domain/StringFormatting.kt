/*
 * Splits a digit-only string into space-separated groups of four, so "12345678" becomes "1234
 * 5678"; empty or non-digit strings pass unchanged.
 */
package nl.ns.lib.cotraveldiscount.domain

internal fun String.formatAsOvCardNumber(): String {
    return if (matches(Regex("[0-9]+"))) {
        chunked(4).joinToString(" ")
    } else {
        this
    }
}
