/*
 * A product's text with its colour and accessibility text; a background colour and bold or
 * strike-through styles are optional.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class ProductNesText(
    val color: String,
    val text: String,
    val accessibilityText: String,
    val backgroundColor: String? = null,
    val styles: ProductNesTextStyles? = null,
) : Serializable
