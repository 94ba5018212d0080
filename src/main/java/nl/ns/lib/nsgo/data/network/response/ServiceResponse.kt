/*
 * Serializable model holding a service's name and logo URL; kotlinx.serialization requires both
 * because neither has a default.
 */
package nl.ns.lib.nsgo.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ServiceResponse(
    val name: String,
    val logoUrl: String,
)
