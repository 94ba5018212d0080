package nl.ns.lib.mijnns.ovpas

import kotlin.text.RegexOption.IGNORE_CASE

/**
 * An OV-pass number is a seven digit alphanumeric code.
 *
 * We want to allow some input chars such as spaces and lower-case.
 * But currently we don't validate that the characters are in the right places.
 * So the returned input string is uppercase, and safe for alphanumeric comparison.
 */
class OVPasNumber(val value: String) {

    companion object {
        /**
         * IGNORE_CASE makes this match both upper- and lower-case letters.
         */
        private val nonAlphanumericRegex = Regex(pattern = "[^a-z0-9]", IGNORE_CASE)

        // characters that may not occur in an OV-pass number
        private val illegalCharactersRegex = Regex(pattern = "[o0i1b8]", IGNORE_CASE)
    }

    /**
     * Drops separators and the excluded characters, then keeps the first 7 and uppercases; "ab-c
     * d2x yz9" becomes "ACDXYZ9".
     */
    fun cleaned(): OVPasNumber {
        return OVPasNumber(
            value = value
                .replace(nonAlphanumericRegex, "") // remove all non alphanumeric chars
                .replace(illegalCharactersRegex, "") // remove all illegal chars...
                .take(7)
                .uppercase()
        )
    }

    /**
     * The number must be 7 chars long, alphanumeric, without any weird characters.
     * It cannot contain the characters 0, O, 1, I, 8, B.
     */
    fun verify(): OvPasNumberError? {
        // Checked in this order, so a value that fails several rules reports only the first:
        // illegal characters, then non-alphanumerics, then length.
        return when {
            illegalCharactersRegex.containsMatchIn(value) -> OvPasNumberError.IllegalCharacters

            nonAlphanumericRegex.containsMatchIn(value) -> OvPasNumberError.NonAlphaNumericCharacters

            // Length is checked on the raw value, so call cleaned() first if separators should not
            // count.
            value.length != 7 -> OvPasNumberError.IncorrectLength(requiredLength = 7)

            else -> null
        }
    }
}
