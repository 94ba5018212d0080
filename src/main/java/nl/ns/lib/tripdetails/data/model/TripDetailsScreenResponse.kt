/*
 * Serializable root of the trip details screen, holding a list of templates that are each decoded
 * by ModalityListResponseSerializer.
 */
package nl.ns.lib.tripdetails.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ModalityListResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.ModalityListItemResponse

@Serializable
@JsonClass
data class TripDetailsScreenResponse(
    val templates: List<@Serializable(with = ModalityListResponseSerializer::class) ModalityListItemResponse>,
)
