package nl.ns.lib.tripdetails.domain.model.modality.card.product

import java.io.Serializable

/**
 * Highlighted info in a subtitle. For example "on time"
 */
data class Highlight(
    val text: String,
    val style: LineStyle,
    val color: TextColor,
) : Serializable
