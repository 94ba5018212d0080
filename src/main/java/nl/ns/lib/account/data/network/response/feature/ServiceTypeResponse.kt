/*
 * Serializable service type with an id, a name and a selected flag.
 */
package nl.ns.lib.account.data.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTypeResponse(
    val id: String,
    val name: String,
    val selected: Boolean,
)
