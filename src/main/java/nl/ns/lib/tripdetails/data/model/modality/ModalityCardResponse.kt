/*
 * Holds one modality card decoded through kotlinx.serialization, combining origin and destination,
 * progress, status, type and display text. Only routeLine, rush, stops and subTitle accept null.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.lib.tripdetails.data.model.modality.card.ProgressResponse
import nl.ns.framework.json.JsonClass

/**
 * Kept as a data class so cards can be compared and copied field by field.
 */
@JsonClass
@Serializable
data class ModalityCardResponse(
    val destination: OriginDestinationResponse,
    val duration: String,
    val messages: List<MessageResponse>,
    val origin: OriginDestinationResponse,
    val progress: ProgressResponse,
    val routeLine: RouteLineResponse?,
    val rush: RushResponse?,
    val status: ModalityStatusResponse,
    val stops: String?,
    val subTitle: String?,
    val title: String,
    val type: ModalityTypeResponse,
)
