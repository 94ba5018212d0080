/*
 * Identifies the current card by a type string and an identifier.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Both fields are required, so decoding fails if either is missing.
 */
@Serializable
@JsonClass
data class CurrentCardResponse(
    val type: String,
    val identifier: String,
)
