/*
 * Serializable pair of required text strings, read from the JSON fields nl and en.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PushServiceDescription(
    val nl: String,
    val en: String,
)
