/*
 * A product's line colour; styles, when set, tell whether the line is dashed.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class ProductNesLine(
    val color: String,
    val styles: ProductNesLineStyles? = null,
) : Serializable
