/*
 * Error cases: wrong length, carrying the required length, or non-alphanumeric characters.
 */
package nl.ns.lib.mijnns.ovpas

sealed interface OvPasSerialNumberError {
    data class IncorrectLength(val requiredLength: Int) : OvPasSerialNumberError
    data object NonAlphaNumericCharacters : OvPasSerialNumberError
}
