/*
 * Maps every pas-number validation error to the same localized message. The when has no else
 * branch, so each error kind must be listed here.
 */
package nl.ns.feature.addcard.ovpas

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.ovpas.OvPasNumberError

fun OvPasNumberError.resolveErrorMessage(): ResString {
    return when (this) {
        OvPasNumberError.NonAlphaNumericCharacters,
        OvPasNumberError.IllegalCharacters,
        is OvPasNumberError.IncorrectLength -> ResString.ResId(R.string.mijn_ns_add_ovpas_number_error)
    }
}
