/*
 * Failures returned by OVPasNumber.verify; IncorrectLength carries the required length, which
 * verify sets to 7.
 */
package nl.ns.lib.mijnns.ovpas

sealed interface OvPasNumberError {
    data object IllegalCharacters : OvPasNumberError
    data object NonAlphaNumericCharacters : OvPasNumberError
    data class IncorrectLength(val requiredLength: Int) : OvPasNumberError
}
