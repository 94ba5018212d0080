package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * A highlighted text with its style and color.
 */
@Serializable
@JsonClass
public data class HighlightResponse(
    /**
     * The text of the highlight.
     */
    val text: String,
    /**
     * The style of the highlight.
     */
    val style: LineStyleResponse,
    /**
     * The color of the highlight.
     */
    val color: TextColorResponse,
)
