package nl.ns.lib.welnetia.data.models

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Data class to represent a location service response from API
 * @property locations list of locations
 * @property messages list of messages
 */
@Serializable
@JsonClass
data class WelneTiaLocationResponse(val locations: List<WelneTiaLocationData>,
                                    val messages: List<MessageResponse>)
