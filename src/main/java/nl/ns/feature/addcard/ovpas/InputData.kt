/*
 * Pairs a field's text with an optional error message. Because isBlank is used, whitespace-only
 * input counts as empty.
 */
package nl.ns.feature.addcard.ovpas

import nl.ns.framework.localization.ResString

data class InputData(val input: String, val errorMessage: ResString? = null) {
    val isError = errorMessage != null
    val isEmpty = input.isBlank()

    companion object {
        fun empty(): InputData = InputData(input = "", errorMessage = null)
    }
}
