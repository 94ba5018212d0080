/*
 * Serializable metadata pairing a service with a subscription; both are required when decoded.
 */
package nl.ns.lib.nsgo.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MetaDataResponse(
    val service: ServiceResponse,
    val subscription: SubscriptionResponse,
)
