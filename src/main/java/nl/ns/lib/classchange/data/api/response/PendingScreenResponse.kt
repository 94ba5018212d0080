/*
 * Holds a deserialized pending screen with every field required, usable wherever a
 * ClassChangeScreenResponse is accepted.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
internal data class PendingScreenResponse(
    val title: String,
    val information: String,
    val status: String,
    val footer: CurrentCardResponse,
) : ClassChangeScreenResponse
