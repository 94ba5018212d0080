/*
 * Serializable value holding optional type, color and icon text plus style flags, with a default
 * for every field.
 */
package nl.ns.lib.domain_common.model

import java.io.Serializable

data class NesProperties(
    val type: String? = null,
    val color: String? = null,
    val icon: String? = null,
    val styles: Styles = Styles(),
) : Serializable {

    data class Styles(
        val strikethrough: Boolean = false,
        val bold: Boolean = false,
    ) : Serializable
}
