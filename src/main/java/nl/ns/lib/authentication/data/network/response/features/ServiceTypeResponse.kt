/*
 * Serializable record for one service type, holding an id, a name and a selected flag.
 */
package nl.ns.lib.authentication.data.network.response.features

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTypeResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
)
