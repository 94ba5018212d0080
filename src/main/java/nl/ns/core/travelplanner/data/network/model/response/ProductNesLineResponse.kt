/*
 * Serializable line data: a required color string plus optional styles, which default to null when
 * absent.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class ProductNesLineResponse(
    val color: String,
    val styles: ProductNesLineStylesResponse? = null
)
