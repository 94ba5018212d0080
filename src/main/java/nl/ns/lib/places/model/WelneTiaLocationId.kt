package nl.ns.lib.places.model

import java.io.Serializable

/**
 * @param value depending on the [type] an id or a stop code
 */
data class WelneTiaLocationId(
    val value: String,
    val type: String,
) : Serializable
