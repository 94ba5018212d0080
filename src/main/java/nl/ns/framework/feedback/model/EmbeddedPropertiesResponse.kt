/*
 * Holds one key paired with a primitive JSON value, read from a serialized response.
 */
package nl.ns.framework.feedback.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class EmbeddedPropertiesResponse(
    val key: String,
    val value: JsonPrimitive,
)
