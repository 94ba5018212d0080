package nl.ns.lib.tripdetails.domain.model.modality.card.product

import java.io.Serializable

/**
 * Subtitle of the product (Trip View)
 * Can consist out of 1 or more [ProductLine]'s.
 */
data class ProductLine(
    val text: String,
    val style: LineStyle,
    val color: TextColor,
    val highlights: List<Highlight>,
) : Serializable
