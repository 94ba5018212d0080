/*
 * Serializable service type; none of its fields has a default, so each is required when decoding.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
data class ServiceTypeResponse(
    val id: String,
    val name: String,
    val selected: Boolean
)
