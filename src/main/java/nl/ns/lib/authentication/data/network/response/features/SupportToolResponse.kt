/*
 * Serializable record for one support tool, shaped like ServiceTypeResponse: id, name and selected
 * flag.
 */
package nl.ns.lib.authentication.data.network.response.features

import kotlinx.serialization.Serializable

@Serializable
data class SupportToolResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
)
