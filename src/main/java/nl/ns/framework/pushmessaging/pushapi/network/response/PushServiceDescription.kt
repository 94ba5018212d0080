/*
 * Two required strings, decoded from a service entry's "localized" JSON object.
 */
package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
public data class PushServiceDescription(
    val nl: String,
    val en: String,
)
