/*
 * Serializable model with one required field, endOn, kept as an unparsed String.
 */
package nl.ns.lib.nsgo.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionResponse(
    val endOn: String,
)
