package nl.ns.lib.mijnns.ovpas

import kotlin.text.RegexOption.IGNORE_CASE

/**
 * An OV-pass serial number is a four digit alphanumeric code.
 */
class OVPasSerialNumber(val value: String) {

    /**
     * Trims, keeps only letters and digits, then the first 4, uppercased; " a1-b2 " becomes
     * "A1B2".
     */
    fun cleaned(): OVPasSerialNumber {
        return OVPasSerialNumber(
            value = value
                .trim()
                .replace(nonAlphanumericRegex, "") // remove all non alphanumeric chars
                .take(4)
                .uppercase()
        )
    }

    /**
     * The number must be 4 chars long, alphanumeric.
     */
    fun verify(): OvPasSerialNumberError? {
        // Length is checked before characters, so "ab!" reports IncorrectLength rather than
        // NonAlphaNumericCharacters.
        return when {
            value.length != 4 -> OvPasSerialNumberError.IncorrectLength(requiredLength = 4)
            nonAlphanumericRegex.containsMatchIn(value) -> OvPasSerialNumberError.NonAlphaNumericCharacters
            else -> null
        }
    }

    companion object {
        private val nonAlphanumericRegex = Regex(pattern = "[^a-z0-9]", IGNORE_CASE)
    }
}
