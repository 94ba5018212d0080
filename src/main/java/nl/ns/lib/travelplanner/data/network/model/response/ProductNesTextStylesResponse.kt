/*
 * Holds two required text style flags, strike-through and bold; JSON lacking either field fails to
 * deserialize.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class ProductNesTextStylesResponse(
    val strikeThrough: Boolean,
    val bold: Boolean
)
