/*
 * Serializable model with a single required name. Decoding fails if the name key is missing.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class RecognizableDestinationResponse(
    val name: String,
)
