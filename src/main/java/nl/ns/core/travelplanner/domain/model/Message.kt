/*
 * The text of a message, with an optional external id, type and style properties.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import nl.ns.framework.nessiex.api.NesProperties

data class Message(
    val externalId: String?,
    val type: MessageType?,
    val style: NesProperties?,
    val text: String
) : Serializable
