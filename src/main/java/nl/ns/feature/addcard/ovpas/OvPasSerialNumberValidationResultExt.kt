/*
 * Maps every serial-number validation error to one shared localized message. Since the when has no
 * else branch, each error kind must be listed.
 */
package nl.ns.feature.addcard.ovpas

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.ovpas.OvPasSerialNumberError

fun OvPasSerialNumberError.resolveErrorMessage(): ResString {
    return when (this) {
        OvPasSerialNumberError.NonAlphaNumericCharacters,
        is OvPasSerialNumberError.IncorrectLength -> ResString.ResId(R.string.mijn_ns_add_ovpas_serial_error)
    }
}
