/*
 * The bold and strike-through flags of a product text.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class ProductNesTextStyles(
    val strikeThrough: Boolean,
    val bold: Boolean,
) : Serializable
