/*
 * Holds one text line of a product card. Its style and color enums are each read by a dedicated
 * serializer.
 */
package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.LineStyleResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.TextColorResponseSerializer

/**
 * No field has a default, so kotlinx.serialization needs every field to be present.
 */
@JsonClass
@Serializable
data class ProductLineResponse(
    val text: String,
    @Serializable(with = LineStyleResponseSerializer::class)
    val style: LineStyleResponse,
    @Serializable(with = TextColorResponseSerializer::class)
    val color: TextColorResponse,
    val highlights: List<HighlightResponse>,
)
