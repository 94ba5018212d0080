/*
 * Serializable request body that pairs a push identifier with an engraved identifier.
 */
package nl.ns.lib.nsgo.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class RegisterPushIdRequestBody(
    val pushId: String,
    val engravedId: String,
)
