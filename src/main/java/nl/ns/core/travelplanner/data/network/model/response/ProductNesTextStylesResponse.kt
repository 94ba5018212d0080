/*
 * Serializable response model holding two text style flags, strike-through and bold, for both JSON
 * frameworks.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class ProductNesTextStylesResponse(
    val strikeThrough: Boolean,
    val bold: Boolean
)
