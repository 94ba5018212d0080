/*
 * Holds a button label with an optional URL, and implements java.io.Serializable.
 */
package nl.ns.lib.cotraveldiscount.domain.model

import java.io.Serializable

data class CoTravelCodeExceptionButton(
    val text: String,
    val url: String? = null
) : Serializable
