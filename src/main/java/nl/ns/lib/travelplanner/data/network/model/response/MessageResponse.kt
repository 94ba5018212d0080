package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Network response DTO representing an informational message.
 */
@Serializable
data class MessageResponse(
    val externalId: String? = null,
    val type: MessageTypeResponse? = null,
    
    /**
     * @see NesPropertiesResponse
     */
    val nesProperties: NesPropertiesResponse? = null,
    val text: String? = null,
)
