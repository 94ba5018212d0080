/*
 * Serialized value and type of a location id; the mapper copies both and reuses value as a stop
 * code.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.Serializable

@Serializable
internal data class WelneTiaLocationIdResponse(
    val value: String,
    val type: String
)
