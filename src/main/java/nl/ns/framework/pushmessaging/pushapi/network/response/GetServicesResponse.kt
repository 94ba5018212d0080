/*
 * Serializable wrapper for one PushServiceTargetResponse, kept in a reassignable currentTarget
 * property.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetServicesResponse(
    var currentTarget: PushServiceTargetResponse
)
