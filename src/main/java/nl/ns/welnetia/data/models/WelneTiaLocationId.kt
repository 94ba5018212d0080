/*
 * Serializable model pairing a location identifier value with its type, both plain strings.
 */
package nl.ns.welnetia.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WelneTiaLocationId(
    val value: String,
    val type: String,
)
