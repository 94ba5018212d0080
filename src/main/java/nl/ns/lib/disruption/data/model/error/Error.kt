/*
 * Serializable error payload; none of the three strings has a default, so decoding needs every
 * field.
 */
package nl.ns.lib.disruption.data.model.error

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val message: String,
    val type: String,
    val lang: String,
)
