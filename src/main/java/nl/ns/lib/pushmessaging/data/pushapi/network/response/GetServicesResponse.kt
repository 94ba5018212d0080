/*
 * Decodes a services payload holding one current push target, which stays reassignable after
 * decoding.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GetServicesResponse(
    var currentTarget: PushServiceTargetResponse
)
