/*
 * Pairs a message text with its style; neither has a default, so both must be present when
 * decoding.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
class MessageResponse(val message: String, val style: String)
