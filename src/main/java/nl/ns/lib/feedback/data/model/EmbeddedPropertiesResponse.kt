/*
 * Wire model for one embedded key/value pair of a feedback type.
 */
package nl.ns.lib.feedback.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class EmbeddedPropertiesResponse(
    val key: String,
    val value: JsonPrimitive,
)
