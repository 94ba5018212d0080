/*
 * Decodes a link-target payload whose only field is the push identifier string.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class LinkTargetResponse(
    val pushId: String
)
