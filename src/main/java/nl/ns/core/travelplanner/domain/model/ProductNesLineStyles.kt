/*
 * Whether a product's line is dashed.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class ProductNesLineStyles(
    val dashed: Boolean,
) : Serializable
